/*
 * Bukkit plugin that lets players in enabled worlds hide or show all other players by
 * right-clicking a configured item, and that reports update-check results. The join, click, place,
 * drop and quit handlers share the hider list of player names and the per-player cooldown maps.
 * onClick adds or removes a name, swaps the held item for the other item, and starts a one-second
 * countdown that blocks toggling until it runs out. onJoin gives players the item and applies
 * existing hiders' choices to the newcomer. onEnable registers the listeners, writes the default
 * config and schedules an asynchronous update check.
 */
package me.tade.hsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Seconds left before a player may toggle again; an entry exists only while a countdown runs,
	 * and its presence alone blocks toggling.
	 */
	public HashMap<Player, Integer> cooldownTime;
	/**
	 * Countdown task for each player; the task removes its own entry when it finishes.
	 */
	public HashMap<Player, BukkitRunnable> cooldownTask;
	/**
	 * Names of players currently hiding others; onClick adds and removes names, onJoin reads them,
	 * and onQuit drops the player who leaves.
	 */
	public ArrayList<String> hider;
	public ArrayList<String> itemp;
	String prefix = "§7§l[§e§lUltimateVanish§7§l] §f";
	/**
	 * Outcome of the latest update check, overwritten by each checkUpdate call.
	 */
	public static boolean updateAvailable = false;
	public static String updateMessage = "";
	public void onEnable(){
		Bukkit.getLogger().info("[UltimateVanish] Enabling, Please wait...");
		hider = new ArrayList<String>();
		cooldownTime = new HashMap<>();
		cooldownTask = new HashMap<>();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		getConfig().options().copyDefaults(true);
		saveConfig();
		final ConsoleCommandSender console = Bukkit.getConsoleSender();
		// Runs the check 10 ticks after enabling, on an asynchronous thread, so the lookup does
		// not hold up the main thread.
		this.getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			@Override
			public void run() {
				checkUpdate(console , true);
			}
		}, 10L);
	}
	
	/**
	 * Public entry point that runs the same check again with an enabled flag the caller chooses.
	 */
	public void check(ConsoleCommandSender console, boolean enabled){
		checkUpdate(console , enabled);
	}
	
	/**
	 * Maps the Updater result onto updateAvailable and updateMessage. Online operators are
	 * messaged for the no-update, failure and normal-update results, and the console always gets
	 * the final message. The DISABLED and major-update cases reach only the console, and any other
	 * result resends the previous message.
	 */
	private void checkUpdate(ConsoleCommandSender console, boolean enabled) {
		// The third argument is the negation of enabled.
		Updater updater = new Updater(this, 5913, !enabled);
		Updater.UpdateResult result = updater.getResult();
		switch (result) {
		case NO_UPDATE:
		{
			updateAvailable = false;
			updateMessage = prefix +"No update was found, you are running the latest version.";
			for (Player p : Bukkit.getOnlinePlayers()){
				if (p.isOp()){
					p.sendMessage(updateMessage);
				}
			}
			break;
		}
		
		case DISABLED:
		{
			updateAvailable = false;
			updateMessage = prefix +"You currently have update checks disabled";
			break;
		}
		
		case FAIL_SPIGOT:
		case FAIL_NOVERSION:
		case BAD_RESOURCEID:
		{
			updateAvailable = false;
			updateMessage = prefix +"Failed to check for updates. Will try again later.";
			for (Player p : Bukkit.getOnlinePlayers()){
				if (p.isOp()){
					p.sendMessage(updateMessage);
				}
			}
			break;
		}
		case UPDATE_AVAILABLE: 
		{
			updateAvailable = true;
			updateMessage = "§b§l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-\n"+
							prefix +"§eA update for UltimateVanish is available, new version is " +
							updater.getVersion() + 
							". Your installed version is " + this.getDescription().getVersion()
							+ ".\n§6Please update to the latest version :) \n§c§lUltimateVanish: §f§lhttp://www.spigotmc.org/resources/ultimatevanish.5913/ "
							+ "\n§b§l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-";
			for (Player p : Bukkit.getOnlinePlayers()){
				if (p.isOp()){
					p.sendMessage(updateMessage);
				}
			}
			break;
		}
		case MAJOR_UPDATE_AVALIABLE:
		{
			updateAvailable = true;
			updateMessage = prefix +"§eA update for UltimateVanish is available, new version is " +
					updater.getVersion() + 
					". Your installed version is " + this.getDescription().getVersion()
					+ ".\n§6Please update to the latest version :) \n§c§lUltimateVanish: §f§lhttp://www.spigotmc.org/resources/ultimatevanish.5913/ "
					+ "\n§b§l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-";
			break;
		}
		default:
			break;
		}
		console.sendMessage(updateMessage);
	}
	
	public void onDisable(){}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Compares the placed block's type id with the configured item id, then resyncs the
		// inventory so the client shows the item as still held.
		if (e.getBlock().getTypeId() == this.getConfig().getInt("config.ItemID")){
			// an empty list means every world is enabled
			List<String> worlds = getConfig().getStringList("enabledworlds");
			if (!worlds.isEmpty() && !worlds.contains(e.getPlayer().getWorld().getName())){
				return;
			}
			e.setCancelled(true);
			e.getPlayer().updateInventory();
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		final Player p = e.getPlayer();
		
		List<String> worlds = getConfig().getStringList("enabledworlds");
		if (!worlds.isEmpty() && !worlds.contains(p.getWorld().getName())){
			return;
		}
		// Every drop in an enabled world is cancelled, whatever the item; the inventory is
		// resynced 20 ticks later so the client shows the item back in place.
		e.setCancelled(true);
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			
			@Override
			public void run() {
				p.updateInventory();
			}
		}, 20L);
	}
	@EventHandler
	public void MoveInvItem(InventoryClickEvent e) {
		final Player p = (Player)e.getWhoClicked();
		List<String> worlds = getConfig().getStringList("enabledworlds");
		if (!worlds.isEmpty() && !worlds.contains(p.getWorld().getName())){
			return;
		}
		// The test is on the item in hand, not the clicked item, so any inventory click is
		// cancelled while the toggle item is held.
		if (p.getItemInHand().getTypeId() == this.getConfig().getInt("config.ItemID")){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		// Removing the name means a returning player starts out not hiding anyone.
		if (hider.contains(p.getName())){
			hider.remove(p.getName());
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		List<String> worlds = getConfig().getStringList("enabledworlds");
		if (!worlds.isEmpty() && !worlds.contains(p.getWorld().getName())){
			return;
		}
		
		// Every stack of both the show and hide items is removed first, so the player rejoins
		// without leftover copies of either.
		p.getInventory().remove(this.getConfig().getInt("config.ItemID"));
		p.getInventory().remove(this.getConfig().getInt("config.ItemHideID"));
		this.getConfig().getStringList("config.ItemLore");
		if (getConfig().getBoolean("config.GiveOnJoin")){
		// A single item with damage value ItemData, placed at inventory slot index ItemSlot.
		ItemStack item  = new ItemStack(this.getConfig().getInt("config.ItemID"), 1, (short)this.getConfig().getInt("config.ItemData"));
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.ItemName")));
		item.setItemMeta(im);
		p.getInventory().setItem(this.getConfig().getInt("config.ItemSlot"), item);
		p.updateInventory();
		}
		// Each online player already in hider hides the newcomer unless it has uvanish.bypass;
		// everyone else is made to see them.
		for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
			// The newcomer is skipped so it is not hidden from itself.
			if (pl == e.getPlayer())
				continue;
			if (hider.contains(pl.getName()) && !p.hasPermission("uvanish.bypass")){
				pl.hidePlayer(p);
			}else{
				pl.showPlayer(p);
			}
		}
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		List<String> worlds = getConfig().getStringList("enabledworlds");
		if (!worlds.isEmpty() && !worlds.contains(p.getWorld().getName())){
			return;
		}
		// Only right clicks with the show item held lead to a toggle; left clicks and other items
		// fall through with no effect.
		if ((e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) && p.getItemInHand().getTypeId() == this.getConfig().getInt("config.ItemID")){
			// A name in hider means the player is hiding others, so this branch shows them again.
			if (hider.contains(p.getName())){
				// An active countdown blocks the toggle and reports the remaining seconds in place
				// of %time.
				if (cooldownTime.containsKey(p)){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.WaitMSG").replace("%time", cooldownTime.get(p) +"")));
					return;
				}
				hider.remove(p.getName());
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.ShowMSG")));
				ItemStack item  = new ItemStack(this.getConfig().getInt("config.ItemID"), 1, (short)this.getConfig().getInt("config.ItemData"));
				ItemMeta im = item.getItemMeta();
				im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.ItemName")));
				item.setItemMeta(im);
				p.getInventory().remove(this.getConfig().getInt("config.ItemHideID"));
				p.getInventory().setItem(this.getConfig().getInt("config.ItemSlot"), item);
				p.updateInventory();
				for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
					// Shows every online player to this one, including players with bypass who
					// were never hidden.
					p.showPlayer(pl);
				}
				cooldownTime.put(p, getConfig().getInt("config.WaitTime"));
				cooldownTask.put(p, new BukkitRunnable() {
					
					@Override
					public void run() {
						// The first run comes after 20 ticks and later runs every 20 ticks,
						// lowering the count by one each time. With WaitTime 3 the count reads 2,
						// 1, then 0, and both entries are removed at 0. A WaitTime of 0 or less
						// still blocks for one run, because that run makes the count negative and
						// removes it.
						cooldownTime.put(p, cooldownTime.get(p) - 1);
						if (cooldownTime.get(p) <= 0){
							cooldownTime.remove(p);
							cooldownTask.remove(p);
							cancel();
						}
						
					}
				});
				cooldownTask.get(p).runTaskTimer(this, 20L, 20L);
				return;
			}else{
				// The hide item is built before the cooldown check but is only placed if the
				// toggle goes ahead.
				ItemStack item  = new ItemStack(this.getConfig().getInt("config.ItemHideID"), 1, (short)this.getConfig().getInt("config.ItemHideData"));
				ItemMeta im = item.getItemMeta();
				im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.ItemHideName")));
				item.setItemMeta(im);
				// The interaction is cancelled here even when the cooldown then stops the toggle;
				// the show branch leaves it uncancelled.
				e.setCancelled(true);
				if (cooldownTime.containsKey(p)){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.WaitMSG").replace("%time", cooldownTime.get(p) +"")));
					return;
				}
				hider.add(p.getName());
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("config.HideMSG")));
				p.getInventory().remove(this.getConfig().getInt("config.ItemID"));
				p.getInventory().setItem(this.getConfig().getInt("config.ItemSlot"), item);
				p.updateInventory();
				for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
					if (pl == p)
						continue;
					// Players with uvanish.bypass stay visible to the hider, and all others are
					// hidden from them.
					if (pl.hasPermission("uvanish.bypass")){
						p.showPlayer(pl);
					}else{
						p.hidePlayer(pl);
					}
				}
				cooldownTime.put(p, getConfig().getInt("config.WaitTime"));
				cooldownTask.put(p, new BukkitRunnable() {
					
					@Override
					public void run() {
						cooldownTime.put(p, cooldownTime.get(p) - 1);
						if (cooldownTime.get(p) <= 0){
							cooldownTime.remove(p);
							cooldownTask.remove(p);
							cancel();
						}
						
					}
				});
				// This is the same countdown as in the show branch, so either toggle starts the
				// one shared cooldown.
				cooldownTask.get(p).runTaskTimer(this, 20L, 20L);
				return;
			}
		}
		
	}
}
