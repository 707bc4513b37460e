package es.syvovel.plugin4;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * Head factory: a player head wearing the skin at the given texture url.
 */
public class CustomHeadCreator {

	public static ItemStack createItemStack(String url) {
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemMeta headMeta = stack.getItemMeta();
		// A profile with no name whose textures property points the skin at the url.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
		profile.getProperties().put("textures", new Property("textures",
				Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
		try {
			// The skull meta keeps its profile in a private field that the API does not expose.
			Field field = headMeta.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			field.set(headMeta, profile);
		} catch(ReflectiveOperationException e) {
			return new FallbackHeadCreator().createItemStack(url);
		}
		stack.setItemMeta(headMeta);
		return stack;
	}

}
