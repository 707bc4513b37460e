package es.syvovel.plugin4;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Same signature as the head factory, but returns a plain head without any texture.
 */
public class FallbackHeadCreator {
	
	// Plain player head; the texture url is ignored
	
	public ItemStack createItemStack(String url) {
		// Builds a fresh one-item stack on every call, so callers can enchant it freely.
		return new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	}

}
