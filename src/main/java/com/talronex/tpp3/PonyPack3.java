/*
 * Runs the plugin's lifecycle and its commands, holding in static maps the state that listener
 * classes in other packages read and write. onEnable loads three YAML files, caches class spawn
 * points and rebuilds state for players already online. It then registers event listeners, some of
 * them only when their feature flag in config.yml is on. onCommand handles the "p" commands, and
 * the spawn helpers read and write spawns.yml. onDisable writes each online pony and Earth chest
 * back to disk and undoes leftover world changes.
 */
package com.talronex.tpp3;

import com.talronex.tpp3.changeling.ForceUndisguise;
import com.talronex.tpp3.changeling.LearnDisguise;
import com.talronex.tpp3.changeling.SelectDisguise;
import com.talronex.tpp3.changeling.UseDisguise;
import com.talronex.tpp3.chat.Formatter;
import com.talronex.tpp3.dragon.FireAttack;
import com.talronex.tpp3.earth.HPManage;
import com.talronex.tpp3.earth.MightySwing;
import com.talronex.tpp3.earth.ShootDown;
import com.talronex.tpp3.earth.Sprinter;
import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.griffon.AttackDamage;
import com.talronex.tpp3.multilisteners.CloudWalking;
import com.talronex.tpp3.multilisteners.Flier;
import com.talronex.tpp3.multilisteners.PegGriffonBurst;
import com.talronex.tpp3.players.Alicorn;
import com.talronex.tpp3.players.Changeling;
import com.talronex.tpp3.players.Dragon;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.FlyingPony;
import com.talronex.tpp3.players.Griffon;
import com.talronex.tpp3.players.MagicUser;
import com.talronex.tpp3.players.PonyEgg;
import com.talronex.tpp3.players.Unicorn;
import com.talronex.tpp3.players.Zebra;
import com.talronex.tpp3.signlisteners.ClassSelection;
import com.talronex.tpp3.signlisteners.SignProtect;
import com.talronex.tpp3.spawnlisteners.PoniWatch;
import com.talronex.tpp3.unicorn.IceWalking;
import com.talronex.tpp3.unicorn.UseSpells;
import com.talronex.tpp3.zebra.Acrobatics;
import com.talronex.tpp3.zebra.Mushrooms;
import com.talronex.tpp3.zebra.PoisonHoof;
import com.talronex.util.ConfigMk;
import com.talronex.util.SerializeInv;
import com.talronex.util.PonySerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Score;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;
import pgDev.bukkit.DisguiseCraft.api.DisguiseCraftAPI;

public class PonyPack3 extends JavaPlugin{

	/**
	 * Set in onEnable, so getInstance returns null before the plugin has been enabled.
	 */
	private static PonyPack3 instance;
	
		/**
		 * Stays null unless Changeling is enabled in config.yml and DisguiseCraft is found enabled
		 * when onEnable runs.
		 */
		public static DisguiseCraftAPI dcAPI;
		
		/**
		 * Looked up when the plugin object is constructed, which is earlier than onEnable;
		 * onEnable then checks both that it is non-null and that it is enabled.
		 */
		Plugin Disguises = Bukkit.getServer().getPluginManager().getPlugin("DisguiseCraft");
		
		/**
		 * Maps each player's UUID to their class object; onEnable, onDisable and every command
		 * read the pony from here.
		 */
		public static HashMap<UUID, PonyEgg> onlinePonies = new HashMap<UUID, PonyEgg>();
		public static HashMap<UUID, ArrayList<Integer>> cooldowns = new HashMap<UUID, ArrayList<Integer>>();
		
		public static Logger log;
		
		/**
		 * Earth pony inventories keyed by player UUID, loaded in onEnable and written back by
		 * SerializeInv in onDisable.
		 */
		public static HashMap<UUID, Inventory> chests = new HashMap<UUID, Inventory>();
		
		public static HashMap<UUID, Score> playerManas = new HashMap<UUID, Score>();
		
		/**
		 * Keys are the canonical spellings from classNames, because reloadSpawns only stores
		 * entries under those names.
		 */
		public static HashMap<String, Location> pSpawns = new HashMap<String, Location>();
		//										  0			1			 2		 3		4	    5		  6		   7			8
		public static String[] classNames = {"Alicorn", "Changeling", "Dragon", "Earth", "Egg", "Griffon", "Pegasus", "Unicorn", "Zebra"};
		
		/**
		 * Backed by advancedconfig.yml; onEnable loads it first.
		 */
		public static ConfigMk aConfig;
		/**
		 * Backed by config.yml; its Class-Options, Chat-Options and Spawn-Options flags control
		 * which listeners are registered and whether spawn messages are sent.
		 */
		public static ConfigMk config;
		/**
		 * Backed by spawns.yml, whose top-level keys are class names holding world, x, y, z, yaw
		 * and pitch.
		 */
		public static ConfigMk spawns;
		
		public void onDisable(){
		
			// For each tracked pony, the Earth pony's sheep is removed, any chest is written and
			// the pony is serialized, all before the plugin unloads.
			for(UUID s : onlinePonies.keySet()){
				
				if(onlinePonies.get(s) instanceof EarthPony){
					
					if(ViciousSheep.mahSheep.containsKey(s)){
						
						ViciousSheep.mahSheep.get(onlinePonies.get(s).getPlayer().getUniqueId()).remove();
						
					}
						
				}
				if(chests.containsKey(s)){
					
					SerializeInv.serialize(s, chests.get(s));
					
				}
				PonySerializer.serialize(s, onlinePonies.get(s));
				
			}
			
			// Only blocks that are still ICE are turned back to water, so blocks that have since
			// been changed into something else stay as they are.
			for(Player p : Bukkit.getOnlinePlayers()){
				
				if(IceWalking.iceWalking.containsKey(p.getUniqueId())){
					
					for(Block b : IceWalking.iceWalking.get(p.getUniqueId())){
						
						if(b.getType() == Material.ICE){
							
							b.setType(Material.WATER);
							
						}
						
					}
					
				}
				
			}
			
		}
		
		/**
		 * Each file follows the same order: wrap it, copy the bundled default only if the file is
		 * missing, then load it. spawns must be loaded before reloadSpawns reads it.
		 */
		public void onEnable(){
			
			aConfig = new ConfigMk(this, "advancedconfig.yml");
			saveDefaultConfig("advancedconfig.yml");
			aConfig.reloadConfig();
			
			config = new ConfigMk(this, "config.yml");
			saveDefaultConfig("config.yml");
			config.reloadConfig();
			
			spawns = new ConfigMk(this, "spawns.yml");
			saveDefaultConfig("spawns.yml");
			spawns.reloadConfig();
			
			reloadSpawns();
			
			instance = this;
			
			log = this.getLogger();
			
			(new File("plugins/PonyPack/PLAYERS/")).mkdirs();
			
			// The loop that follows reads onlinePonies, so it runs after each player already
			// online, as after a reload, has been passed to PoniWatch.addPlayer.
			for (Player p : Bukkit.getOnlinePlayers()) {
				
				PoniWatch.addPlayer(p);
				
	        }
			
			// Earth ponies get their saved chest back and, unless their sheep is marked dead, a
			// sheep with the stored name, colour and shear state. A pony that is a FlyingPony, or
			// whose class FlyingPony extends, starts flying, unless its exact class is PonyEgg.
			for(UUID s: onlinePonies.keySet()){
				
				if(onlinePonies.get(s) instanceof EarthPony){
					
					chests.put(s, SerializeInv.deserialize(s));
					
					if(!((EarthPony) onlinePonies.get(s)).getSheepDead()){
						
						ViciousSheep.setUpSheep(onlinePonies.get(s).getPlayer(), ((EarthPony) onlinePonies.get(s)).getSheepName(), ((EarthPony) onlinePonies.get(s)).getSheepColor(), ((EarthPony) onlinePonies.get(s)).getSheared());
						
					}
					
				}else if((onlinePonies.get(s) instanceof FlyingPony || onlinePonies.get(s).getClass().isAssignableFrom(FlyingPony.class)) && !(onlinePonies.get(s).getClass().equals(PonyEgg.class))){
					
					((FlyingPony) onlinePonies.get(s)).startFlying();
					
				}
				
			}
			
			// PoniWatch, Flier, ClassSelection and SignProtect are registered whatever the config
			// says; all other listeners depend on a flag.
			this.getServer().getPluginManager().registerEvents(new PoniWatch(), this);
			if(config.getConfig().getBoolean("Class-Options.Earth-Enabled")){
				this.getServer().getPluginManager().registerEvents(new HPManage(), this);
				this.getServer().getPluginManager().registerEvents(new ShootDown(), this);
				this.getServer().getPluginManager().registerEvents(new Sprinter(), this);
				this.getServer().getPluginManager().registerEvents(new MightySwing(), this);
				this.getServer().getPluginManager().registerEvents(new ViciousSheep(), this);
			}	
			// PegGriffonBurst serves both flying classes, so either flag registers it;
			// AttackDamage is added only when Griffon is enabled.
			if(config.getConfig().getBoolean("Class-Options.Pegasus-Enabled") || config.getConfig().getBoolean("Class-Options.Griffon-Enabled")){
				this.getServer().getPluginManager().registerEvents(new PegGriffonBurst(), this);
				if(config.getConfig().getBoolean("Class-Options.Griffon-Enabled")){
					this.getServer().getPluginManager().registerEvents(new AttackDamage(), this);
				}
			}
			if(config.getConfig().getBoolean("Class-Options.Dragon-Enabled")){
				this.getServer().getPluginManager().registerEvents(new FireAttack(), this);
			}
			if(config.getConfig().getBoolean("Class-Options.Zebra-Enabled")){
				this.getServer().getPluginManager().registerEvents(new Acrobatics(), this);
				this.getServer().getPluginManager().registerEvents(new Mushrooms(), this);
				this.getServer().getPluginManager().registerEvents(new PoisonHoof(), this);
			}
			if(config.getConfig().getBoolean("Class-Options.Changeling-Enabled")){
				// When DisguiseCraft is missing or disabled, only a warning is logged: dcAPI stays
				// null and none of the four disguise listeners are registered.
				if(Disguises == null || !Disguises.isEnabled()) {
					
					log.warning("Disguisecraft not detected, you will be unable to use the Changeling class.");
					
				}else{
					
					dcAPI = DisguiseCraft.getAPI();
					
					this.getServer().getPluginManager().registerEvents(new LearnDisguise(), this);
					this.getServer().getPluginManager().registerEvents(new SelectDisguise(), this);
					this.getServer().getPluginManager().registerEvents(new UseDisguise(), this);
					this.getServer().getPluginManager().registerEvents(new ForceUndisguise(), this);
					
				}
			}
			if(config.getConfig().getBoolean("Class-Options.Unicorn-Enabled")){
				
				this.getServer().getPluginManager().registerEvents(new UseSpells(), this);
				this.getServer().getPluginManager().registerEvents(new IceWalking(), this);
				
			}
			
			this.getServer().getPluginManager().registerEvents(new Flier(), this);
			if(config.getConfig().getBoolean("Class-Options.CloudWalk-Enabled")){
			
				this.getServer().getPluginManager().registerEvents(new CloudWalking(), this);
				
			}
			
			if(config.getConfig().getBoolean("Chat-Options.Formatter-Enabled")){
				
				this.getServer().getPluginManager().registerEvents(new Formatter(), this);
				
			}
			this.getServer().getPluginManager().registerEvents(new ClassSelection(), this);
			this.getServer().getPluginManager().registerEvents(new SignProtect(), this);
			
		}
		
		/**
		 * Rebuilds the cache from scratch, so a class whose section was removed from spawns.yml
		 * also disappears from pSpawns; classes with no section get no entry.
		 */
		private void reloadSpawns(){
			
			pSpawns.clear();
			
			for(String s : classNames){
				
				if(spawns.getConfig().contains(s)){
					
					// Coordinates are read back as the exact position setSpawn saved. Yaw and pitch
					// are narrowed to float.
					pSpawns.put(s, new Location(Bukkit.getWorld(spawns.getConfig().getString(s + ".world")), spawns.getConfig().getDouble(s + ".x"), spawns.getConfig().getDouble(s + ".y"), spawns.getConfig().getDouble(s + ".z"), (float)spawns.getConfig().getDouble(s + ".yaw"), (float)spawns.getConfig().getDouble(s + ".pitch")));
					
				}
				
			}
			
		}
		
		/**
		 * Static access point for code in other classes; it returns null until onEnable has run.
		 */
		public static final PonyPack3 getInstance(){
			return instance;
		}
		
		@Override
		public boolean onCommand(CommandSender sender, Command cmd,
				String label, String[] args) {
			
			System.out.println("TEST");
			
			// All words after the command are joined with single spaces, so "/pnamesheep Mister
			// Fluffy" sets the name "Mister Fluffy". Senders who are not Earth ponies get an error
			// instead.
			if (cmd.getName().equalsIgnoreCase("pnamesheep")){
				
				if(sender instanceof Player){
				
					if(args.length > 0){
						
						if(onlinePonies.containsKey(((Player)sender).getUniqueId()) && onlinePonies.get(((Player) sender).getUniqueId()) instanceof EarthPony){
							
							String sheepName = args[0];
							for(int i = 1; i < args.length; i++){
								
								sheepName += " " +  args[i];
								
							}
							((EarthPony) onlinePonies.get(((Player)sender).getUniqueId())).setSheepName(sheepName);
							
						}else{
							
							sender.sendMessage(ChatColor.RED + "Only the Earth class can use this command!");
							
						}
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "You must have the name of your sheep. IE: /namesheep [Name of sheep]");
						
					}
					
				}else{
					
					sender.sendMessage("This command can only be used by players!");
					
				}
				
				return true;
				
			}
			
			// Exactly one argument is passed to UseSpells.useSpell together with the caster's
			// MagicUser object; any other count gets the usage message.
			if(cmd.getName().equalsIgnoreCase("pspell")){
				
				if(sender instanceof Player){
					
					if(onlinePonies.get(((Player)sender).getUniqueId()) instanceof MagicUser){
						
						if(args.length == 1){
							
							UseSpells.useSpell(((MagicUser)onlinePonies.get(((Player)sender).getUniqueId())), args[0]);
							
						}else{
							
							sender.sendMessage(ChatColor.RED + "You must use your spells as '/spell list' or '/spell [name of spell]'");
							
						}
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "You are not a magic user!");
						
					}
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You must be a player to use this!");
					
				}
				
				return true;
				
			}
			
			// The whole argument array goes to Changeling.change; a player who is not a Changeling
			// gets no reply.
			if(cmd.getName().equalsIgnoreCase("pchange")){
				
				if(sender instanceof Player){
					
					if(onlinePonies.get(((Player)sender).getUniqueId()) instanceof Changeling){
					
						((Changeling) onlinePonies.get(((Player)sender).getUniqueId())).change(args);
					
					}
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You must be a player to use this!");
					
				}
				
			}else if(cmd.getName().equalsIgnoreCase("psetclass")){
				
				// The success text is sent whenever there are two arguments, whether or not
				// ClassSelection.setClass found the player or class.
				if(sender.hasPermission("pony.class")){
					
					if(args.length == 2){
						
						ClassSelection.setClass(sender, args[0], args[1]);
						
						sender.sendMessage(ChatColor.AQUA + "Command executed successfully! If the syntax is correct the player should be the class specified using /changepclass (player name) (class name)");
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "Not enough arguments! It requires a player name, and a player class!");
						
					}
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You can't do that! >:o (No permission.)");
					
				}
				
			}else if(cmd.getName().equalsIgnoreCase("pnick")){
				
				if(sender.hasPermission("pony.nick")){
					
					if(args.length == 2){
						
						if(getPlayer(args[0]) != null){
							
							// Each "&" becomes the section sign that Minecraft reads as a
							// formatting code, so "&cBob" shows as a coloured "Bob".
							getPlayer(args[0]).setDisplayName(args[1].replaceAll("&", "\u00A7"));
							
						}else{
							
							sender.sendMessage(ChatColor.RED + args[0] + " is not a player! Perhaps it's misspelled or they're not online?");
							
						}
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "Not enough arguments! This command requires a player name and a nickname!");
						
					}
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You can't do that! >:o (No permission.)");
					
				}
				
			}else if(cmd.getName().equalsIgnoreCase("pspawn")){
				
				if(sender.hasPermission("pony.spawn")){
					
					if(sender instanceof Player){
						
						if(args.length == 0){
							
							// The pony's exact class picks the spawn name, so subclasses don't
							// match. An exact FlyingPony maps to "Pegasus", and any class not
							// listed here falls through to "Egg".
							if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(Alicorn.class)){
								
								spawnPlayer(((Player)sender), "Alicorn");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(Changeling.class)){
								
								spawnPlayer(((Player)sender), "Changeling");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(Dragon.class)){
								
								spawnPlayer(((Player)sender), "Dragon");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(EarthPony.class)){
								
								spawnPlayer(((Player)sender), "Earth");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(Griffon.class)){
								
								spawnPlayer(((Player)sender), "Griffon");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(FlyingPony.class)){
								
								spawnPlayer(((Player)sender), "Pegasus");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(Unicorn.class)){
								
								spawnPlayer(((Player)sender), "Unicorn");
								
							}else if(onlinePonies.get(((Player)sender).getUniqueId()).getClass().equals(Zebra.class)){
								
								spawnPlayer(((Player)sender), "Zebra");
								
							}else{
								
								spawnPlayer(((Player)sender), "Egg");
								
							}
							
						}else{
							
							sender.sendMessage(ChatColor.RED + "Invalid format! '/pspawn'");
							
						}
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "Only a player can use this command!");
						
					}
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You can't do that! >:o (No permission.)");
					
				}
				
			}else if(cmd.getName().equalsIgnoreCase("psetspawn")){
				
				// No argument sets the Egg spawn, one names a class, and "<class> off" removes
				// that class's spawn.
				if(sender.hasPermission("pony.admin")){
					
					if(sender instanceof Player){
						
						if(args.length == 0){
							
							setSpawn(((Player)sender), "Egg");
							
						}else if(args.length == 1){
							
							setSpawn(((Player)sender), args[0]);
							
						}else if(args.length == 2){
							
							if(args[1].equalsIgnoreCase("off")){
								
								remSpawn(((Player)sender), args[0]);
								
							}else{
								
								sender.sendMessage(ChatColor.RED + "Invalid format!");
								
							}
							
						}else{
							
							sender.sendMessage(ChatColor.RED + "Invalid format! '/psetspawn [name of class]'. If you say '/psetspawn [name of class] off', it will remove that pony spawn");
							
						}
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "Only a player can use this command!");
						
					}
					
					// Runs after any of these branches, even an invalid one, so pSpawns always
					// matches what spawns.yml holds at this point.
					reloadSpawns();
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You can't do that! >:o (No permission.)");
					
				}
				
			}else if(cmd.getName().equalsIgnoreCase("pwhois")){
				
				if(sender.hasPermission("pony.whois")){
					
					if(args.length == 1){
						
						// The exact player name is tried first and the display name second, so a
						// nickname set by pnick also works.
						if(getPlayer(args[0]) != null){
							
							onlinePonies.get(getPlayer(args[0]).getUniqueId()).sendInfo(sender);
							
						}else{
							
							if(getPlayerByDisplayName(args[0]) != null){
								
								onlinePonies.get(getPlayerByDisplayName(args[0]).getUniqueId()).sendInfo(sender);
								
							}else{
								
								sender.sendMessage(ChatColor.RED + "The player must be online!");
								
							}
							
						}
						
					}else{
						
						sender.sendMessage(ChatColor.RED + "Invalid number of arguments! The format is '/pwhois [online player]'.");
						
					}
					
				}else{
					
					sender.sendMessage(ChatColor.RED + "You can't do that! >:o (No permission.)");
					
				}
				
			}
			
			// Every command except pnamesheep and pspell ends up here. Each branch has answered
			// with its own message, so Bukkit's usage text is not sent.
			return true;
		}
		
		/**
		 * The typed name is matched to classNames ignoring case. For example, "earth" matches
		 * "Earth", and the "Earth" section is deleted from spawns.yml.
		 */
		private void remSpawn(Player p, String className){
			
			boolean message = true;
			
			for(String s : classNames){
				
				if(s.equalsIgnoreCase(className)){
					
					// The config path uses the canonical spelling s, not the typed className.
					if(spawns.getConfig().contains(s)){
						
						spawns.getConfig().set(s, null);
						spawns.saveConfig();
						reloadSpawns();
						
						p.sendMessage(ChatColor.AQUA + "Pony Spawn removed for the " + className + " class.");
						
					}else{
						
						p.sendMessage(ChatColor.RED + "There is not a pony spawn set for that class!");
						
					}
					
					// Set for a known class whether or not a spawn existed, so the "not a class
					// name" error appears only when no entry in classNames matched.
					message = false;
					
				}
				
			}
			
			if(message){
				
				p.sendMessage(ChatColor.RED + "That is not a class name! (" + className + ")");
				
			}
			
		}
		
		/**
		 * Saves the player's current world name, coordinates and view angles under the canonical
		 * class name. It does not refresh pSpawns itself; onCommand calls reloadSpawns once this
		 * returns.
		 */
		private void setSpawn(Player p, String className){
			
			boolean message = true;
			
			for(String s : classNames){
				
				if(s.equalsIgnoreCase(className)){
					
					// The world is stored by name, and reloadSpawns resolves it again with
					// Bukkit.getWorld.
					spawns.getConfig().set(s + ".world", p.getLocation().getWorld().getName());
					spawns.getConfig().set(s + ".x", p.getLocation().getX());
					spawns.getConfig().set(s + ".y", p.getLocation().getY());
					spawns.getConfig().set(s + ".z", p.getLocation().getZ());
					spawns.getConfig().set(s + ".pitch", p.getLocation().getPitch());
					spawns.getConfig().set(s + ".yaw", p.getLocation().getYaw());
					spawns.saveConfig();
					
					p.sendMessage(ChatColor.AQUA + "Pony Spawn set for the " + className + " class.");
					
					message = false;
					
				}
				
			}
			
			if(message){
				
				p.sendMessage(ChatColor.RED + "That is not a class name! (" + className + ")");
				
			}
			
		}
		
		/**
		 * Static so that other classes can call it. The class name is matched ignoring case
		 * against the cached keys, and if it matches, the player is teleported and told so.
		 */
		public static void spawnPlayer(Player p, String className){
			
			boolean message = true;
			
			for(String s : pSpawns.keySet()){
				
				if(s.equalsIgnoreCase(className)){
					
					p.teleport(pSpawns.get(s));
					p.sendMessage(ChatColor.AQUA + "You've teleported to spawn!");
					
					message = false;
					
				}
				
			}
			
			// When no spawn matched, the player is told only if Spawn-Options.Pspawn-Messages is
			// true; otherwise the call does nothing.
			if(message && config.getConfig().getBoolean("Spawn-Options.Pspawn-Messages")){
				
				p.sendMessage(ChatColor.RED + "That spawn is not set yet!");
				
			}
			
		}
		
		/**
		 * Overloads JavaPlugin's no-argument saveDefaultConfig for any bundled file. The copy
		 * happens only when the file is absent from the data folder, and the false passed to
		 * saveResource means an existing file is never overwritten.
		 */
		public void saveDefaultConfig(String fileName) {
	        if (!new File(this.getDataFolder(), fileName).exists()) {
	            this.getLogger().info("Creating " + fileName + " file...");
	            this.saveResource(fileName, false);
	        }
	    }
		
		/**
		 * Returns the first online player whose name equals s ignoring case, or null when none
		 * matches.
		 */
		public static Player getPlayer(String s){
			
			for(Player p : Bukkit.getOnlinePlayers()){
				
				if(p.getName().equalsIgnoreCase(s)){
					
					return p;
					
				}
				
			}
			
			return null;
			
		}
		
		/**
		 * Compares the whole display name ignoring case, so a name that contains formatting codes
		 * only matches input carrying the same codes. Returns null when no online player matches.
		 */
		public static Player getPlayerByDisplayName(String s){
			
			for(Player p : Bukkit.getOnlinePlayers()){
				
				if(p.getDisplayName().equalsIgnoreCase(s)){
					
					return p;
					
				}
				
			}
			
			return null;
			
		}
		
}
