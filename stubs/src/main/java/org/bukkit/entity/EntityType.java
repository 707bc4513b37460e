// Stand-in for the server's entity types (only those the plug-in and the stand-in use).
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON
}
