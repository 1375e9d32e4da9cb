// Stand-in for what Minecraft's widgets share: the message they show.
package net.minecraft;

public class Widget {
    public class_2561 message;

    public Widget(class_2561 message) {
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }
}
