/*
 * Clamps a float or int value into the inclusive range from low to high.
 */
package com.yn.mini.view.behavior.base;

public class MathUtils {
    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
