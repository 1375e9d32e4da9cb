/*
 * Turns mouse-wheel scrolling into a direct jump to a hotbar slot on the client. The mouse mixin
 * calls triggerScrollUp or triggerScrollDown, which only set a flag, and the end-of-tick handler
 * registered in onInitializeClient clears each set flag and acts on it. The target slot comes from
 * the key currently bound to the matching key binding: the digit keys map to slots 0–8. That slot
 * is then written by reflection into a field of the player's method_31548 object. The two flags
 * are the only state shared between the scroll hook and the tick handler, so several scroll
 * notches within one tick give a single switch.
 */
package com.example.scrollkeybind;

import com.example.scrollkeybind.config.ModConfig;
import com.example.scrollkeybind.mixin.KeyBindingAccessor;

import java.lang.reflect.Field;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class ScrollKeybindMod implements ClientModInitializer {
    
    public static final String MOD_ID = "scrollkeybind";
    /**
     * Assigned in onInitializeClient and null until then, so the tick handler's slot lookup
     * depends on initialization having run.
     */
    public static class_304 scrollUpKeybind;
    public static class_304 scrollDownKeybind;
    
    /**
     * Set by triggerScrollUp and cleared by the tick handler; setting it again before the next
     * tick has no extra effect.
     */
    private static boolean scrollUpTriggered = false;
    private static boolean scrollDownTriggered = false;

    @Override
    public void onInitializeClient() {
        // Loads or creates scrollkeybind.json before the key bindings are registered.
        ModConfig.load();
        
        // Default: Key 5 (slot 4) para scroll up, Key 4 (slot 3) para scroll down
        scrollUpKeybind = KeyBindingHelper.registerKeyBinding(
            new class_304("key.scrollkeybind.scroll_up", class_3675.class_307.field_1668, 53, class_304.class_11900.field_62558)
        );
        
        scrollDownKeybind = KeyBindingHelper.registerKeyBinding(
            new class_304("key.scrollkeybind.scroll_down", class_3675.class_307.field_1668, 52, class_304.class_11900.field_62558)
        );
        
        // Up is handled before down, so if both flags are set in the same tick the down slot is
        // applied last and is the one that stays selected.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (scrollUpTriggered) {
                scrollUpTriggered = false;
                int slot = getSlotFromKeybind(scrollUpKeybind);
                executeScroll(client, slot, "Up");
            }
            
            if (scrollDownTriggered) {
                scrollDownTriggered = false;
                int slot = getSlotFromKeybind(scrollDownKeybind);
                executeScroll(client, slot, "Down");
            }
        });
    }
    
    /**
     * Reads the bound key through the accessor on every call, so a rebinding takes effect on the
     * next scroll; e.g. code 53 gives 53 − 49 = 4.
     */
    private int getSlotFromKeybind(class_304 keybind) {
        // Usa o accessor para obter a chave
        class_3675.class_306 key = ((KeyBindingAccessor)keybind).getBoundKey();
        int keyCode = key.method_1444();
        
        // Teclas 1-9 (GLFW_KEY_1 = 49, GLFW_KEY_9 = 57)
        if (keyCode >= 49 && keyCode <= 57) {
            return keyCode - 49; // Converte para 0-8 (slots do hotbar diretamente)
        }
        // Any other key code falls back to slot 0.
        return 0; // Default slot 0 - primeiro slot do hotbar
    }
    
    public static void triggerScrollUp() {
        scrollUpTriggered = true;
    }
    
    public static void triggerScrollDown() {
        scrollDownTriggered = true;
    }
    
    private void executeScroll(class_310 client, int slot, String direction) {
        class_746 player = client.field_1724;
        // When field_1724 is null the scroll is dropped, and its flag has already been cleared.
        if (player != null) {
            // Muda diretamente para o slot configurado
            setSelectedSlot(player, slot);
        }
    }
    
    private void setSelectedSlot(class_746 player, int slot) {
        try {
            // Clamped again so that only 0–8 can be written into the field.
            slot = Math.max(0, Math.min(8, slot));
            
            // getDeclaredField searches only the runtime class itself, not its superclasses; any
            // failure here or in setInt is swallowed below and the selected slot stays as it was.
            Field field = player.method_31548().getClass().getDeclaredField("field_7545");
            field.setAccessible(true);
            field.setInt(player.method_31548(), slot);
            
        } catch (Exception e) {
            // Silencioso - não printa stack trace
        }
    }
}
