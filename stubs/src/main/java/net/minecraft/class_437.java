// Stand-in for Minecraft's screen (class_437): a title and the widgets it adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 title;
    public final List<Widget> widgets = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;

    public class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /**
     * This stub draws nothing, unlike Minecraft, whose screen draws its background here.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
