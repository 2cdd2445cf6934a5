// Stand-in for the game's player connection.
package net.minecraft;

public class class_3244 {
    public class_2561 reason;
    public void method_52396(class_2561 reason) { this.reason = reason; }
}
