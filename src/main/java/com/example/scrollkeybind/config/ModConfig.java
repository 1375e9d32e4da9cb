/*
 * Holds the two persisted hotbar slots as a Gson-serialized singleton, stored in
 * scrollkeybind.json in the loader's config directory. load replaces INSTANCE with the parsed
 * file, or writes the defaults when no file exists. The setters clamp and save at once. The
 * getters clamp again, so values edited by hand into the file still come out as 0–8.
 */
package com.example.scrollkeybind.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("scrollkeybind.json");
    
    /**
     * load replaces this object entirely, so a reference taken before load keeps pointing at the
     * defaults.
     */
    public static ModConfig INSTANCE = new ModConfig();
    
    /**
     * Public so Gson can fill it; callers read it through the clamping getter.
     */
    public int scrollUpSlot = 1;    // Padrão: slot 1 (key 2)
    public int scrollDownSlot = 0;  // Padrão: slot 0 (key 1)
    
    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                // Gson builds the object through the implicit no-argument constructor, so a field
                // missing from the file keeps its initializer value.
                INSTANCE = GSON.fromJson(json, ModConfig.class);
                System.out.println("[ScrollKeybind] Config loaded: Up=" + (INSTANCE.scrollUpSlot + 1) + ", Down=" + (INSTANCE.scrollDownSlot + 1));
            } catch (IOException e) {
                // On a read error INSTANCE keeps its defaults and the file is left unchanged.
                System.err.println("[ScrollKeybind] Failed to load config: " + e.getMessage());
            }
        } else {
            System.out.println("[ScrollKeybind] No config found, creating default");
            save();
        }
    }
    
    public static void save() {
        try {
            Files.writeString(CONFIG_PATH, GSON.toJson(INSTANCE));
            System.out.println("[ScrollKeybind] Config saved: Up=" + (INSTANCE.scrollUpSlot + 1) + ", Down=" + (INSTANCE.scrollDownSlot + 1));
        } catch (IOException e) {
            System.err.println("[ScrollKeybind] Failed to save config: " + e.getMessage());
        }
    }
    
    public int getScrollUpSlot() {
        // e.g. a stored 12 reads as 8, and -3 reads as 0.
        return Math.max(0, Math.min(8, scrollUpSlot));
    }
    
    public int getScrollDownSlot() {
        return Math.max(0, Math.min(8, scrollDownSlot));
    }
    
    public void setScrollUpSlot(int slot) {
        this.scrollUpSlot = Math.max(0, Math.min(8, slot));
        save();
    }
    
    public void setScrollDownSlot(int slot) {
        this.scrollDownSlot = Math.max(0, Math.min(8, slot));
        save();
    }
}
