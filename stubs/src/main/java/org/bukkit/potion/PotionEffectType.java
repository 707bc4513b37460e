// Stand-in for the server's potion effect types (only those the plug-in uses).
package org.bukkit.potion;

public enum PotionEffectType {
	INCREASE_DAMAGE, DAMAGE_RESISTANCE
}
