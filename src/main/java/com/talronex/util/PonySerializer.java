package com.talronex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

import net.minecraft.util.org.apache.commons.io.FileUtils;

/**
 * Keeps one file per player UUID under plugins/PonyPack/PLAYERS, a path relative to the server's
 * working directory.
 */
public class PonySerializer {
	
	/**
	 * A missing directory is made. Any other failure is printed and not rethrown, so callers are
	 * never told the save failed.
	 */
	public static void serialize(UUID playerID, Serializable player){
		try {
			String fileName = playerID + ".dat";
			
		     ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		     // The object is serialized into memory before the file is opened, so an error during
		     // writeObject leaves any earlier file as it was.
		     ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
		     objectOut.writeObject(player);
		     objectOut.flush();
		    
		     // Raw bytes are written so the binary stream survives the round trip
		     new File("plugins/PonyPack/PLAYERS/").mkdirs();
		     FileOutputStream writer = new FileOutputStream("plugins/PonyPack/PLAYERS/" + fileName);
		     writer.write(byteOut.toByteArray());
		     writer.close();
		    
		} catch (Exception ex) {
		     System.out.println(ex);
		}
	}
	
	/**
	 * Returns null on any failure, such as a missing file, corrupt data or a class that no longer
	 * matches.
	 */
	public static Serializable deserialize(UUID playerID){
		try {
			//Reads the serialized object from path
	          File file = new File("plugins/PonyPack/PLAYERS/" + playerID + ".dat");
	          byte[] bytes = FileUtils.readFileToByteArray(file);
	         
	         
	          //Deserializing code
	          ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
	          ObjectInputStream objectIn = new ObjectInputStream(byteIn);
	          return (Serializable) objectIn.readObject();
	         
	     } catch (Exception ex) {
	          return null;
	     } 
	}
	
	
}
