/*
 * Exposes the private bound-key field field_1655 of class_304 so getSlotFromKeybind can read the
 * key currently bound.
 */
package com.example.scrollkeybind.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingAccessor {
    @Accessor("field_1655")
    class_3675.class_306 getBoundKey();
}
