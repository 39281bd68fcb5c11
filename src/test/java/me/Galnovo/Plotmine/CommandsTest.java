/*
 * Drives the plug-in through one shared Host, typing console and player lines and checking the
 * printed text and the YAML files on disk. start builds the server once for the whole class and
 * gives Admin plotmine.admin, so every test shares that state and must pass whatever order JUnit
 * runs them in.
 */
package me.Galnovo.Plotmine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
    static Host host;
    /**
     * Taken once in start because each type call clears the output buffer, so the text printed
     * while enabling can only be read here.
     */
    static String enabled;

    @BeforeAll
    static void start() throws Exception {
        host = new Host();
        enabled = host.type();
        host.type("join Admin", "pex user Admin add plotmine.admin");
    }

    @Test
    void enableSavesTheFilesAndHooksWorldEdit() throws Exception {
        assertTrue(enabled.contains("saved the playerData.yml file!"), enabled);
        assertTrue(enabled.contains("Succesfully hooked in to WorldEdit!"), enabled);
        assertTrue(host.read("config.yml").contains("SetBlockMessage"));
        assertTrue(host.read("playerData.yml").startsWith("Users:"));
        assertTrue(host.read("plotmine.yml").contains("NameGui"));
        assertTrue(host.read("mines.yml").startsWith("Mines:"));
    }

    @Test
    void consoleGetsTheFixedMessage() {
        assertTrue(host.type("plotmine").contains("Plotmine is made by PluginAuthor and is powered by ExampleServer"));
    }

    @Test
    void helpListsTheCommandsThroughTheAlias() {
        // /pm only works if the server registers the alias from plugin.yml; the leading slash is
        // dropped before dispatch.
        String help = host.type("as Admin /pm help");
        assertTrue(help.contains("List of commands:"), help);
        assertTrue(help.contains("[Admin] /plotmine remove <playername> : Removes a plotmine from the entered player"), help);
    }

    @Test
    void unknownSubcommandGivesTheMessageAndTheUsage() {
        assertEquals("[Admin] Unknown plotmine command!\n[Admin] /plotmine [help|create <playername>|remove <playername>|reload]\n",
                host.type("as Admin /plotmine nothing"));
    }

    @Test
    void withoutPermissionOrPlotmineTheGuiStaysShut() {
        assertTrue(host.type("join Guest", "as Guest /plotmine").contains("[Guest] You don't have permission to do that!"));
        // Guest gets the permission but no plotmine was created for Guest, so the command now
        // fails on ownership instead of permission.
        assertTrue(host.type("pex user Guest add Plotmine.use", "as Guest /plotmine").contains("You don't have a plotmine!"));
    }

    @Test
    void reloadReadsTheFilesAgainAndRebuildsTheGui() throws Exception {
        // These edits stay on disk for the rest of the class; no other test here checks the prefix
        // or slot names, so the run order does not matter.
        host.write("plotmine.yml", host.read("plotmine.yml").replace("'&7Stone'", "'&7Smooth stone'"));
        host.write("config.yml", host.read("config.yml").replace("&5Plotmine", "&5Mines"));
        String reloaded = host.type("as Admin /plotmine reload");
        assertTrue(reloaded.contains("reloaded the playerData.yml file!\nreloaded the plotmine.yml file!\nreloaded the mines.yml file!"), reloaded);
        // create needs a selection first, and it is the region that create stores for Admin.
        String opened = host.type("select Admin 0 0 0 1 1 1", "as Admin /plotmine create Admin", "as Admin /plotmine");
        assertTrue(opened.contains("[Admin] [Mines] Created a plotmine for Admin!"), opened);
        assertTrue(opened.contains("slot 0: STONE, damage 0, amount 1, name Smooth stone"), opened);
    }
}
