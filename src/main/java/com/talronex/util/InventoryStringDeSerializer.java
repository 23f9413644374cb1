/*
 * Turns an inventory into a one-line string and back, keeping each filled slot's index, material,
 * durability and amount.
 */
package com.talronex.util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The text form of an inventory: its size, then one "index#material#durability#amount" part for
 * each filled slot, all separated by ";". For example "27;3#WHEAT#0#5".
 */
public class InventoryStringDeSerializer {
	
	public static String InventoryToString(Inventory inv){
		// The size comes first, so that StringToInventory can create an inventory of the same size
		// before it fills any slot.
		String serialization = "" + inv.getSize();
		for(int i = 0; i < inv.getSize(); i++){
			ItemStack is = inv.getItem(i);
			// Empty and air slots are left out, so they stay empty when the string is read back.
			if(is != null && is.getType() != Material.AIR){
				serialization += ";" + i + "#" + is.getType().name() + "#" + is.getDurability() + "#" + is.getAmount();
			}
		}
		return serialization;
	}
	
	public static Inventory StringToInventory(String invString){
		// Part 0 is the size, and each later part is one slot.
		String[] serializedBlocks = invString.trim().split(";");
		Inventory deserializedInventory = Bukkit.createInventory(null, Integer.parseInt(serializedBlocks[0]));
		for(int i = 1; i < serializedBlocks.length; i++){
			String[] serializedItem = serializedBlocks[i].split("#");
			// The parts are index, material, durability and amount. The ItemStack constructor
			// takes amount before durability, so parts 3 and 2 are swapped. "3#WHEAT#0#5" puts 5
			// wheat with durability 0 in slot 3. An unknown material name or a bad number throws.
			deserializedInventory.setItem(Integer.parseInt(serializedItem[0]), new ItemStack(Material.valueOf(serializedItem[1]), Integer.parseInt(serializedItem[3]), Short.parseShort(serializedItem[2])));
		}
		return deserializedInventory;
	}
}
