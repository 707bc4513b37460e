// Stand-in for the server's EntityEquipment: the item in each slot.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityEquipment {

	/** Items by slot name. */
	public final Map<String, ItemStack> items = new LinkedHashMap<>();

	public void setHelmet(ItemStack item) {
		items.put("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		items.put("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		items.put("leggings", item);
	}

	public void setBoots(ItemStack item) {
		items.put("boots", item);
	}

	public void setItemInMainHand(ItemStack item) {
		items.put("hand", item);
	}
}
