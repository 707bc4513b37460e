// Stand-in for the server's World: it keeps its blocks, entities, dropped items and particle counts.
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public class World {

	/** Blocks by "x y z"; a block not in here is air. */
	public final Map<String, Block> blocks = new LinkedHashMap<>();
	/** Every entity ever spawned, dead ones included; an entity's id is its place here plus one. */
	public final List<Entity> entities = new ArrayList<>();
	/** Items on the ground, each with where it lies. */
	public final Map<ItemStack, Location> drops = new LinkedHashMap<>();
	public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z)));
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return type == EntityType.ZOMBIE ? new Zombie(location) : new Skeleton(location);
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		particles.merge(particle, count, Integer::sum);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		drops.put(item, location.clone());
	}
}
