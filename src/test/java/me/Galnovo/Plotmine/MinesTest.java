/*
 * Covers creating, using and removing plotmines on one shared Host. Admin selects a box, creates a
 * plotmine for a player, and the tests check the chat, the permission change and what lands in
 * mines.yml and playerData.yml. create gives each test a fresh player, so tests stay independent
 * of order.
 */
package me.Galnovo.Plotmine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MinesTest {
    static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = new Host();
        host.type("join Admin", "pex user Admin add plotmine.admin");
    }

    /** The admin gives the player a plotmine over the blocks from 10 60 10 to 12 61 11. */
    static String create(String name) {
        // Joins the player, sets Admin's selection to the box again and creates the plotmine,
        // returning everything printed.
        return host.type("join " + name, "select Admin 10 60 10 12 61 11", "as Admin /plotmine create " + name);
    }

    @Test
    void createSavesTheRegionAndTheOwner() throws Exception {
        String created = create("Bob");
        assertTrue(created.contains("[Admin] [Plotmine] Created a plotmine for Bob!"), created);
        assertTrue(created.contains("[Bob] [Plotmine] You have been given a plotmine!"), created);
        assertTrue(created.contains("Permission Plotmine.use added to Bob"), created);
        // The stored corners are the selection's minimum and maximum as doubles: x 10 to 12, y 60
        // to 61, z 10 to 11.
        assertTrue(host.read("mines.yml").contains("    Name: Bob\n    World: world\n    Location:\n      minX: 10.0\n      minY: 60.0\n      minZ: 10.0\n      maxX: 12.0\n      maxY: 61.0\n      maxZ: 11.0\n"));
        // A new owner starts with air, damage 0, and records who made the plotmine.
        assertTrue(host.read("playerData.yml").contains("    Name: Bob\n    CurrentBlock: air\n    CurrentDamage: 0\n    MadeBy: Admin\n"));
        // The name is typed as lee, but the message expects Lee, the name the player joined with.
        assertTrue(host.type("join Lee", "as Admin /plotmine create lee").contains("Permission Plotmine.use added to Lee"));
    }

    @Test
    void createRefusesWhatItChecks() {
        assertTrue(host.type("as Admin /plotmine create").contains("[Admin] [Plotmine] /plotmine create <playername>"));
        assertTrue(host.type("as Admin /plotmine create Bob Carol").contains("Only one argument is allowed!"));
        assertTrue(host.type("as Admin /plotmine create Nobody").contains("That player must be online!"));
        // Eve has the admin permission but never selected anything, and only Admin's selection is
        // ever set.
        assertTrue(host.type("join Eve", "pex user Eve add plotmine.admin", "as Eve /plotmine create Admin").contains("[Eve] [Plotmine] Select a region first"));
        create("Dora");
        assertTrue(create("Dora").contains("[Admin] [Plotmine] Dora already has a plotmine!"));
    }

    @Test
    void ownerOpensTheGuiShowingTheCurrentBlock() {
        create("Gus");
        String opened = host.type("as Gus /plotmine");
        // The GUI has 9 slots and slot 0 is listed first.
        assertTrue(opened.startsWith("[Gus] opens inventory [Plotmine] (9 slots)\n[Gus]   slot 0: STONE"), opened);
        // Slot 8 is the reset button; its lore shows the owner's current block, air for a new
        // owner.
        assertTrue(opened.contains("[Gus]   slot 8: REDSTONE, damage 0, amount 1, name Click to reset your mine, lore [Current block: air]"), opened);
    }

    @Test
    void clickingABlockChoosesItAndIsCancelled() {
        create("Cleo");
        host.type("as Cleo /plotmine");
        // A click on slot 5 is expected to print nothing.
        assertEquals("", host.type("click Cleo 5"));
        assertTrue(host.type("click Cleo 2").contains("[Cleo] [Plotmine] Your mine block is now iron_ore"));
        String opened = host.type("as Cleo /plotmine");
        assertTrue(opened.contains("slot 2: IRON_ORE"), opened);
        assertTrue(opened.contains("lore [Current block: iron_ore]"), opened);
    }

    @Test
    void resetFillsTheMineWithTheChosenBlock() {
        create("Rex");
        host.type("as Rex /plotmine", "click Rex 1");
        // Slot 1 picks coal_ore. 13 60 10 is one past maxX and 10 59 10 one below minY, so only
        // the first two probed blocks lie inside the box.
        String reset = host.type("click Rex 8", "block 10 60 10", "block 12 61 11", "block 13 60 10", "block 10 59 10");
        // The reset click closes the inventory before the mine is filled.
        assertEquals("[Rex] closes the inventory\n[Rex] [Plotmine] Your mine has been reset!\n"
                + "block 10 60 10: COAL_ORE, data 0\nblock 12 61 11: COAL_ORE, data 0\n"
                + "block 13 60 10: AIR, data 0\nblock 10 59 10: AIR, data 0\n", reset);
    }

    @Test
    void removeTakesTheOwnerAndTheRegion() throws Exception {
        create("Remy");
        String removed = host.type("as Admin /plotmine remove Remy");
        assertTrue(removed.contains("[Admin] [Plotmine] Removed the plotmine of Remy!"), removed);
        assertTrue(removed.contains("Permission Plotmine.use removed from Remy"), removed);
        assertFalse(host.read("playerData.yml").contains("Remy"));
        assertFalse(host.read("mines.yml").contains("Remy"));
        // With the permission revoked, Remy fails the permission check before the ownership check.
        assertTrue(host.type("as Remy /plotmine").contains("[Remy] You don't have permission to do that!"));
        create("Lou");
        // Removal finds the player when the name is typed in lower case too.
        assertTrue(host.type("as Admin /plotmine remove lou").contains("Permission Plotmine.use removed from Lou"));
    }

    @Test
    void removeRefusesWhatItChecks() {
        assertTrue(host.type("as Admin /plotmine remove").contains("[Admin] [Plotmine] /plotmine remove <playername>"));
        assertTrue(host.type("as Admin /plotmine remove Bob Carol").contains("Only one argument is allowed!"));
        assertTrue(host.type("as Admin /plotmine remove Nobody").contains("That player must be online!"));
        assertTrue(host.type("as Admin /plotmine remove Admin").contains("[Admin] [Plotmine] Admin doesn't have a plotmine!"));
    }
}
