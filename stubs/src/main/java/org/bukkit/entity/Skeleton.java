// Stand-in for the server's Skeleton.
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends Entity {

	public Skeleton(Location location) {
		super(EntityType.SKELETON, location);
	}
}
