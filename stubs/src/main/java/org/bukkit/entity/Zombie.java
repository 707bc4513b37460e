// Stand-in for the server's Zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Entity {

	public Zombie(Location location) {
		super(EntityType.ZOMBIE, location);
	}
}
