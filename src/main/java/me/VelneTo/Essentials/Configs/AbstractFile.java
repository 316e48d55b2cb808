/*
 * Points a subclass at a YAML file in the plugin's data folder, creating it empty when absent, and
 * loads it into config for the subclass to use.
 */
package me.VelneTo.Essentials.Configs;

import java.io.File;
import java.io.IOException;

import me.VelneTo.Essentials.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class AbstractFile{
	//Set by Main before any file is made
	public static Main main;
	protected File file;
	protected FileConfiguration config;
	
	public AbstractFile(Main main, String fileName){
		file = new File(main.getDataFolder(), fileName);
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				// A failed create is only printed, so loading then finds no file and gives an
				// empty config.
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(file);
	}
}
