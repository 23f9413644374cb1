/*
 * Keeps each online player's pony in step with their session. On join, addPlayer loads or creates
 * the saved pony, rebuilds the sidebar scoreboard for it, and sets up the earth pony sheep,
 * disguise and flight. On quit or kick the pony is saved and dropped from the shared maps.
 * PonyPack3.onlinePonies and PonyPack3.playerManas are keyed by player UUID, and the respawn
 * handler relies on the entry addPlayer puts into onlinePonies. Respawns without a bed, and first
 * joins, are sent through spawnPlayer with a type name.
 */
package com.talronex.tpp3.spawnlisteners;

import com.talronex.tpp3.PonyPack3;
import com.talronex.tpp3.earth.ViciousSheep;
import com.talronex.tpp3.players.Alicorn;
import com.talronex.tpp3.players.Changeling;
import com.talronex.tpp3.players.Dragon;
import com.talronex.tpp3.players.EarthPony;
import com.talronex.tpp3.players.EnergyUser;
import com.talronex.tpp3.players.FlyingPony;
import com.talronex.tpp3.players.Griffon;
import com.talronex.tpp3.players.MagicUser;
import com.talronex.tpp3.players.PonyEgg;
import com.talronex.tpp3.players.Unicorn;
import com.talronex.tpp3.players.Zebra;
import com.talronex.util.PonySerializer;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class PoniWatch implements Listener {

	static ScoreboardManager manager = Bukkit.getScoreboardManager();
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onRespawn(PlayerRespawnEvent e){
		if(e.getPlayer().getBedSpawnLocation() == null || !e.getPlayer().hasPlayedBefore()) {
			// The name is chosen by exact runtime class, so a plain PonyEgg, or a subclass of any
			// listed class, falls through to "Egg". For example, a Zebra pony is passed "Zebra".
			if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(Alicorn.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Alicorn");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(Changeling.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Changeling");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(Dragon.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Dragon");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(EarthPony.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Earth");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(Griffon.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Griffon");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(FlyingPony.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Pegasus");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(Unicorn.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Unicorn");
			} else if(PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()).getClass().equals(Zebra.class)) {
				PonyPack3.spawnPlayer(e.getPlayer(),"Zebra");
			} else {
				PonyPack3.spawnPlayer(e.getPlayer(),"Egg");
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// The pony is loaded before the first-join check, so a player who has never played also
		// gets the Egg spawn afterwards.
		addPlayer(e.getPlayer());
		if(!e.getPlayer().hasPlayedBefore()) {
			PonyPack3.spawnPlayer(e.getPlayer(),"Egg");
		}
	}

	/**
	 * Clears the board and cached score, then loads the pony from PonySerializer. When nothing is
	 * stored, it creates a new PonyEgg and saves it at once. A loaded pony gets a sidebar for its
	 * resource, then has its disguise, sheep and flight reconciled, and finally gets a refresh
	 * whose argument depends on its type.
	 */
	public static void addPlayer(Player p) {
		if(p.getScoreboard() != null) {
			p.setScoreboard(manager.getNewScoreboard());
		}
		if(PonyPack3.playerManas.containsKey(p.getUniqueId())) {
			PonyPack3.playerManas.remove(p.getUniqueId());
		}
		if(PonySerializer.deserialize(p.getUniqueId()) == null)
		{
			PonyEgg pony = new PonyEgg(p.getUniqueId());
			PonyPack3.onlinePonies.put(p.getUniqueId(), pony);
			PonySerializer.serialize(p.getUniqueId(), pony);
		} else {
			// The store is read a second time here, and the result is cast to the common type that
			// the branches below test.
			PonyEgg pony = (PonyEgg) PonySerializer.deserialize(p.getUniqueId());
			PonyPack3.onlinePonies.put(p.getUniqueId(), pony);
			// Dragon is tested first, so it shows COAL with its coal count instead of ENERGY. Each
			// branch caches the Score object in playerManas under the player's UUID.
			if(pony instanceof Dragon) {
				Scoreboard board = manager.getNewScoreboard();
				board.resetScores(p);
				Objective objective = board.registerNewObjective("stomach","dummy");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				objective.setDisplayName("COAL");
				PonyPack3.playerManas.put(p.getUniqueId(), objective.getScore(p));
				PonyPack3.playerManas.get(p.getUniqueId()).setScore(((Dragon) pony).getCoal());
				p.setScoreboard(board);
			} else if(pony instanceof EnergyUser && !(pony instanceof Dragon)) {
				Scoreboard board = manager.getNewScoreboard();
				board.resetScores(p);
				Objective objective = board.registerNewObjective("energy","dummy");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				objective.setDisplayName("ENERGY");
				PonyPack3.playerManas.put(p.getUniqueId(), objective.getScore(p));
				PonyPack3.playerManas.get(p.getUniqueId()).setScore(((EnergyUser) pony).getEnergy());
				p.setScoreboard(board);
			}
			// This is separate from the branch above, so a pony that is also an EnergyUser or
			// Dragon ends up showing MANA. Its playerManas entry is replaced by the mana score.
			if(pony instanceof MagicUser) {
				Scoreboard board = manager.getNewScoreboard();
				board.resetScores(p);
				Objective objective = board.registerNewObjective("mana","dummy");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				objective.setDisplayName("MANA");
				PonyPack3.playerManas.put(p.getUniqueId(), objective.getScore(p));
				PonyPack3.playerManas.get(p.getUniqueId()).setScore(((MagicUser) pony).getMana());
				p.setScoreboard(board);
			} 
			// Any pony except a Changeling loses a disguise, but only while the disguise API
			// handle is set.
			if(!(pony instanceof Changeling) && PonyPack3.dcAPI != null) {
				if(PonyPack3.dcAPI.isDisguised(p)) {
					PonyPack3.dcAPI.undisguisePlayer(p);
				}
			}
			// Earth ponies get an empty board and no cached score again, which undoes any board
			// set above. A dead sheep goes through coolSheep; otherwise the sheep is rebuilt from
			// the saved name, colour and shear state.
			if(pony instanceof EarthPony) {
				if(p.getScoreboard() != null) {
					p.setScoreboard(manager.getNewScoreboard());
				}
				if(PonyPack3.playerManas.containsKey(p.getUniqueId())) {
					PonyPack3.playerManas.remove(p.getUniqueId());
				}
				if(((EarthPony) pony).getSheepDead()) {
					ViciousSheep.coolSheep(((EarthPony) pony));
				} else {
					ViciousSheep.setUpSheep(p,((EarthPony) pony).getSheepName(),((EarthPony) pony).getSheepColor(),((EarthPony) pony).getSheared());
				}
			} else {
				// Other types lose any sheep entity still tracked for them, both in the world and
				// in the map.
				if(ViciousSheep.mahSheep.containsKey(p.getUniqueId())) {
					ViciousSheep.mahSheep.get(p.getUniqueId()).remove();
					ViciousSheep.mahSheep.remove(p.getUniqueId());
				}
			}
			// isAssignableFrom also holds when the pony's class is a supertype of FlyingPony, so
			// the exact-class test keeps a plain PonyEgg out. A missing cooldown list is created
			// before flying starts.
			if((pony.getClass().isAssignableFrom(FlyingPony.class) || pony instanceof FlyingPony) && !(pony.getClass().equals(PonyEgg.class))) {
				if(PonyPack3.cooldowns.containsKey(p.getUniqueId())) {
					((FlyingPony) pony).startFlying();
				} else {
					PonyPack3.cooldowns.put(p.getUniqueId(), new ArrayList<>());
					((FlyingPony) pony).startFlying();
				}
			} else {
				if(p.getGameMode() != GameMode.CREATIVE && !p.hasPermission("pony.bypassunfly")) {
					p.setAllowFlight(false);
				}
			}
			// Only the first matching branch runs, so an Alicorn never reaches the later tests.
			// Flying ponies and zebras pass their getType value instead of a fixed number.
			if(pony instanceof Alicorn) {
				((Alicorn) pony).refreshEnergy(4);
				((Alicorn) pony).refreshMana(4);
			} else if(pony instanceof Changeling) {
				((Changeling) pony).refreshEnergy(3);
			} else if(pony instanceof Dragon) {
				((Dragon) pony).refreshEnergy(2);
			} else if(pony instanceof FlyingPony) {
				((FlyingPony) pony).refreshEnergy(pony.getType());
			} else if(pony instanceof Zebra) {
				((Zebra) pony).refreshEnergy(pony.getType());
			} else if(pony instanceof Unicorn) {
				((Unicorn) pony).refreshMana(5);
			}
		}
	}
	
	@EventHandler
	public void onLeave(org.bukkit.event.player.PlayerQuitEvent e){
		// If both this handler and onKicked run for one player, the containsKey guard makes the
		// later one do nothing, so the pony is saved once.
		if(PonyPack3.onlinePonies.containsKey(e.getPlayer().getUniqueId())) {
			PonySerializer.serialize(e.getPlayer().getUniqueId(),PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()));
			PonyPack3.onlinePonies.remove(e.getPlayer().getUniqueId());
			if(PonyPack3.playerManas.containsKey(e.getPlayer().getUniqueId())){
				PonyPack3.playerManas.remove(e.getPlayer().getUniqueId());
			}
		}
	}
	
	@EventHandler
	public void onKicked(org.bukkit.event.player.PlayerKickEvent e){
		if(PonyPack3.onlinePonies.containsKey(e.getPlayer().getUniqueId())) {
			PonySerializer.serialize(e.getPlayer().getUniqueId(),PonyPack3.onlinePonies.get(e.getPlayer().getUniqueId()));
			PonyPack3.onlinePonies.remove(e.getPlayer().getUniqueId());
			if(PonyPack3.playerManas.containsKey(e.getPlayer().getUniqueId())){
				PonyPack3.playerManas.remove(e.getPlayer().getUniqueId());
			}
		}
	}
}
