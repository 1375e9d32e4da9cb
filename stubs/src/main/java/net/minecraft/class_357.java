// Stand-in for Minecraft's slider (class_357): a value from 0 to 1.
package net.minecraft;

public abstract class class_357 extends Widget {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(message);
        field_22753 = value;
    }

    /** Drags the handle to value and lets go. */
    public void drag(double value) {
        field_22753 = value;
        method_25346();
        method_25344();
    }

    protected abstract void method_25346();

    protected abstract void method_25344();
}
