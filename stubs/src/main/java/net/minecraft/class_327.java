// Stand-in for Minecraft's text renderer (class_327): a type only.
package net.minecraft;

public class class_327 {
}
