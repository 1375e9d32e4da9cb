/*
 * Intercepts mouse scrolling at the start of method_1598 while no screen is open. It turns the
 * scroll direction into a flag for ScrollKeybindMod and cancels the rest of the method. The slot
 * change itself happens later, at the end of the client tick.
 */
package com.example.scrollkeybind.mixin;

import com.example.scrollkeybind.ScrollKeybindMod;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
    
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void onMouseScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        
        // Não cancela se houver uma tela aberta (ex: inventário, chat)
        if (client.field_1755 != null) {
            return;
        }
        
        // Scroll para CIMA (vertical > 0)
        if (vertical > 0) {
            // Only strictly positive or negative values trigger a switch; a vertical of exactly
            // zero sets no flag and leaves the event uncancelled.
            ScrollKeybindMod.triggerScrollUp();
            ci.cancel();
        }
        // Scroll para BAIXO (vertical < 0)
        else if (vertical < 0) {
            ScrollKeybindMod.triggerScrollDown();
            ci.cancel();
        }
    }
}
