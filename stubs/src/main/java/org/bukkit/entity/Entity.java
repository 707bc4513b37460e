// Stand-in for the server's entities; every one here is a living one, with effects and equipment.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

/**
 * A class here, whereas Bukkit's Entity is an interface.
 */
public class Entity {

	public final EntityType type;
	public final int id;
	public final List<PotionEffect> effects = new ArrayList<>();
	public boolean customNameVisible;
	public int fireTicks;
	/** Set when the entity's chunk unloads: it leaves the world without dying. */
	public boolean unloaded;
	private final EntityEquipment equipment = new EntityEquipment();
	private Location location;
	private String customName;
	private boolean dead;

	/** Joins the location's world. */
	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		location.getWorld().entities.add(this);
		id = location.getWorld().entities.size();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Returns nothing and always moves the entity; Bukkit's teleport returns a boolean telling
	 * whether it succeeded.
	 */
	public void teleport(Location location) {
		this.location = location.clone();
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isValid() {
		return !dead && !unloaded;
	}

	public void remove() {
		dead = true;
	}

	@Override
	public String toString() {
		return id + " " + type + " name " + customName + (customNameVisible ? " shown" : " hidden") + " at "
				+ location + " fire " + fireTicks + (dead ? " dead" : unloaded ? " unloaded" : " alive") + " effects " + effects + " "
				+ equipment.items;
	}
}
