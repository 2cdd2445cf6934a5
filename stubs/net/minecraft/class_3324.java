// Stand-in for the game's player manager.
package net.minecraft;

public record class_3324(class_3335 method_14563) {}
