// Stand-in for Minecraft's player inventory (class_1661): only the selected hotbar slot.
package net.minecraft;

public class class_1661 {
    private int field_7545;

    public int getSelectedSlot() {
        return field_7545;
    }
}
