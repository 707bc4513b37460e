// Stand-in for the Minecraft server that hosts the plug-in, not a rebuild of it: it loads the class that
// plugin.yml's main names, then runs console lines on one world (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * A class with public lists and maps here, whereas Bukkit's Server is an interface that the server
 * software implements.
 */
public class Server {

	public final World world = new World();
	public final PluginManager pluginManager = new PluginManager();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {};
	private final PrintStream out;
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;)
			server.run(line);
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] w = line.trim().split("\\s+");
		switch(w[0]) {
		case "player":
			Location at = at(w, 2);
			if(players.containsKey(w[1])) players.get(w[1]).teleport(at);
			else players.put(w[1], new Player(at));
			break;
		case "as":
			Map<String, String> command = commands.get(w[2]);
			if(command == null) out.println("Unknown command");
			else if(!plugin.onCommand(w[1].equals("console") ? console : players.get(w[1]), new Command(w[2]), w[2],
					Arrays.copyOfRange(w, 3, w.length)))
				out.println(command.get("usage"));
			break;
		case "spawn":
			world.spawnEntity(at(w, 2), EntityType.valueOf(w[1]));
			break;
		case "tick":
			for(int i = Integer.parseInt(w[1]); i > 0; i--)
				new ArrayList<>(tasks).forEach(BukkitRunnable::tick);
			break;
		case "kill":
			Entity e = world.entities.get(Integer.parseInt(w[1]) - 1);
			e.remove();
			List<ItemStack> drops = new ArrayList<>();
			if(e.type != EntityType.PLAYER)
				drops.add(new ItemStack(e.type == EntityType.ZOMBIE ? Material.ROTTEN_FLESH : Material.BONE));
			pluginManager.callEvent(new EntityDeathEvent(e, drops));
			for(ItemStack item : drops)
				world.dropItemNaturally(e.getLocation(), item);
			break;
		case "unload":
			world.entities.get(Integer.parseInt(w[1]) - 1).unloaded = true;
			break;
		case "show":
			world.blocks.forEach((k, b) -> { if(b.getType() != Material.AIR) out.println("block " + k + " " + b); });
			world.entities.forEach(entity -> out.println("entity " + entity));
			world.drops.forEach((item, l) -> out.println("item " + item + " at " + l));
			world.particles.forEach((p, n) -> out.println("particles " + p + " " + n));
			break;
		default:
			out.println("Unknown console line: " + line);
		}
	}

	private Location at(String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}
}
