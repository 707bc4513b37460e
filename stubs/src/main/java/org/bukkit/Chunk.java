// Stand-in for the server's Chunk: the 16x16 column of blocks at chunk coordinates x, z.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {

	private final World world;
	private final int x, z;

	public Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public Entity[] getEntities() {
		return world.entities.stream().filter(e -> e.isValid() && e.getLocation().getBlockX() >> 4 == x
				&& e.getLocation().getBlockZ() >> 4 == z).toArray(Entity[]::new);
	}
}
