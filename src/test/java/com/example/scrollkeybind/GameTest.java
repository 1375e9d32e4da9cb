/*
 * Runs host.Main in a child JVM that has the test's own JVM arguments and class path, passes the
 * command words as program arguments, and checks the tail of the child's combined output. Each
 * test keeps one temporary game folder under target/, which the first play call creates and later
 * calls in the same test reuse, so a config file written by one run is read by the next.
 * assertConfig reads that file back with all whitespace removed and compares it to the expected
 * JSON.
 */
package com.example.scrollkeybind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each test plays the example's commands in a game folder of its own under target/. */
class GameTest {
    /**
     * Prefix of a bind command: a test appends a key code, and UP + "57" rebinds scroll up to code
     * 57.
     */
    private static final String UP = "bind:key.scrollkeybind.scroll_up:";
    /**
     * The plain %d's take the arguments in order and %1$d, %2$d repeat them, so formatted(9, 1)
     * gives "Slot:, [9], 9, Scroll Down → Slot:, [1], 1,".
     */
    private static final String LABELS = "Slot:, [%d], %1$d, Scroll Down → Slot:, [%d], %2$d,";
    /**
     * Null until the first play call in a test, and then shared by that test's later runs.
     */
    private Path gameDir;

    private String play(String expected, String... commands) throws Exception {
        if (gameDir == null) {
            gameDir = Files.createTempDirectory(Path.of("target"), "game");
        }
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Copying the input arguments carries the test JVM's own flags, such as any agent, into
        // the child.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "host.Main"));
        command.addAll(List.of(commands));
        // Merging stderr into stdout puts stack traces into out, which then serves as the failure
        // message.
        Process game = new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true).start();
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        // Only the end of the output is checked, so the key lines printed at start-up may come
        // before expected.
        assertTrue(out.endsWith(expected), out);
        return out;
    }

    private void assertConfig(int up, int down) throws Exception {
        assertEquals("{\"scrollUpSlot\":" + up + ",\"scrollDownSlot\":" + down + "}",
            Files.readString(gameDir.resolve("config/scrollkeybind.json")).replaceAll("\\s", ""));
    }

    @Test
    void loadingRegistersBothKeyBindings() throws Exception {
        play("key key.scrollkeybind.scroll_up 53\nkey key.scrollkeybind.scroll_down 52\n");
    }

    @Test
    void wheelUpIsCancelledAndSeveralNotchesInOneTickMakeOneSwitchToTheUpSlot() throws Exception {
        // The second tick follows a rebind and no wheel events, so the slot stays 4.
        play("wheel 1 cancelled\nwheel 2 cancelled\nslot 4\nslot 4\n", "wheel:1", "wheel:2", "tick", UP + "57", "tick");
    }

    @Test
    void wheelDownSelectsTheDownSlotWhichWinsInTheSameTick() throws Exception {
        play("slot 3\nwheel 1 cancelled\nslot 4\nwheel 1 cancelled\nwheel -1 cancelled\nslot 3\n",
            "wheel:-1", "tick", "wheel:1", "tick", "wheel:1", "wheel:-1", "tick");
    }

    @Test
    void reboundKeyChoosesTheSlotAndKeysOutsideOneToNineGiveSlotZero() throws Exception {
        play("slot 8\nwheel 1 cancelled\nslot 0\n", UP + "57", "wheel:1", "tick", UP + "82", "wheel:1", "tick");
    }

    @Test
    void wheelGoesToTheGameWithAScreenOpenOrNoVerticalAndIsConsumedWithNoPlayer() throws Exception {
        // After leave, the wheel is still cancelled and the tick prints "slot none"; after join,
        // the new player's slot is 0.
        play("wheel 1 to the game\nslot 0\nscreen none\nwheel 0 to the game\nslot 0\nwheel 1 cancelled\nslot none\nslot 0\n",
            "open", "wheel:1", "tick", "esc", "wheel:0", "tick", "leave", "wheel:1", "tick", "join", "tick");
    }

    @Test
    void firstStartWritesDefaultsAndALaterStartReadsTheFileClamped() throws Exception {
        play("");
        assertConfig(1, 0);
        Files.writeString(gameDir.resolve("config/scrollkeybind.json"), "{\"scrollUpSlot\": 20, \"scrollDownSlot\": -3}");
        // The 20 and -3 in the file show as 9 and 1, each one more than the stored slot, just as
        // the displayed 5 and 9 below are saved as 4 and 8.
        assertTrue(play("", "config").contains(LABELS.formatted(9, 1)));
    }

    @Test
    void configScreenSavesBothSlotsOnSaveAndNothingOnEscape() throws Exception {
        // Opening Menu first makes it the config screen's parent, so save returns to "screen Menu
        // []".
        String out = play("screen Menu []\n", "open", "config", "slide:up:0.5", "slide:down:1", "save");
        assertTrue(out.contains(LABELS.formatted(2, 1)) && out.contains(LABELS.formatted(5, 9)), out);
        assertConfig(4, 8);
        play("screen Menu []\n", "open", "config", "slide:up:0", "esc");
        assertConfig(4, 8);
    }
}
