// Stand-in for Minecraft's client (class_310): the player, the open screen and the mouse.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_312 mouse = new class_312();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Sets the open screen and initialises it at the window's size; null goes back to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = 854;
            screen.field_22790 = 480;
            screen.field_22793 = new class_327();
            screen.method_25426();
        }
    }
}
