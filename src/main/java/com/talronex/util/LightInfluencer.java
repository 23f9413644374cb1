package com.talronex.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_7_R2.EnumSkyBlock;
import net.minecraft.server.v1_7_R2.PacketPlayOutMapChunkBulk;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R2.CraftChunk;
import org.bukkit.craftbukkit.v1_7_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class LightInfluencer {

	// Sets the block light, resends the surrounding chunks to players, then restores the old level on the server
	public static void createLightSource(Location l, int level) {
		
	    // Mutates the caller's Location: it is snapped to block coordinates with zeroed
	    // orientation.
	    l.setPitch(0);
	    l.setYaw(0);
	    l.setX(l.getBlockX());
	    l.setY(l.getBlockY());
	    l.setZ(l.getBlockZ());
	    
	    CraftWorld w = (CraftWorld) l.getWorld();
	    // Kept so the server's block light can be put back after the clients have been sent the
	    // new one. Sky light is not part of it.
	    int oLevel = l.getBlock().getLightFromBlocks();
	    w.getHandle().b(EnumSkyBlock.BLOCK, l.getBlockX(), l.getBlockY(), l.getBlockZ(), level);
	    // The raised level exists on the server only while chunks are sent, so clients keep
	    // showing it until those chunks are resent.
	    updateChunk(l);
	    w.getHandle().b(EnumSkyBlock.BLOCK, l.getBlockX(), l.getBlockY(), l.getBlockZ(), oLevel);
	}
	
	/**
	 * Swaps the block to a different type and back, with its data, to force a light update. Stone
	 * becomes grass; anything else becomes stone.
	 */
	public static void deleteLightSource(Location l) {
		Material t = l.getBlock().getType();
		byte d = l.getBlock().getData();
		l.getBlock().setType(t == Material.STONE ? Material.GRASS : Material.STONE);
		l.getBlock().setTypeIdAndData(t.getId(), d, true);
	}
	
	private static void updateChunk(Location l) {
	    for(Player p : l.getWorld().getPlayers()){
	      
	      // The chunk at l and its eight neighbours, each offset by 16 blocks, which is one chunk
	      // width. The list and packet are rebuilt for every player.
	      List<net.minecraft.server.v1_7_R2.Chunk> cs = new ArrayList<net.minecraft.server.v1_7_R2.Chunk>();
	      cs.add(((CraftChunk)l.getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(16, 0, 0).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(16, 0, 16).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(16, 0, -16).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(-16, 0, 0).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(-16, 0, 16).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(-16, 0, -16).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(0, 0, 16).getChunk()).getHandle());
	      cs.add(((CraftChunk)l.clone().add(0, 0, -16).getChunk()).getHandle());
	      
	      PacketPlayOutMapChunkBulk packet = new PacketPlayOutMapChunkBulk(cs);
	      
	      // The block above is set to a different type while the packet goes out, then restored
	      // with its data.
	      Material t = l.clone().add(0, 1, 0).getBlock().getType();
	      byte d = l.clone().add(0, 1, 0).getBlock().getData();
	      l.clone().add(0, 1, 0).getBlock().setType(t == Material.STONE ? Material.GRASS : Material.STONE);
	      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
	      l.clone().add(0, 1, 0).getBlock().setTypeIdAndData(t.getId(), d, true);
	    }
	}
	
}
