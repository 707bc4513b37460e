// Stand-in for the server's Block: a type and a data value at one place.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;
	private Material type = Material.AIR;
	private byte data;

	public Block(Location location) {
		this.location = location;
	}

	/** A new type starts with data 0, as on the server. */
	public void setType(Material type) {
		this.type = type;
		data = 0;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	@Override
	public String toString() {
		return type + " " + data;
	}
}
