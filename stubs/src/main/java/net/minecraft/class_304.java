// Stand-in for Minecraft's key binding (class_304): only what the mod and the stand-in host use.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    private class_3675.class_306 field_1655;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.field_1655 = new class_3675.class_306(code);
    }

    public void rebind(int code) {
        field_1655 = new class_3675.class_306(code);
    }

    public int code() {
        return field_1655.method_1444();
    }

    public static class class_11900 {
        public static final class_11900 field_62558 = new class_11900();
    }
}
