/*
 * Backs PlatformRandom with the Random returned by a RandomHolder field.
 */
package app.random;

import java.util.Random;

public final class ThreadLocalRandom extends PlatformRandom {

    public final RandomHolder randomHolder = new RandomHolder();

    @Override
    public final Random getRandom() {
        return randomHolder.get();
    }
}
