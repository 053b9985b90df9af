/*
 * Returns a uniform random int in [min, max]; max is the first argument.
 */
package com.pelvelio.www.utillibrary;

import java.util.Random;

/**
 * 数学工具
 */
public class MathUtil {

    /**
     * min到max之间（含两端）的随机整数
     */
    public static int getRandomNumber(int max, int min) {
        // Example getRandomNumber(5, 1): nextInt(5) gives 0 to 4, plus 1 gives 1 to 5.
        return min + new Random().nextInt(max - min + 1);
    }
}
