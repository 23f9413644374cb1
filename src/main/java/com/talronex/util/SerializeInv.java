package com.talronex.util;

import java.io.File;
import java.io.PrintWriter;
import java.util.UUID;

import net.minecraft.util.org.apache.commons.io.FileUtils;

import org.bukkit.inventory.Inventory;

public class SerializeInv {

	/**
	 * Writes plugins/PonyPack/PLAYERS/<uuid>.inv, replacing any earlier file, and makes the folder
	 * if it is missing. Any other failure is printed to standard output.
	 */
	public static void serialize(UUID playerID, Inventory inv){
		try{
			String fileName = playerID + ".inv";
			String serializedObject = InventoryStringDeSerializer.InventoryToString(inv);
			
			new File("plugins/PonyPack/PLAYERS/").mkdirs();
			PrintWriter out = new PrintWriter("plugins/PonyPack/PLAYERS/" + fileName);
		    out.print(serializedObject);
		    out.close();
		}
		 catch (Exception e) {System.out.println(e);  }
	}
	
	/**
	 * Returns null when the file is absent or cannot be read or parsed.
	 */
	public static Inventory deserialize(UUID playerID){
		try{
			File file = new File("plugins/PonyPack/PLAYERS/" + playerID +".inv");
			return InventoryStringDeSerializer.StringToInventory(FileUtils.readFileToString(file));
		}
		
		catch (Exception e) { return null;}
	}
}
