// Stand-in for the DisguiseCraft plug-in, written from what PonyPack calls: it keeps each player's disguise and shows nothing.
package pgDev.bukkit.DisguiseCraft.disguise;

public enum DisguiseType {
	Bat, Chicken, Cow, Horse, MushroomCow, Ocelot, Pig, Player, Sheep, Squid, Villager, Wolf
}
