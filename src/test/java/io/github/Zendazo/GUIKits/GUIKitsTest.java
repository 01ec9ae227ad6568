/*
 * Runs the GUIKits plugin end to end through the stub Server. Each test writes YAML into a
 * temporary folder, enables the plugin from target/classes, then types player and console lines.
 * It checks the printed text, the saved YAML and the player's inventory. load must come first,
 * because run, read, icons and inv all rely on the server and folder it sets up. KCommands.kitMenu
 * and KCommands.slot are static and outlive each test, so load clears them before every new
 * server.
 */
package io.github.Zendazo.GUIKits;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GUIKitsTest {
    /**
     * Kits.yml with one kit in flow style: its GUI item is the numeric id 261, which the stub
     * Material table maps to BOW, and name and lore use & colour codes.
     */
    static final String OLD = "kits: {allKitsNames: [old], old: {GUIItem: '261', items: {'0': "
            + "{type: iron_sword, amount: 1, durability: 5, name: '&cBlade', lore: ['&aSharp'], enchants: ['damage_all:2']}}}}";
    @TempDir
    File dir;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    PlayerInventory inv;

    void load(String file, String yaml) throws Exception {
        new File(dir, "GUIKits").mkdirs();
        if (file != null) Files.write(new File(dir, "GUIKits/" + file).toPath(), yaml.getBytes());
        // A new server starts with an empty menu
        for (int i = 0; i < 9; i++) KCommands.kitMenu.setItem(i, null);
        KCommands.slot = 0;
        server = new Server(dir, new PrintStream(out, true));
        server.load(new File("target/classes"));
        inv = server.player.getInventory();
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString();
    }

    void expect(String text, String... lines) {
        assertTrue(run(lines).contains(text), out.toString());
    }

    String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(dir, "GUIKits/" + file).toPath()));
    }

    int icons(String kit) {
        // Each icon prints as "name <kit> " once colour codes are stripped, so splitting on that
        // text gives one more piece than there are icons: one pvp icon gives two pieces, so 1. The
        // trailing space keeps kit a from matching a name such as ab.
        return ChatColor.stripColor(KCommands.kitMenu.toString()).split("name " + kit + " ").length - 1;
    }

    @Test
    void enableWritesConfigAndKitsOpensMenuWithIcons() throws Exception {
        load("Kits.yml", OLD);
        assertEquals("GKits:\n  setAsOnlyItems: false\n", read("config.yml"));
        assertEquals("Window Kit Menu\n0: BOW x1 name old lore [Click to get the kit old]\n", run("/kits"));
    }

    @Test
    void createkitSavesInventoryOnce() throws Exception {
        load("Kits.yml", OLD);
        expect("don't have the permissions", "/createkit pvp chest");
        run("op", "/kit old", "give 322 5");
        expect("created the kit tank", "/createkit pvp chest", "/createkit tank 54");
        expect("Already a kit", "/createkit pvp chest");
        expect("Can't find a item", "/createkit x nosuch");
        assertEquals("/createkit <name> <item>\n", run("/createkit x"));
        assertTrue(read("Kits.yml").matches("(?s).*- pvp\n  - tank\n.*type: IRON_SWORD\n.*durability: 5\n.*name: \u00a7cBlade\n.*- \u00a7aSharp\n.*- DAMAGE_ALL:2\n.*amount: 5\n.*"));
        assertEquals(1, icons("pvp"));
    }

    @Test
    void kitAddsColouredItems() throws Exception {
        load("Kits.yml", OLD);
        expect("permission to use that kit", "/kit old");
        // The kit is asked for as Old but reported as old; give stone took slot 0, so the kit's
        // sword lands in slot 1.
        expect("You have got the kit old!", "perm gkit.old", "give stone", "/kit Old");
        assertEquals("IRON_SWORD x1 durability 5 name \u00a7cBlade lore [\u00a7aSharp] enchantments {DAMAGE_ALL=2}", inv.getItem(1).toString());
        expect("nope does not exist!", "op", "/kit nope");
        inv.clear();
        expect("You have got the kit none!", "/createkit none stone", "/kit none");
    }

    @Test
    void setAsOnlyItemsSavesArmourAndSlots() throws Exception {
        load("config.yml", "GKits: {setAsOnlyItems: true}");
        inv.setItem(5, new ItemStack(Material.ARROW, 3));
        inv.setHelmet(new ItemStack(Material.IRON_HELMET));
        // The kit is saved with the arrows in slot 5 and the helmet. The bow given afterwards goes
        // to slot 0 and the helmet is then removed, so the final inventory shows that /kit tank
        // replaced both.
        run("op", "/createkit tank stone", "give bow");
        inv.setHelmet(null);
        run("/kit tank");
        assertEquals("Inventory\n5: ARROW x3\nhelmet: IRON_HELMET x1\nchestplate: null\nleggings: null\nboots: null", inv.toString());
    }

    @Test
    void removekitDropsOnlyThatKitAndKitlistShowsTheRest() throws Exception {
        load(null, null);
        run("op", "give stone", "/createkit a stone", "/createkit b bow");
        expect("a was succesful remove", "/removekit a");
        assertTrue(read("Kits.yml").startsWith("kits:\n  allKitsNames:\n  - b\n  b:"));
        assertEquals(0, icons("a"));
        assertEquals(1, icons("b"));
        assertEquals("[GKits] Kit List:\n- b\n", run("/kitlist"));
        expect("a does not exist!", "/removekit a");
        // Ten kits: nine have an icon
        for (char c = 'c'; c < 'l'; c++) run("/createkit " + c + " stone");
        // run resets out on each call, so this is the output of the tenth /createkit alone.
        assertEquals("[GKits] You have succesful created the kit k!\n", out.toString());
        expect("b was succesful remove", "/removekit b");
        // Without the slash the line comes from the console, not the player.
        assertEquals("You have to be a player\n", run("kitlist"));
    }

    @Test
    void clickGivesKitOnlyWithPermission() throws Exception {
        load("Kits.yml", OLD);
        // click 1 hits an empty menu slot, which the stub passes as AIR, and -999 passes a null
        // item; neither click is cancelled.
        expect("Click taken\nClick taken", "/kits", "click 1", "click -999");
        assertEquals("Window closed\n[GKits] You don't have the permission to use that kit\nClick cancelled\n", run("click 0"));
        run("perm gkit.old", "/kits");
        assertEquals("Window closed\n[GKits] You have got the kit old!\nClick cancelled\n", run("click 0"));
    }
}
