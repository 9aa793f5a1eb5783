// Example host: does the Paper server's part for this plugin on the stand-in API, and no more.
package host;

import com.sydabex.vunstable.manager.RodManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
    public final Server server = new Server();
    public final World world = new World(70);
    public final Player player = new Player("Steve", new Location(world, 0.5, 71, 0.5));
    public final JavaPlugin plugin;

    /** Loads the plugin that plugin.yml names, makes its commands, enables it and joins one op holding a plain rod. */
    @SuppressWarnings("unchecked")
    public Host() throws ReflectiveOperationException {
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            // Registered with no owner, permission or usage, while Paper reads all three from
            // plugin.yml into each command.
            server.register(name, new PluginCommand());
        }
        plugin.onEnable();
        // Paper joins players without op unless they are listed as operators; here the one player
        // is op, so the default-op vunstable.use permission holds.
        player.setOp(true);
        player.getInventory().addItem(new ItemStack(Material.FISHING_ROD));
    }

    public void fish(PlayerFishEvent.State state, Location bobber) {
        // The hook is a fixed point here, while Paper's is a thrown entity the server moves.
        server.getPluginManager().callEvent(new PlayerFishEvent(player, new FishHook(bobber), state));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
            server.getScheduler().tick();
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
        System.setErr(System.out);
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.act(line);
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
        }
        host.plugin.onDisable();
        System.out.println("plugin disabled");
    }

    private void act(String line) {
        String[] words = line.split(" ", -1);
        switch (words[0]) {
            case "tab" -> System.out.println(server.getPluginCommand(words[1])
                .tabComplete(player, words[1], Arrays.copyOfRange(words, 2, words.length)));
            case "op", "deop" -> {
                player.setOp(line.equals("op"));
                System.out.println("vunstable.use: " + player.hasPermission("vunstable.use"));
            }
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item == null) continue;
                    ItemMeta meta = item.getItemMeta();
                    String name = meta.displayName() instanceof TextComponent text ? text.content() : "-";
                    System.out.println(slot + ": " + item.getType() + " \"" + name + "\" damage " + ((Damageable) meta).getDamage()
                        + " " + meta.getEnchants() + " rod " + RodManager.getRodType(item));
                }
            }
            case "reel" -> fish(PlayerFishEvent.State.REEL_IN, new Location(world,
                Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "tick" -> {
                tick(Integer.parseInt(words[1]));
                System.out.println(world.getEntities().size() + " TNT alive, " + world.getExplosions().size() + " explosions");
            }
            default -> {
                if (!line.startsWith("/") || !server.dispatchCommand(player, line.substring(1))) System.out.println("Unknown command");
            }
        }
    }
}
