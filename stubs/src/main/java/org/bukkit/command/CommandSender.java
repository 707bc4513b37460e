// Stand-in for the server's CommandSender: a player or the console.
package org.bukkit.command;

public interface CommandSender {
}
