// Stand-in for Minecraft's draw context (class_332): a type only.
package net.minecraft;

public class class_332 {
}
