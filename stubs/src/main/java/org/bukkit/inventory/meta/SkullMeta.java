// Stand-in for the server's meta of a player head: the skin lies in the private field profile.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

	private GameProfile profile;

	@Override
	public String toString() {
		return super.toString() + (profile == null ? "" : " textures " + profile.getProperties().get("textures").getValue());
	}
}
