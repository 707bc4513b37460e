// Stand-in for the server's Player: an entity that can run commands.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

	public Player(Location location) {
		super(EntityType.PLAYER, location);
	}
}
