// Stand-in for the Bukkit API: loads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> root = null;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				root = new Yaml().load(reader);
			} catch (IOException e) {
				// A read failure is thrown here, unlike Bukkit, which logs it and returns an empty
				// configuration.
				throw new UncheckedIOException(e);
			}
		}
		return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
	}
}
