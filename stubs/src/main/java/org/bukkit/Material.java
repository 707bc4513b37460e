// Stand-in for the server's block and item types (only those the plug-in and the stand-in use).
package org.bukkit;

public enum Material {
	AIR, EMERALD_BLOCK, WOOL, GOLD_BLOCK, STAINED_CLAY, SKULL_ITEM, DIAMOND_SWORD, DIAMOND_CHESTPLATE,
	DIAMOND_LEGGINGS, DIAMOND_BOOTS, BOW, DIAMOND, GOLDEN_APPLE, ROTTEN_FLESH, BONE
}
