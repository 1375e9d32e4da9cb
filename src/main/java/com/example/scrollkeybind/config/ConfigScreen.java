/*
 * Builds a settings screen with two sliders that pick the up and down hotbar slots, shown as 1–9
 * while stored as 0–8. The constructor copies the clamped values from ModConfig.INSTANCE into
 * working fields, and the sliders change only those copies. Only the Save & Close button writes
 * them back through the ModConfig setters, each of which also saves the file. Closing by any other
 * route therefore leaves the config as it was.
 */
package com.example.scrollkeybind.config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

public class ConfigScreen extends class_437 {
    
    /**
     * Screen that method_25419 switches back to; whoever opens this screen passes itself in here.
     */
    private final class_437 parent;
    /**
     * Working copy in 0–8, changed by the slider and committed only by the save button.
     */
    private int scrollUpSlot;
    private int scrollDownSlot;
    private class_7842 upValueText;
    private class_7842 downValueText;
    
    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Scroll Keybind Config"));
        this.parent = parent;
        this.scrollUpSlot = ModConfig.INSTANCE.getScrollUpSlot();
        this.scrollDownSlot = ModConfig.INSTANCE.getScrollDownSlot();
        System.out.println("[ScrollKeybind] ConfigScreen opened with Up=" + (scrollUpSlot + 1) + ", Down=" + (scrollDownSlot + 1));
    }
    
    @Override
    protected void method_25426() {
        // The layout is computed from the current width and height each time this runs, with y
        // stepping down from a quarter of the height. The sliders start from the working copies,
        // so re-running this keeps unsaved slider positions.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;
        
        // Título
        class_7842 title = new class_7842(centerX - 100, y, 200, 20, class_2561.method_43470("§l§nScroll Keybind Settings"), this.field_22793);
        this.method_37063(title);
        
        y += 40;
        
        // Scroll Up - Label
        this.method_37063(new class_7842(centerX - 150, y, 100, 20, class_2561.method_43470("Scroll Up → Slot:"), this.field_22793));
        
        // Valor atual - Up
        upValueText = new class_7842(centerX + 60, y, 30, 20, class_2561.method_43470("[" + (scrollUpSlot + 1) + "]"), this.field_22793);
        this.method_37063(upValueText);
        
        // Slider Up
        double upInitialValue = scrollUpSlot / 8.0;
        // The initial value maps slot 0–8 onto the slider range 0–1, e.g. slot 4 starts at 0.5.
        class_357 upSlider = new class_357(centerX - 50, y - 5, 100, 20, class_2561.method_43470(String.valueOf(scrollUpSlot + 1)), upInitialValue) {
            @Override
            protected void method_25346() {
                // Reverses the mapping with rounding: a value of 0.6 gives 4.8, which rounds to 5
                // and is shown as 6. This only updates the slider text and the bracketed label.
                int slot = (int) Math.round(this.field_22753 * 8);
                this.method_25355(class_2561.method_43470(String.valueOf(slot + 1)));
                upValueText.method_25355(class_2561.method_43470("[" + (slot + 1) + "]"));
            }
            
            @Override
            protected void method_25344() {
                // Uses the same rounding as the label text, so the stored slot matches the number
                // displayed for that value.
                scrollUpSlot = (int) Math.round(this.field_22753 * 8);
                System.out.println("[ScrollKeybind] Up slot changed to: " + (scrollUpSlot + 1));
            }
        };
        this.method_37063(upSlider);
        
        y += 35;
        
        // Scroll Down - Label
        this.method_37063(new class_7842(centerX - 150, y, 100, 20, class_2561.method_43470("Scroll Down → Slot:"), this.field_22793));
        
        // Valor atual - Down
        downValueText = new class_7842(centerX + 60, y, 30, 20, class_2561.method_43470("[" + (scrollDownSlot + 1) + "]"), this.field_22793);
        this.method_37063(downValueText);
        
        // Slider Down
        double downInitialValue = scrollDownSlot / 8.0;
        // Same 0–1 mapping and rounding as the up slider, but it writes scrollDownSlot and
        // downValueText instead.
        class_357 downSlider = new class_357(centerX - 50, y - 5, 100, 20, class_2561.method_43470(String.valueOf(scrollDownSlot + 1)), downInitialValue) {
            @Override
            protected void method_25346() {
                int slot = (int) Math.round(this.field_22753 * 8);
                this.method_25355(class_2561.method_43470(String.valueOf(slot + 1)));
                downValueText.method_25355(class_2561.method_43470("[" + (slot + 1) + "]"));
            }
            
            @Override
            protected void method_25344() {
                scrollDownSlot = (int) Math.round(this.field_22753 * 8);
                System.out.println("[ScrollKeybind] Down slot changed to: " + (scrollDownSlot + 1));
            }
        };
        this.method_37063(downSlider);
        
        y += 50;
        
        // Texto informativo
        class_7842 info = new class_7842(centerX - 150, y, 300, 40, 
            class_2561.method_43470("§7Configure which hotbar slots to switch to when scrolling.\n§7Slots are numbered 1-9 from left to right."),
            this.field_22793);
        this.method_37063(info);
        
        y += 60;
        
        // Botão de salvar
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§aSave & Close"), (button) -> {
            System.out.println("[ScrollKeybind] Saving config: Up=" + (scrollUpSlot + 1) + ", Down=" + (scrollDownSlot + 1));
            // Each setter clamps and saves, so the file is written twice, once per slot, before
            // the screen closes.
            ModConfig.INSTANCE.setScrollUpSlot(scrollUpSlot);
            ModConfig.INSTANCE.setScrollDownSlot(scrollDownSlot);
            method_25419();
        }).method_46434(centerX - 100, y, 200, 20).method_46431());
    }
    
    @Override
    public void method_25419() {
        // Switches the client's current screen back to parent.
        this.field_22787.method_1507(parent);
    }
    
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
    }
}
