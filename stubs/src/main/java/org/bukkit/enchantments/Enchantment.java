// Stand-in for the server's enchantments (only those the plug-in uses).
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, THORNS, DAMAGE_ALL, FIRE_ASPECT, ARROW_DAMAGE, ARROW_FIRE
}
