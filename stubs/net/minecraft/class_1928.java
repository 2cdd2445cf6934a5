// Stand-in for the game's rules, read from system properties.
package net.minecraft;

public class class_1928 {
    public static final String field_19389 = "keepInventory";

    public boolean method_8355(String rule) { return Boolean.getBoolean(rule); }
}
