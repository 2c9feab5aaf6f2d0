/*
 * Implements Random2 over a java.util.Random that each subclass supplies through getRandom.
 */
package app.random;

import java.util.Random;

public abstract class PlatformRandom extends Random2 {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextBits(int bitCount) {
        // The sign mask makes bitCount 0 yield 0.
        return (-bitCount) >> 31 & (getRandom().nextInt() >>> (32 - bitCount));
    }
}
