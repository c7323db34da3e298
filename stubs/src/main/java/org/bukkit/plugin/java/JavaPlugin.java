// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public abstract class JavaPlugin {
    public void onEnable() {}
    public void onDisable() {}
    /**
     * Class simple name here; Bukkit uses the plugin.yml name.
     */
    public String getName() { return getClass().getSimpleName(); }
    public Logger getLogger() { return Logger.getLogger(getName()); }
}
