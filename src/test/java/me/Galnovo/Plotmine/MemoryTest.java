/*
 * Checks that a player's chosen mine block is written to playerData.yml on quit and at stop and is
 * read back on join. It uses its own Host so its files start empty.
 */
package me.Galnovo.Plotmine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MemoryTest {

    @Test
    void theChosenBlockIsSavedOnQuitAndStopAndRestoredOnJoin() throws Exception {
        Host host = new Host();
        // Slot 0 of the default GUI holds STONE, so this click picks stone.
        host.type("join Admin", "pex user Admin add plotmine.admin", "join Ann", "join Quinn", "select Admin 0 0 0 1 1 1",
                "as Admin /plotmine create Ann", "as Admin /plotmine create Quinn", "as Quinn /plotmine", "click Quinn 0", "quit Quinn");
        assertTrue(host.read("playerData.yml").contains("CurrentBlock: stone"));
        String opened = host.type("join Quinn", "as Quinn /plotmine");
        assertTrue(opened.contains("lore [Current block: stone]"), opened);
        // Ann, an owner who lost Plotmine.use, comes back with no block held; stop still saves Quinn's.
        host.type("click Quinn 1", "quit Ann", "pex user Ann remove Plotmine.use", "join Ann", "stop");
        assertTrue(host.read("playerData.yml").contains("CurrentBlock: coal_ore"));
    }
}
