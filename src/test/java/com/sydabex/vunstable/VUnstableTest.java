/*
 * Drives the whole plugin through Host, which is rebuilt for every test because JUnit makes a new
 * instance per test method: commands are dispatched, fish events fired and ticks advanced, then
 * results are read from the world. Each Host tick runs the world before the scheduler, so an
 * entity spawned by a scheduled task is not ticked until the next tick.
 */
package com.sydabex.vunstable;

import static org.junit.jupiter.api.Assertions.*;

import com.sydabex.vunstable.manager.ExplosionQueue;
import com.sydabex.vunstable.manager.RodManager;
import com.sydabex.vunstable.rod.RodType;

import host.Host;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World.Explosion;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

/** Each test starts the plugin on the stand-in server as the example host does. */
class VUnstableTest {

    private final Host host;
    private final List<Entity> entities;
    private final List<Explosion> explosions;

    VUnstableTest() throws ReflectiveOperationException {
        host = new Host();
        // Both lists belong to the world itself, not copies, so every later read sees what was
        // added or removed since.
        entities = host.world.getEntities();
        explosions = host.world.getExplosions();
    }

    private boolean command(CommandSender sender, String line) {
        return host.server.dispatchCommand(sender, line);
    }

    private List<String> tab(String... args) {
        return host.server.getPluginCommand("vunstable").tabComplete(host.player, "vunstable", args);
    }

    /** The player joins holding a plain rod in slot 0, so a rod got by command lands in slot 1. */
    private void holdNewRod(String type) {
        command(host.player, "vunstable get " + type);
        host.player.getInventory().setHeldItemSlot(1);
    }

    @Test
    void getGivesEachRodInAnyCase() {
        // Lower case here and upper case below both work; each new rod takes the next empty slot,
        // 1 then 2.
        assertTrue(command(host.player, "vunstable get nuke"));
        command(host.player, "vunstable get STAB");
        assertRod(host.player.getInventory().getItem(1), RodType.NUKE, "Nuke");
        assertRod(host.player.getInventory().getItem(2), RodType.STAB, "Stab");
    }

    private static void assertRod(ItemStack rod, RodType type, String name) {
        ItemMeta meta = rod.getItemMeta();
        assertEquals(Material.FISHING_ROD, rod.getType());
        assertEquals(Component.text(name), meta.displayName());
        assertEquals(63, ((Damageable) meta).getDamage());
        assertEquals(Map.of(Enchantment.UNBREAKING, 1), meta.getEnchants());
        assertEquals(type, RodManager.getRodType(rod));
    }

    @Test
    void tabCompletesGetThenRodTypes() {
        assertEquals(List.of("get"), tab(""));
        assertEquals(List.of("stab"), tab("get", "S"));
    }

    @Test
    void reelingNukeRodDropsTenArmedRingsAbovePlayer() {
        holdNewRod("nuke");
        // NUKE ignores the bobber and centres on the player at x 0.5, z 0.5; after 21 ticks every
        // ring is in place.
        host.fish(State.REEL_IN, new Location(host.world, 9, 64, 9));
        host.tick(21);

        Location at = host.player.getLocation();
        // Groups TNT by rounded horizontal distance from the player, e.g. a TNT at x 5.5, z 0.5
        // counts toward radius 5.
        Map<Long, Long> perRadius = entities.stream().collect(Collectors.groupingBy(
            tnt -> Math.round(Math.hypot(tnt.getLocation().getX() - at.getX(), tnt.getLocation().getZ() - at.getZ())),
            TreeMap::new, Collectors.counting()));
        assertEquals(List.of(5L, 10L, 15L, 20L, 25L, 30L, 35L, 40L, 45L, 50L), List.copyOf(perRadius.keySet()));
        assertEquals(Collections.nCopies(10, 200L), List.copyOf(perRadius.values()));
        // Every TNT is 67 blocks above the player's Y of 71, so at Y 138, with 40 fuse ticks left.
        assertTrue(entities.stream().allMatch(tnt -> tnt.getLocation().getY() == at.getY() + 67 && ((TNTPrimed) tnt).getFuseTicks() == 40));

        // The fuse drops by one each tick: 39 more ticks leave one and no explosion, the 40th sets
        // off all 10 rings of 200, giving 2000, and the TNT leaves the world.
        host.tick(39);
        assertTrue(explosions.isEmpty());
        host.tick(1);
        assertEquals(2000, explosions.size());
        assertTrue(entities.isEmpty());

        // A second nuke spawning while the first's cleanup is still due
        host.fish(State.REEL_IN, new Location(host.world, 9, 64, 9));
        // 21 ticks to lay the rings plus the 40-tick fuse, so the second 2000 have all gone off
        // too.
        host.tick(61);
        assertEquals(4000, explosions.size());
    }

    @Test
    void reelingStabRodDropsColumnAtBobber() {
        holdNewRod("stab");
        host.fish(State.IN_GROUND, new Location(host.world, 3.5, 64, -2.5));

        // 207 TNT in one column, one per block from Y 170 down to Y -36, in spawn order and
        // present before any tick runs.
        assertEquals(IntStream.iterate(170, y -> y - 1).limit(207).boxed().toList(),
            entities.stream().map(tnt -> tnt.getLocation().getBlockY()).toList());
        assertTrue(entities.stream().allMatch(tnt ->
            tnt.getLocation().getX() == 3.5 && tnt.getLocation().getZ() == -2.5 && ((TNTPrimed) tnt).getFuseTicks() == 10));

        // With a 10-tick fuse, nine ticks leave every TNT waiting and the tenth explodes all 207.
        host.tick(9);
        assertTrue(explosions.isEmpty());
        host.tick(1);
        assertEquals(207, explosions.size());
    }

    @Test
    void explosionQueueDrainsFiftyATickUntilDisabled() {
        ExplosionQueue queue = ((VUnstable) host.plugin).explosionQueue;
        Location at = new Location(host.world, 1, 2, 3);
        // A location with no world; the expected counts 50, 100, 120 show it neither makes an
        // explosion nor takes one of the first tick's 50 places.
        queue.queueExplosion(new Location(null, 1, 2, 3));
        for (int i = 0; i < 120; i++) queue.queueExplosion(at);

        for (int expected : new int[] {50, 100, 120}) {
            host.tick(1);
            assertEquals(expected, explosions.size());
        }
        // Queued explosions have power 6, no fire and no block damage, unlike the TNT's own.
        assertEquals(Collections.nCopies(120, new Explosion(at, 6, false, false)), explosions);

        // Once disabled, a newly queued explosion never runs, so the count stays at 120.
        host.plugin.onDisable();
        queue.queueExplosion(at);
        host.tick(1);
        assertEquals(120, explosions.size());
    }

    @Test
    void commandIgnoresBadInputAndSendersWithoutRights() {
        // A sender with every permission; its command succeeds, yet slot 1 stays empty, so nothing
        // goes to the player.
        CommandSender console = permission -> true;
        assertTrue(command(console, "vunstable get nuke"));
        // A missing rod type, an unknown one and a non-op sender each leave the inventory
        // unchanged.
        command(host.player, "vunstable get");
        command(host.player, "vunstable get banana");
        host.player.setOp(false);
        command(host.player, "vunstable get nuke");

        assertNull(host.player.getInventory().getItem(1));
        assertEquals(List.of(), tab(""));
    }

    @Test
    void onlyReelingInATaggedRodFires() {
        Location bobber = new Location(host.world, 0, 64, 0);
        host.fish(State.REEL_IN, bobber);

        ItemStack unknown = RodManager.createRod(RodType.STAB);
        ItemMeta meta = unknown.getItemMeta();
        // Overwrites the tag with a string that names no RodType.
        meta.getPersistentDataContainer().set(new NamespacedKey("vunstable", "rod_type"), PersistentDataType.STRING, "BANANA");
        unknown.setItemMeta(meta);
        host.player.getInventory().addItem(unknown);
        host.player.getInventory().setHeldItemSlot(1);
        host.fish(State.REEL_IN, bobber);

        command(host.player, "vunstable get stab");
        host.player.getInventory().setHeldItemSlot(2);
        // A real stab rod, but FISHING is the cast, not the reel, so it must not fire.
        host.fish(State.FISHING, bobber);

        // Even 30 ticks on, both lists are empty, so none of the three events spawned anything.
        host.tick(30);
        assertTrue(entities.isEmpty() && explosions.isEmpty());
    }
}
