package com.talronex.util;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plugin's data folder. The constructor does not read it; reloadConfig or
 * the first getConfig does.
 */
public class ConfigMk {
	
	private final JavaPlugin plugin;
	private final File file;
	private FileConfiguration config;
	
	public ConfigMk(JavaPlugin plugin, String fileName){
		this.plugin = plugin;
		file = new File(plugin.getDataFolder(), fileName);
	}
	
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	
	public void saveConfig(){
		try {
			getConfig().save(file);
		} catch (IOException ex) {
			plugin.getLogger().log(Level.SEVERE, "Could not save config to " + file, ex);
		}
	}
}
