/*
 * Runs a server plugin with two chat commands and a death listener. Each command builds enchanted
 * gear, spawns an armoured mob three blocks in front of the caller, lays a fixed pattern of blocks
 * into the floor around the caller, and starts a repeating task for that mob. The mob's custom
 * name is the only link between a command and onEntityDeath: when an entity with that exact name
 * dies, its normal drops are replaced by a fixed loot set. onEnable must register the listener or
 * the loot swap never fires.
 */
package es.syvovel.plugin4;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginIlluminati extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		// The plugin is both the listener and its owner, so onEntityDeath receives events only
		// after this call.
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and command blocks get false before the command name is checked, so neither
		// command works for them and Bukkit replies with the command's usage text.
		if(!(sender instanceof Player)) return false;
		// The name is compared without regard to case; illuminati spawns a zombie with a sword,
		// and illuminati2 below a skeleton with a bow.
		if(command.getName().equalsIgnoreCase("illuminati")) {

			Player p = (Player)sender;

			// The head comes from CustomHeadCreator, and its meta is edited and then written back,
			// because changes to the meta copy have no effect until setItemMeta.
			ItemStack stack = CustomHeadCreator.createItemStack("http://textures.minecraft.net/texture/d7e6fe2594c9914497329b1133557aff0438e445399e39a71687fbd64b72655");
			ItemMeta headMeta = stack.getItemMeta();
			// The last argument true lets a level be set even above the enchantment's normal
			// maximum, and the same pair of enchantments goes on every armour piece below.
			headMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			headMeta.addEnchant(Enchantment.THORNS, 3, true);
			stack.setItemMeta(headMeta);

			// Snaps to the block the player stands in and then centres on it. For example, a
			// player at (10.7, 64, -3.2) gives (10.5, 64, -3.5). y stays at the feet, so every y
			// of -1 below is the block underfoot.
			Location l = p.getLocation().getBlock().getLocation().add(0.5, 0, 0.5);

			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta swordMeta = sword.getItemMeta();
			swordMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
			swordMeta.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
			sword.setItemMeta(swordMeta);

			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemMeta chestplateMeta = chestplate.getItemMeta();
			chestplateMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			chestplateMeta.addEnchant(Enchantment.THORNS, 3, true);
			chestplate.setItemMeta(chestplateMeta);

			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemMeta leggingsMeta = leggings.getItemMeta();
			leggingsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			leggingsMeta.addEnchant(Enchantment.THORNS, 3, true);
			leggings.setItemMeta(leggingsMeta);

			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			ItemMeta bootsMeta = boots.getItemMeta();
			bootsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			bootsMeta.addEnchant(Enchantment.THORNS, 3, true);
			boots.setItemMeta(bootsMeta);

			// Offsets are relative to the snapped centre l, so the mob stands at z + 3, above the
			// gold block at (0, -1, 3) inside the floor pattern; l is cloned so that l itself
			// stays unchanged for the later offsets.
			Zombie z = (Zombie) p.getWorld().spawnEntity(l.clone().add(0, 0, 3), EntityType.ZOMBIE);

			// The name stays hidden on screen but is the marker that onEntityDeath compares, so it
			// must match that string exactly.
			z.setCustomName(ChatColor.RED + "&Illuminati&");
			z.setCustomNameVisible(false);

			// Integer.MAX_VALUE ticks makes the effect last for the mob's whole life, and
			// amplifier 1 is level II.
			z.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1));
			z.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));

			// Gear is set through the equipment object; the head stack goes into the helmet slot.
			EntityEquipment equip = z.getEquipment();
			equip.setHelmet(stack);
			equip.setChestplate(chestplate);
			equip.setLeggings(leggings);
			equip.setBoots(boots);
			equip.setItemInMainHand(sword);

			/* Nivel 0 */

			l.clone().add(0, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);

			// The floor outline begins as a straight row of seven emerald blocks along x from -3
			// to 3 at z 0, all one block below the feet, replacing whatever was there, including
			// the block under the player.
			l.clone().add(1, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(2, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(3, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-1, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-2, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-3, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);

			// From (4, 1) a diagonal edge steps one block in and one forward at a time, ending at
			// (1, 4); the next group mirrors it on the negative x side.
			l.clone().add(4, -1, 1).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(3, -1, 2).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(2, -1, 3).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(1, -1, 4).getBlock().setType(Material.EMERALD_BLOCK);

			l.clone().add(-4, -1, 1).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-3, -1, 2).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-2, -1, 3).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-1, -1, 4).getBlock().setType(Material.EMERALD_BLOCK);

			// This single block at (0, 5) closes the two diagonals, so the outline covers 7 + 4 +
			// 4 + 1 = 16 blocks.
			l.clone().add(0, -1, 5).getBlock().setType(Material.EMERALD_BLOCK);

			/* Nivel 1 */

			l.clone().add(3, -1, 1).getBlock().setType(Material.WOOL);
			// The block is set twice because setType resets its data, so setData must come after
			// setType on the same block; reversed, the data value would be lost.
			l.clone().add(3, -1, 1).getBlock().setData((byte) 5);
			l.clone().add(-3, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(-3, -1, 1).getBlock().setData((byte) 5);

			l.clone().add(2, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(2, -1, 1).getBlock().setData((byte) 13);
			l.clone().add(2, -1, 2).getBlock().setType(Material.WOOL);
			l.clone().add(2, -1, 2).getBlock().setData((byte) 5);

			l.clone().add(-2, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(-2, -1, 1).getBlock().setData((byte) 13);
			l.clone().add(-2, -1, 2).getBlock().setType(Material.WOOL);
			l.clone().add(-2, -1, 2).getBlock().setData((byte) 5);

			l.clone().add(1, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(1, -1, 1).getBlock().setData((byte) 5);
			// The fill cells lie at the same y of -1 as the outline and sit strictly inside it, so
			// no outline block is overwritten.
			l.clone().add(1, -1, 2).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(1, -1, 3).getBlock().setType(Material.WOOL);
			l.clone().add(1, -1, 3).getBlock().setData((byte) 13);

			l.clone().add(-1, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(-1, -1, 1).getBlock().setData((byte) 5);
			l.clone().add(-1, -1, 2).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(-1, -1, 3).getBlock().setType(Material.WOOL);
			l.clone().add(-1, -1, 3).getBlock().setData((byte) 13);

			l.clone().add(0, -1, 1).getBlock().setType(Material.GOLD_BLOCK);
			// The centre column at x 0 runs from z 1 to z 4, with the clay block at z 2 between
			// two gold blocks.
			l.clone().add(0, -1, 2).getBlock().setType(Material.STAINED_CLAY);
			l.clone().add(0, -1, 2).getBlock().setData((byte) 13);
			l.clone().add(0, -1, 3).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(0, -1, 4).getBlock().setType(Material.WOOL);
			l.clone().add(0, -1, 4).getBlock().setData((byte) 5);

			// Starts at once and repeats while the mob is in the world. One task is created per
			// command use.
			new BukkitRunnable() {

				@Override
				public void run() {
					// The mob's death, or its removal when its chunk unloads, stops this task;
					// without the cancel it would keep running on a gone entity.
					if(!z.isValid()) {
						// The mob is no longer valid once it dies or is unloaded; returning here
						// also keeps the rest of this tick from reading its location.
						cancel();
						return;
					}
					// Eight particles are stacked from the feet upwards in steps of 0.1, at
					// heights 0.0, 0.1 … 0.7 above the mob's position.
					for(int x = 0; x < 8; x++)
						z.getWorld().spawnParticle(Particle.LAVA, z.getLocation().add(0, x*0.1, 0), 1);
					// The location is read once so that each distance in the loop is measured from
					// the same point.
					Location loc = z.getLocation();
					// Only entities in the mob's own chunk are checked, so a player under 3 blocks
					// away but across a chunk border is not set on fire.
					for(Entity e : loc.getChunk().getEntities())
						if(e.getLocation().distance(loc) < 3 && e instanceof Player)
							e.setFireTicks(1*20);
				}

			}.runTaskTimer(this, 0, 0);

			// Returning true tells Bukkit the command was handled, so no usage text is shown.
			return true;
		} else if(command.getName().equalsIgnoreCase("illuminati2")) {

			// This branch repeats the first step for step, except for the mob type and the bow in
			// its hand.
			Player p = (Player)sender;

			ItemStack stack = CustomHeadCreator.createItemStack("http://textures.minecraft.net/texture/d7e6fe2594c9914497329b1133557aff0438e445399e39a71687fbd64b72655");
			ItemMeta headMeta = stack.getItemMeta();
			headMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			headMeta.addEnchant(Enchantment.THORNS, 3, true);
			stack.setItemMeta(headMeta);

			// The same snapping as above, so the floor pattern lines up with the block the caller
			// stands in.
			Location l = p.getLocation().getBlock().getLocation().add(0.5, 0, 0.5);

			ItemStack bow = new ItemStack(Material.BOW);
			ItemMeta bowMeta = bow.getItemMeta();
			bowMeta.addEnchant(Enchantment.ARROW_DAMAGE, 5, true);
			bowMeta.addEnchant(Enchantment.ARROW_FIRE, 1, true);
			bow.setItemMeta(bowMeta);

			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemMeta chestplateMeta = chestplate.getItemMeta();
			chestplateMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			chestplateMeta.addEnchant(Enchantment.THORNS, 3, true);
			chestplate.setItemMeta(chestplateMeta);

			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemMeta leggingsMeta = leggings.getItemMeta();
			leggingsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			leggingsMeta.addEnchant(Enchantment.THORNS, 3, true);
			leggings.setItemMeta(leggingsMeta);

			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			ItemMeta bootsMeta = boots.getItemMeta();
			bootsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			bootsMeta.addEnchant(Enchantment.THORNS, 3, true);
			boots.setItemMeta(bootsMeta);

			// The skeleton spawns three blocks forward on z, the same spot the zombie takes.
			Skeleton s = (Skeleton) p.getWorld().spawnEntity(l.clone().add(0, 0, 3), EntityType.SKELETON);

			s.setCustomName(ChatColor.RED + "&Illuminati&");
			s.setCustomNameVisible(false);

			s.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1));
			s.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));

			EntityEquipment equip = s.getEquipment();
			equip.setHelmet(stack);
			equip.setChestplate(chestplate);
			equip.setLeggings(leggings);
			equip.setBoots(boots);
			equip.setItemInMainHand(bow);

			/* Nivel 0 */

			l.clone().add(0, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);

			l.clone().add(1, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(2, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(3, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-1, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-2, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-3, -1, 0).getBlock().setType(Material.EMERALD_BLOCK);

			l.clone().add(4, -1, 1).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(3, -1, 2).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(2, -1, 3).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(1, -1, 4).getBlock().setType(Material.EMERALD_BLOCK);

			l.clone().add(-4, -1, 1).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-3, -1, 2).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-2, -1, 3).getBlock().setType(Material.EMERALD_BLOCK);
			l.clone().add(-1, -1, 4).getBlock().setType(Material.EMERALD_BLOCK);

			l.clone().add(0, -1, 5).getBlock().setType(Material.EMERALD_BLOCK);

			/* Nivel 1 */

			l.clone().add(3, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(3, -1, 1).getBlock().setData((byte) 5);
			l.clone().add(-3, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(-3, -1, 1).getBlock().setData((byte) 5);

			l.clone().add(2, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(2, -1, 1).getBlock().setData((byte) 13);
			l.clone().add(2, -1, 2).getBlock().setType(Material.WOOL);
			l.clone().add(2, -1, 2).getBlock().setData((byte) 5);

			l.clone().add(-2, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(-2, -1, 1).getBlock().setData((byte) 13);
			l.clone().add(-2, -1, 2).getBlock().setType(Material.WOOL);
			l.clone().add(-2, -1, 2).getBlock().setData((byte) 5);

			l.clone().add(1, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(1, -1, 1).getBlock().setData((byte) 5);
			l.clone().add(1, -1, 2).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(1, -1, 3).getBlock().setType(Material.WOOL);
			l.clone().add(1, -1, 3).getBlock().setData((byte) 13);

			l.clone().add(-1, -1, 1).getBlock().setType(Material.WOOL);
			l.clone().add(-1, -1, 1).getBlock().setData((byte) 5);
			l.clone().add(-1, -1, 2).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(-1, -1, 3).getBlock().setType(Material.WOOL);
			l.clone().add(-1, -1, 3).getBlock().setData((byte) 13);

			l.clone().add(0, -1, 1).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(0, -1, 2).getBlock().setType(Material.STAINED_CLAY);
			l.clone().add(0, -1, 2).getBlock().setData((byte) 13);
			l.clone().add(0, -1, 3).getBlock().setType(Material.GOLD_BLOCK);
			l.clone().add(0, -1, 4).getBlock().setType(Material.WOOL);
			l.clone().add(0, -1, 4).getBlock().setData((byte) 5);

			// A separate task per skeleton keeps the same particle and burn rules and stops only
			// when this skeleton is invalid.
			new BukkitRunnable() {

				@Override
				public void run() {
					if(!s.isValid()) {
						cancel();
						return;
					}
					for(int x = 0; x < 8; x++)
						s.getWorld().spawnParticle(Particle.LAVA, s.getLocation().add(0, x*0.1, 0), 1);
					Location loc = s.getLocation();
					for(Entity e : loc.getChunk().getEntities())
						if(e.getLocation().distance(loc) < 3 && e instanceof Player)
							e.setFireTicks(1*20);
				}

			}.runTaskTimer(this, 0, 0);

			return true;
		}
		// A command name that matches neither branch returns false.
		return false;
	}

	/**
	 * Runs for every entity death on the server, so the checks below must reject other entities
	 * quickly.
	 */
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		Entity e = event.getEntity();
		// Most entities have no custom name; without this return, calling equals on the null name
		// would throw.
		if(e.getCustomName() == null) return;
		// Any entity whose name equals this string gets the loot, including one named this way by
		// other means, not only mobs spawned by these commands.
		if(e.getCustomName().equals(ChatColor.RED + "&Illuminati&")) {
			// The list is cleared in place through the iterator, removing the usual drops and the
			// equipped gear so that only the items below appear.
			Iterator<ItemStack> it = event.getDrops().iterator();
			while(it.hasNext()) {
				it.next();
				it.remove();
			}
			// The location is taken before any drops are spawned, and every item below falls from
			// this one point.
			Location loc = e.getLocation();

			ItemStack stack = CustomHeadCreator.createItemStack("http://textures.minecraft.net/texture/d7e6fe2594c9914497329b1133557aff0438e445399e39a71687fbd64b72655");
			ItemMeta headMeta = stack.getItemMeta();
			headMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			headMeta.addEnchant(Enchantment.THORNS, 3, true);
			stack.setItemMeta(headMeta);

			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta swordMeta = sword.getItemMeta();
			swordMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
			swordMeta.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
			sword.setItemMeta(swordMeta);

			ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemMeta chestplateMeta = chestplate.getItemMeta();
			chestplateMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			chestplateMeta.addEnchant(Enchantment.THORNS, 3, true);
			chestplate.setItemMeta(chestplateMeta);

			ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
			ItemMeta leggingsMeta = leggings.getItemMeta();
			leggingsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			leggingsMeta.addEnchant(Enchantment.THORNS, 3, true);
			leggings.setItemMeta(leggingsMeta);

			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
			ItemMeta bootsMeta = boots.getItemMeta();
			bootsMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			bootsMeta.addEnchant(Enchantment.THORNS, 3, true);
			boots.setItemMeta(bootsMeta);

			// The same loot set is built whatever the mob type, so both the sword and the bow drop
			// from either mob.
			ItemStack bow = new ItemStack(Material.BOW);
			ItemMeta bowMeta = bow.getItemMeta();
			bowMeta.addEnchant(Enchantment.ARROW_DAMAGE, 5, true);
			bowMeta.addEnchant(Enchantment.ARROW_FIRE, 1, true);
			bow.setItemMeta(bowMeta);

			/* Drops */
			loc.getWorld().dropItemNaturally(loc, stack);
			// dropItemNaturally adds a small random offset to each item, so the stacks scatter
			// instead of landing in one spot.
			loc.getWorld().dropItemNaturally(loc, sword);
			loc.getWorld().dropItemNaturally(loc, chestplate);
			loc.getWorld().dropItemNaturally(loc, leggings);
			loc.getWorld().dropItemNaturally(loc, boots);
			loc.getWorld().dropItemNaturally(loc, bow);
			// Sixty-four is a full diamond stack, dropped as a single entity on top of the gear.
			loc.getWorld().dropItemNaturally(loc, new ItemStack(Material.DIAMOND, 64));
			loc.getWorld().dropItemNaturally(loc, new ItemStack(Material.GOLDEN_APPLE, 32, (short) 1));
		}
	}
}
