/*
 * Draws random integers in an inclusive range from one shared Random.
 */
package com.valretro.brainmemory.Helpers;

import java.util.Random;

public class RandomHelper {

    private Random random = new Random();

    // Случайное число от min до max, обе границы включены.
    // With max one below min, as for an empty list, it gives min.
    public int nextInt(int min, int max) {
        // nextDouble stays below 1, so min 2, max 4 gives 2 plus 0, 1 or 2.
        return min + (int) (random.nextDouble() * (max - min + 1));
    }
}
