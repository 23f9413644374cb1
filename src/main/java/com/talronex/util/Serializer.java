/*
 * Stores a Serializable player object in plugins/PonyPack/PLAYERS/<uuid>.dat using Java object
 * serialization, and reads it back. Saving prints any exception, and loading returns null on any
 * failure.
 */
package com.talronex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.UUID;

import net.minecraft.util.org.apache.commons.io.FileUtils;

public class Serializer {

	public static void serialize(UUID playerID, Serializable player){
		try{
			String fileName = playerID + ".dat";
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream so = new ObjectOutputStream(bo);
			so.writeObject(player);
			so.flush();
			// The bytes become text one char per byte (ISO-8859-1), so any byte survives, and
			// deserialize turns them back the same way.
			String serializedObject = bo.toString("ISO-8859-1");
			
			// The PLAYERS folder must already exist, because this method does not create it,
			// unlike SerializeInv.serialize.
			PrintWriter out = new PrintWriter("plugins/PonyPack/PLAYERS/" + fileName, "ISO-8859-1");
		    out.print(serializedObject);
		    out.close();
		}
		catch (Exception e) {System.out.println(e);  }
	}
	
	public static Serializable deserialize(UUID playerID){
		try{
			File file = new File("plugins/PonyPack/PLAYERS/" + playerID +".dat");
			String serializedObject = FileUtils.readFileToString(file, "ISO-8859-1");
			// Each char is mapped back to its original byte under the same charset used for
			// writing.
			byte b[] = serializedObject.getBytes("ISO-8859-1");
			ByteArrayInputStream bi = new ByteArrayInputStream(b);
			ObjectInputStream si = new ObjectInputStream(bi);
			// A missing file, corrupt data or an unknown class all end in the catch and return
			// null.
			return (Serializable) si.readObject();
		}
		
		catch (Exception e) { return null;}
	}
}
