// Stand-in for Minecraft's mouse (class_312): the wheel handler that the mod's mixin injects into.
package net.minecraft;

public class class_312 {
    /** Wheel events that the game's own handling took. */
    public int gameScrolls;

    public void method_1598(long window, double horizontal, double vertical) {
        gameScrolls++;
    }
}
