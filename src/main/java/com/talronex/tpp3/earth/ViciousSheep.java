/*
 * Gives each Earth Pony player one companion sheep that is spawned on join, follows its owner, can
 * be dyed, sheared or used to open a personal chest, and is shielded from its owner's hits, Earth
 * Pony arrows and fall damage. The static mahSheep map, keyed by owner UUID, is shared by the
 * handlers and static methods: setUpSheep adds to it, while death, quit and kick remove from it.
 * setUpSheep starts the sheepSched loop, which repeats every 10 ticks until the owner goes offline
 * or the sheep dies. Chest contents are loaded through SerializeInv on join and written back on
 * quit or kick. coolSheep counts down a respawn delay and then calls setUpSheep again.
 */
package com.talronex.tpp3.earth;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.util.SerializeInv;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_7_R2.EntityCreature;
import net.minecraft.server.v1_7_R2.Navigation;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftCreature;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.SheepRegrowWoolEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.projectiles.ProjectileSource;

public class ViciousSheep implements Listener{
	/**
	 * Maps an owner's UUID to their live sheep, and setUpSheep keeps this to one sheep per owner.
	 * Finding the owner of a given sheep, as regrow and entityDeath do, means scanning the key
	 * set, because only the keys are indexed.
	 */
	public static HashMap<UUID, Sheep> mahSheep = new HashMap<UUID, Sheep>();
	
	@EventHandler
	public void regrow(SheepRegrowWoolEvent e){
		// containsValue skips the scan for sheep that are not companions. The loop then finds the
		// owner and clears their sheared flag, so the stored state matches the regrown wool.
		if(mahSheep.containsValue(e.getEntity())){
			for (UUID s : mahSheep.keySet()) {
				if(mahSheep.get(s).equals(e.getEntity())){
					((EarthPony)PonyPack3.onlinePonies.get(s)).setSheared(false);
					break;
				}
			}
		}
	}
	
	@EventHandler
	public void sheepFall(EntityDamageEvent e){
		// Only fall damage to companion sheep is cancelled here; other damage causes still apply
		// unless onHit cancels them.
		if(mahSheep.containsValue(e.getEntity()) && e.getCause() == EntityDamageEvent.DamageCause.FALL){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onRightClick(PlayerInteractEntityEvent e){
		// Only Earth Ponies who currently own a sheep are handled; other players' interactions
		// pass through untouched.
		if(PonyPack3.onlinePonies.containsKey(e.getPlayer().getUniqueId()) && PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof EarthPony){
			if(mahSheep.containsKey(e.getPlayer().getUniqueId())){
				if(e.getRightClicked().equals(mahSheep.get(e.getPlayer().getUniqueId()))){
					// Ink sack durability selects the dye: 0 gives black, 1 red, and so on up to
					// 15 for white. Any other value falls to the default case and changes nothing.
					if(e.getPlayer().getItemInHand().getType().equals(Material.INK_SACK)){
						switch(e.getPlayer().getItemInHand().getDurability()){
							case 0:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.BLACK);
								break;
							case 1:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.RED);
								break;
							case 2:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.GREEN);
								break;
							case 3:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.BROWN);
								break;
							case 4:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.BLUE);
								break;
							case 5:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.PURPLE);
								break;
							case 6:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.CYAN);
								break;
							case 7:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.SILVER);
								break;
							case 8:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.GRAY);
								break;
							case 9:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.PINK);
								break;
							case 10:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.LIME);
								break;
							case 11:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.YELLOW);
								break;
							case 12:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.LIGHT_BLUE);
								break;
							case 13:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.MAGENTA);
								break;
							case 14:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.ORANGE);
								break;
							case 15:
								((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheepColor(DyeColor.WHITE);
								break;
							default:
								
								break;
						}
					}
					else if(e.getPlayer().getItemInHand().getType() == Material.SHEARS){
						((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).setSheared(true);
					}
					else{
						// Any held item other than an ink sack or shears opens the owner's chest
						// inventory from their EarthPony record.
						e.getPlayer().openInventory(( (EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getChest());
					}
				}
				else{
					// While an Earth Pony owns a sheep, right-clicking any other entity is
					// cancelled, so they can only interact with their own sheep.
					e.setCancelled(true);
				}
			}
		}
	}
	
	// Runs first, so MightySwing sees the owner's hit on their sheep cancelled.
	@EventHandler(priority = EventPriority.LOWEST)
	public void onHit(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player && mahSheep.containsKey(((Player)e.getDamager()).getUniqueId())){
			if(e.getEntity().equals(mahSheep.get(((Player)e.getDamager()).getUniqueId()))){
				e.setCancelled(true);
			}
		}
		// An arrow shot by an Earth Pony player is cancelled on any sheep, owned or not. Arrows
		// from other shooters are not affected here.
		if(e.getDamager() instanceof Arrow){
			ProjectileSource shooter = ((Arrow)e.getDamager()).getShooter();
			if(shooter instanceof Player && e.getEntity() instanceof Sheep && PonyPack3.onlinePonies.get(((Player)shooter).getUniqueId()) instanceof EarthPony){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void entityDeath(EntityDeathEvent e){
		// The owner is flagged as having a dead sheep. Breaking right after the removal ends the
		// keySet iteration before the iterator can see the structural change.
		if(e.getEntity() instanceof Sheep && mahSheep.containsValue(e.getEntity())){
			for (UUID s : mahSheep.keySet()) {
				if(mahSheep.get(s).equals(e.getEntity())){
					((EarthPony) PonyPack3.onlinePonies.get(s)).setSheepDead(true);
					mahSheep.remove(s);
					break;
				}
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		if(PonyPack3.onlinePonies.containsKey(e.getPlayer().getUniqueId()) && PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()) instanceof EarthPony){
			// The chest is loaded into PonyPack3.chests before any sheep is spawned. This only
			// happens if the player is already registered in onlinePonies as an EarthPony when
			// this handler runs.
			PonyPack3.chests.put(e.getPlayer().getUniqueId(), SerializeInv.deserialize(e.getPlayer().getUniqueId()));
			if (!((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getSheepDead()){
				setUpSheep(e.getPlayer(), ((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getSheepName(), ((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getSheepColor(), ((EarthPony) PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId())).getSheared());
			}
		}
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		// The entity is removed from the world as well as from the map, so no ownerless sheep is
		// left behind. The sheepSched loop then ends, because the player is offline.
		if (mahSheep.containsKey(e.getPlayer().getUniqueId())){
			mahSheep.get(e.getPlayer().getUniqueId()).remove();
			mahSheep.remove(e.getPlayer().getUniqueId());
		}
		// The chest is written out and then dropped from memory.
		if (PonyPack3.chests.containsKey(e.getPlayer().getUniqueId())){
			SerializeInv.serialize(e.getPlayer().getUniqueId(), PonyPack3.chests.get(e.getPlayer().getUniqueId()));
			PonyPack3.chests.remove(e.getPlayer().getUniqueId());
		}
	}
	
	@EventHandler
	public void onKicked(PlayerKickEvent e){
		// Same cleanup as onLeave. Each step checks containsKey first, so if both handlers run for
		// one player, the sheep is removed and the chest saved only once.
		if (mahSheep.containsKey(e.getPlayer().getUniqueId())){
			mahSheep.get(e.getPlayer().getUniqueId()).remove();
			mahSheep.remove(e.getPlayer().getUniqueId());
		}
		if (PonyPack3.chests.containsKey(e.getPlayer().getUniqueId())){
			SerializeInv.serialize(e.getPlayer().getUniqueId(), PonyPack3.chests.get(e.getPlayer().getUniqueId()));
			PonyPack3.chests.remove(e.getPlayer().getUniqueId());
		}
	}
	
	public static void setUpSheep(Player p, String sheepName, DyeColor col, boolean sheared){
		// The guard makes a repeat call do nothing while a sheep is tracked. The map entry is
		// written before sheepSched starts.
		if(!mahSheep.containsKey(p.getUniqueId())){
			Sheep sheep = (Sheep) p.getWorld().spawnEntity(p.getLocation(), EntityType.SHEEP);
			EntityCreature ec = ((CraftCreature) sheep).getHandle();
			Navigation nav = ec.getNavigation();

			sheep.setCustomName(sheepName);
			sheep.setCustomNameVisible(true);
			sheep.setColor(col);
			sheep.setSheared(sheared);
			mahSheep.put(p.getUniqueId(), sheep);
			nav.a(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), .3F);
			sheepSched(p, sheep);
		}
	}
	
	// Keeps the sheep following its owner, re-scheduling itself every 10 ticks while both are alive
	public static void sheepSched(final Player p, final Sheep s){
		Runnable r = new Runnable(){
			public void run() {
				// If the owner is offline or the sheep is dead, no new task is scheduled and the
				// loop ends.
				if(p.isOnline()){
					if(!s.isDead()){
						// Within 4 blocks the sheep's own position is passed. From 4 to 10 blocks
						// the owner's position is passed. Beyond 10, or in another world, it
						// teleports to the owner.
						if(!p.getWorld().equals(s.getWorld()) || p.getLocation().distance(s.getLocation()) > 4){
							// For example, at 7 blocks apart in the same world, the owner's
							// coordinates are passed at 1.5. At 12 blocks, the sheep is teleported
							// to the owner.
							if(!p.getWorld().equals(s.getWorld()) || p.getLocation().distance(s.getLocation()) > 10){
								s.teleport(p);
							}
							else{
								((CraftCreature) s).getHandle().getNavigation().a(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 1.5);
							}
						}
						else{
							((CraftCreature) s).getHandle().getNavigation().a(s.getLocation().getX(), s.getLocation().getY(), s.getLocation().getZ(), 1.5);
						}
						// Each live run schedules one successor task 10 ticks later.
						sheepSched(p, s);
					}
					else{
						// A dead sheep is flagged on the owner so that the join handler won't
						// respawn it. One already flagged by entityDeath keeps its countdown.
						if(PonyPack3.onlinePonies.get(p.getUniqueId()) instanceof EarthPony && !((EarthPony) PonyPack3.onlinePonies.get(p.getUniqueId())).getSheepDead())
							((EarthPony) PonyPack3.onlinePonies.get(p.getUniqueId())).setSheepDead(true);
					}
				}
			}
		};
		// Runs on the main server thread, 10 ticks after scheduling.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), r, 10L);
	}

	public static void coolSheep(final EarthPony coolMe) {
		Runnable r = new Runnable(){
			public void run() {
				// If the owner is null or offline, the countdown stops, and nothing in this class
				// restarts it.
				if(coolMe != null && coolMe.getPlayer() != null && coolMe.getPlayer().isOnline()){
					// Each run lowers sheepCool by one and reschedules 20 ticks later. A value of
					// 3 gives three decrements and then the respawn on the fourth run, 80 ticks
					// after the first call.
					if(coolMe.getSheepCool() > 0){
						coolMe.setSheepCool(coolMe.getSheepCool()-1);
						coolSheep(coolMe);
					}
					else{
						// The dead flag is cleared first, and the respawn uses the stored name,
						// color and sheared state. setUpSheep still does nothing if a sheep is
						// already tracked.
						coolMe.setSheepDead(false);
						setUpSheep(coolMe.getPlayer(), coolMe.getSheepName(), coolMe.getSheepColor(), coolMe.getSheared());
					}
				}
			}
		};
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(PonyPack3.getInstance(), r, 20L);
	}
}
