// Stand-in for the game: starts the client and a player, runs the client entrypoints, then plays
// the commands given as arguments and prints what changed.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] commands) throws Exception {
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        for (class_304 keyBinding : KeyBindingHelper.REGISTERED) {
            System.out.println("key " + keyBinding.translationKey + " " + keyBinding.code());
        }
        for (String command : commands) {
            String[] word = command.split(":");
            class_437 screen = client.field_1755;
            switch (word[0]) {
                case "wheel" -> {
                    int before = client.mouse.gameScrolls;
                    // The handler is called directly with window 0 and no horizontal scroll,
                    // whereas in Minecraft GLFW's scroll callback supplies both.
                    client.mouse.method_1598(0, 0, Double.parseDouble(word[1]));
                    System.out.println("wheel " + word[1] + (client.mouse.gameScrolls == before ? " cancelled" : " to the game"));
                }
                case "tick" -> {
                    // A tick here only runs the end-of-tick listeners, unlike Minecraft's client
                    // tick, which also processes input, the world and the open screen.
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                    System.out.println("slot " + (client.field_1724 == null ? "none" : client.field_1724.method_31548().getSelectedSlot()));
                }
                case "bind" -> KeyBindingHelper.REGISTERED.stream().filter(keyBinding -> keyBinding.translationKey.equals(word[1]))
                    .forEach(keyBinding -> keyBinding.rebind(Integer.parseInt(word[2])));
                case "leave" -> client.field_1724 = null;
                case "join" -> client.field_1724 = new class_746();
                case "open" -> client.method_1507(new class_437(class_2561.method_43470("Menu")));
                case "config" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                    .getModConfigScreenFactory().create(screen));
                case "esc" -> screen.method_25419();
                case "slide" -> widget(screen, class_357.class, word[1].equals("up") ? 0 : 1).drag(Double.parseDouble(word[2]));
                case "save" -> widget(screen, class_4185.class, 0).press();
            }
            if (client.field_1755 != screen || "slide".equals(word[0])) {
                System.out.println("screen " + (client.field_1755 == null ? "none" : client.field_1755.title + " " + client.field_1755.widgets.stream().map(widget -> widget.message).toList()));
            }
        }
    }

    private static <T> T widget(class_437 screen, Class<T> type, int index) {
        return screen.widgets.stream().filter(type::isInstance).map(type::cast).toList().get(index);
    }
}
