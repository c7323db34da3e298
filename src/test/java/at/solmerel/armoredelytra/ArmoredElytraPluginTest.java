/*
 * Drives the plugin through the stub server. Each test starts with one online player and a freshly
 * enabled plugin, and ends by removing that player and disabling the plugin, so the next test can
 * enable again against the static Bukkit stub. Most tests build events by hand, send them through
 * the plugin manager, and then check the result or the cancelled flag. ArmoredElytraItems.combine
 * and MergeRules.damage are also called directly to pin the merge rules with exact numbers.
 */
package at.solmerel.armoredelytra;

import static org.bukkit.Material.*;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Consumer;
import net.kyori.adventure.text.TextComponent;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.CrafterCraftEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.Damageable;
import org.junit.jupiter.api.*;

class ArmoredElytraPluginTest {
    /**
     * This player is online when the plugin enables, so enableRegistersRecipesUntilDisabled can
     * count the six recipes it was given then.
     */
    private final Player online = new Player();
    private final ArmoredElytraPlugin plugin = new ArmoredElytraPlugin();
    private final ArmoredElytraItems items = new ArmoredElytraItems(new NamespacedKey(plugin, "armored_elytra"));
    /**
     * A chestplate at 100 of 528 and an elytra at 216 of 432 (the stub's maxima). Merging them is
     * expected to give damage 264, the same value MergeRules.damage(100, 528, 216, 432) returns.
     */
    private final ItemStack[] pair = {item(DIAMOND_CHESTPLATE, 100), item(ELYTRA, 216)};
    /**
     * This recipe is never registered. It stands for any recipe other than the merge.
     */
    private final Recipe other = new ShapelessRecipe(new NamespacedKey("test", "other"), new ItemStack(DIAMOND));

    @BeforeEach
    void enable() {
        // The online list is static in the stub, so the player must be added before onEnable and
        // removed again after each test.
        Bukkit.getOnlinePlayers().add(online);
        plugin.onEnable();
    }

    @AfterEach
    void disable() {
        Bukkit.getOnlinePlayers().remove(online);
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    /**
     * Builds a one-item stack and edits its meta as Damageable. The stub gives every type
     * damageable meta, and setItemMeta stores a copy of the edited meta.
     */
    static ItemStack item(Material type, Consumer<Damageable> edit) {
        ItemStack item = new ItemStack(type);
        Damageable meta = (Damageable) item.getItemMeta();
        edit.accept(meta);
        item.setItemMeta(meta);
        return item;
    }

    static ItemStack item(Material type, int damage) {
        return item(type, meta -> meta.setDamage(damage));
    }

    static ItemStack enchanted(Material type, Map<Enchantment, Integer> enchants) {
        return item(type, meta -> enchants.forEach((enchant, level) -> meta.addEnchant(enchant, level, true)));
    }

    ItemStack combine(ItemStack... matrix) {
        return items.combine(matrix);
    }

    ItemStack armored() {
        return combine(pair);
    }

    /**
     * Checks the exact damage, that the piece glides and is marked armored, and that its lore is
     * the single plain line Armored Elytra.
     */
    void assertArmored(ItemStack item, int damage) {
        Damageable meta = (Damageable) item.getItemMeta();
        assertEquals(damage, meta.getDamage());
        assertTrue(meta.isGlider() && items.isArmored(item));
        assertEquals(List.of("Armored Elytra"), meta.lore().stream().map(line -> ((TextComponent) line).content()).toList());
    }

    static <E extends Event> E call(E event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Presets the result to a diamond. A null result after an event then shows that a listener
     * cleared it, not that it was never set.
     */
    static Inventory grid(ItemStack... matrix) {
        Inventory inventory = new Inventory(matrix);
        inventory.setResult(new ItemStack(DIAMOND));
        return inventory;
    }

    static CrafterCraftEvent crafter(Recipe recipe, ItemStack... matrix) {
        // The crafter's block state holds the ingredients, while the event's own inventory starts
        // with a null result, so handlers must read the matrix from the block.
        return call(new CrafterCraftEvent(() -> (Crafter) () -> new Inventory(matrix), recipe, null));
    }

    /**
     * Presets a plain diamond chestplate at damage 264 as the station's output, then sends the
     * event through the listeners twice. The returned result is what the second pass leaves.
     */
    static ItemStack prepare(InventoryEvent event) {
        event.setResult(item(DIAMOND_CHESTPLATE, 264));
        call(event);
        return call(event).getResult();
    }

    @Test
    void enableRegistersRecipesUntilDisabled() {
        assertEquals(6, online.getDiscoveredRecipes().size());
        // While the first instance is enabled, a second instance must fail with
        // IllegalStateException. Disabling and re-enabling the same instance must succeed, which
        // leaves it enabled for the teardown.
        assertThrows(IllegalStateException.class, new ArmoredElytraPlugin()::onEnable);
        Bukkit.getPluginManager().disablePlugin(plugin);
        plugin.onEnable();
    }

    @Test
    void joiningPlayerDiscoversTheRecipes() {
        Player player = new Player();
        call(new PlayerJoinEvent(player));
        assertEquals(6, player.getDiscoveredRecipes().size());
    }

    @Test
    void craftingTableMergesOrRefuses() {
        Recipe recipe = Bukkit.getCraftingRecipe(pair);
        assertArmored(call(new PrepareItemCraftEvent(grid(pair), recipe)).getResult(), 264);
        // The actual craft of the same pair must also yield the armored piece, even though this
        // inventory has no preset result.
        assertArmored(call(new CraftItemEvent(new Inventory(pair), recipe)).getResult(), 264);
        // An elytra at 431 of 432 is refused. The prepared result is null, and the craft is
        // cancelled with its result cleared.
        ItemStack[] worn = {pair[0], item(ELYTRA, 431)};
        assertNull(call(new PrepareItemCraftEvent(grid(worn), recipe)).getResult());
        CraftItemEvent refused = call(new CraftItemEvent(grid(worn), recipe));
        assertTrue(refused.isCancelled());
        assertNull(refused.getResult());
    }

    @Test
    void armoredPieceIsBarredFromOtherRecipes() {
        // Without the plugin, the stick and the armored piece would keep the preset diamond from
        // the unrelated recipe.
        assertNull(call(new PrepareItemCraftEvent(grid(armored(), new ItemStack(STICK)), other)).getResult());
        assertTrue(call(new CraftItemEvent(grid(armored(), new ItemStack(STICK)), other)).isCancelled());
    }

    @Test
    void crafterMergesOrCancels() {
        Recipe recipe = Bukkit.getCraftingRecipe(pair);
        assertArmored(crafter(recipe, pair).getResult(), 264);
        // Even an undamaged chestplate cannot take an elytra at 431 of 432 in the crafter, so the
        // event is cancelled.
        assertTrue(crafter(recipe, item(DIAMOND_CHESTPLATE, 0), item(ELYTRA, 431)).isCancelled());
        assertTrue(crafter(other, armored(), new ItemStack(STICK)).isCancelled());
        // A block whose state is not a Crafter is left alone, so the event stays uncancelled.
        assertFalse(call(new CrafterCraftEvent(() -> new BlockState() {}, recipe, null)).isCancelled());
    }

    @Test
    void anvilKeepsArmorButRefusesArmoredSacrifice() {
        // With the armored piece alone in the first anvil slot, the plain preset output must come
        // back armored at 264. With an armored piece as the second input, the output is emptied.
        assertArmored(prepare(new PrepareAnvilEvent(new Inventory(armored(), null))), 264);
        assertNull(prepare(new PrepareAnvilEvent(new Inventory(item(DIAMOND_CHESTPLATE, 0), armored()))));
    }

    @Test
    void grindstoneKeepsLoneArmorButRefusesMix() {
        // Alone in the grindstone's second slot, the armored piece keeps an armored output. Paired
        // with a plain chestplate, the output is cleared.
        assertArmored(prepare(new PrepareGrindstoneEvent(new Inventory(null, armored()))), 264);
        assertNull(prepare(new PrepareGrindstoneEvent(new Inventory(armored(), item(DIAMOND_CHESTPLATE, 0)))));
    }

    @Test
    void damageRuleAndItsRefusals() {
        // Worked case: the elytra's worn share 216/432 = 0.5 is larger than the chestplate's
        // 100/528, and 0.5 × 528 = 264.
        assertEquals(264, MergeRules.damage(100, 528, 216, 432));
        // Each row throws: a chestplate one point from breaking, an elytra one point from
        // breaking, and a 10-durability chestplate with an elytra at 429 of 432.
        for (int[] in : new int[][] {{527, 528, 0, 432}, {0, 528, 431, 432}, {0, 10, 429, 432}}) {
            assertThrows(IllegalArgumentException.class, () -> MergeRules.damage(in[0], in[1], in[2], in[3]));
        }
    }

    @Test
    void combineRefusalsAndPerItemMax() {
        ItemStack wings = item(ELYTRA, 216);
        // Each of these returns null: a stack of two chestplates, an already armored piece, a
        // chestplate already set to glide, two chestplates in one grid, and a stray stick.
        assertNull(combine(new ItemStack(DIAMOND_CHESTPLATE, 2), wings));
        assertNull(combine(armored(), wings));
        assertNull(combine(item(DIAMOND_CHESTPLATE, meta -> meta.setGlider(true)), wings));
        assertNull(combine(item(IRON_CHESTPLATE, 0), item(DIAMOND_CHESTPLATE, 0), wings));
        assertNull(combine(item(DIAMOND_CHESTPLATE, 0), wings, new ItemStack(STICK)));
        // The meta's max damage of 1001 replaces the chestplate's 528. Half of 1001 is 500.5, and
        // the expected damage is 501.
        assertArmored(combine(item(DIAMOND_CHESTPLATE, meta -> meta.setMaxDamage(1001)), wings), 501);
    }

    @Test
    void enchantmentsMergeOrRefuse() {
        ItemStack chest = enchanted(DIAMOND_CHESTPLATE, Map.of(UNBREAKING, 3, PROTECTION, 1, SHARPNESS, 2));
        // Shared enchantments keep the higher level: Unbreaking 3 over 1, Protection 4 over 1.
        // Sharpness, which the stub says cannot go on a chestplate, survives at 2 because both
        // pieces have it at 2.
        assertEquals(Map.of(UNBREAKING, 3, PROTECTION, 4, SHARPNESS, 2),
                combine(chest, enchanted(ELYTRA, Map.of(UNBREAKING, 1, PROTECTION, 4, SHARPNESS, 2))).getItemMeta().getEnchants());
        // A higher Sharpness on the elytra is refused, as is Blast Protection, which conflicts
        // with Protection in the stub.
        assertNull(combine(chest, enchanted(ELYTRA, Map.of(SHARPNESS, 3))));
        assertNull(combine(chest, enchanted(ELYTRA, Map.of(BLAST_PROTECTION, 1))));
    }
}
