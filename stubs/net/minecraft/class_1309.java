// Stand-in for the game's living entity.
package net.minecraft;

public class class_1309 {}
