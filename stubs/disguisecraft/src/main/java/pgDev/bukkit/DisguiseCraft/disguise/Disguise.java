// Stand-in for the DisguiseCraft plug-in, written from what PonyPack calls: it keeps each player's disguise and shows nothing.
package pgDev.bukkit.DisguiseCraft.disguise;

import java.util.LinkedList;

/** What a player is shown as: a type and its data (a player disguise's first datum is the name). */
public class Disguise {
	public int entityID;
	public DisguiseType type;
	public LinkedList<String> data = new LinkedList<String>();

	public Disguise(int entityID, DisguiseType type) {
		this.entityID = entityID;
		this.type = type;
	}

	public Disguise(int entityID, String data, DisguiseType type) {
		this(entityID, type);
		this.data.add(data);
	}

	@Override
	public Disguise clone() {
		Disguise copy = new Disguise(entityID, type);
		copy.data.addAll(data);
		return copy;
	}

	/** The data becomes this one datum. */
	public Disguise setSingleData(String datum) {
		data.clear();
		data.add(datum);
		return this;
	}

	public Disguise setType(DisguiseType type) {
		this.type = type;
		return this;
	}
}
