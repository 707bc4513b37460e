// Stand-in for the server's particle kinds.
package org.bukkit;

public enum Particle {
	LAVA
}
