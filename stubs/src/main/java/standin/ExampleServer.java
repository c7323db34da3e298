// Plays the Paper server's part for the example.
package standin;

import net.kyori.adventure.text.TextComponent;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        String yml = new String(ExampleServer.class.getResourceAsStream("/plugin.yml").readAllBytes());
        // Only the main entry of plugin.yml is read; a server reads the whole file.
        String main = yml.lines().filter(l -> l.startsWith("main:")).findFirst().orElseThrow().substring(5).trim();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        PluginManager manager = Bukkit.getPluginManager();
        plugin.onEnable();
        Player player = new Player();
        Bukkit.getOnlinePlayers().add(player);
        manager.callEvent(new PlayerJoinEvent(player));
        System.out.println("Discovered recipes: " + player.getDiscoveredRecipes().size());
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < args.length; i++) {
            String[] part = (args[i] + ":0").split(":");
            grid[i] = new ItemStack(Material.valueOf(part[0]));
            Damageable meta = (Damageable) grid[i].getItemMeta();
            meta.setDamage(Integer.parseInt(part[1]));
            grid[i].setItemMeta(meta);
        }
        Inventory inventory = new Inventory(grid);
        Recipe recipe = Bukkit.getCraftingRecipe(grid);
        if (recipe instanceof ShapelessRecipe shapeless) {
            inventory.setResult(shapeless.getResult().clone());
        }
        manager.callEvent(new PrepareItemCraftEvent(inventory, recipe));
        System.out.println("Prepared: " + describe(inventory.getResult()));
        CraftItemEvent craft = new CraftItemEvent(inventory, recipe);
        manager.callEvent(craft);
        System.out.println(craft.isCancelled() ? "Craft cancelled." : "Crafted: " + describe(inventory.getResult()));
        manager.disablePlugin(plugin);
    }

    static String describe(ItemStack item) {
        if (item == null) {
            return "no result";
        }
        Damageable meta = (Damageable) item.getItemMeta();
        return item.getType() + ", damage " + meta.getDamage() + "/" + item.getType().getMaxDurability() + ", glides: " + meta.isGlider()
                + ", lore " + meta.lore().stream().map(c -> ((TextComponent) c).content()).toList()
                + ", enchantments " + meta.getEnchants();
    }
}
