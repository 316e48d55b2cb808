// Stand-in for the Bukkit API: a section of a YAML configuration.
package org.bukkit.configuration;

public interface ConfigurationSection {
}
