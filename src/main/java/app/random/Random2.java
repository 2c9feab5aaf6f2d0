/*
 * Defines an int generator whose subclasses supply nextInt and nextBits, and derives
 * nextIntInRange from them for a half-open range. DEFAULT forwards every call to PLATFORM, a
 * ThreadLocalRandom.
 */
package app.random;

import java.io.Serializable;

public abstract class Random2 {
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final Random2 PLATFORM = new ThreadLocalRandom();

    public static final class DefaultRandom extends Random2 implements Serializable {
        @Override
        public int nextInt() {
            return PLATFORM.nextInt();
        }

        @Override
        public int nextBits(int bitCount) {
            return PLATFORM.nextBits(bitCount);
        }

        @Override
        public int nextIntInRange(int from, int until) {
            return PLATFORM.nextIntInRange(from, until);
        }
    }

    public abstract int nextInt();

    public abstract int nextBits(int bitCount);

    public int nextIntInRange(int from, int until) {
        int n;
        if (!(until > from)) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        int i = until - from;
        if (i > 0 || i == Integer.MIN_VALUE) {
            // Power-of-two span: from 10 until 18 gives span 8, nextBits(3) yields 0 to 7, and the
            // result is 10 to 17.
            if (((-i) & i) == i) {
                n = nextBits(31 - Integer.numberOfLeadingZeros(i));
            } else {
                do {
                    n = nextInt() >>> 1;
                } while (((i - 1) + (n - (n % i))) < 0);
                n %= i;
            }
            from += n;
        } else {
            // A span wider than 2^31, which wraps negative, is handled by drawing full ints until
            // one falls in range.
            int nextInt;
            while (true) {
                nextInt = nextInt();
                if (from <= nextInt && nextInt < until) {
                    break;
                }
            }
            from = nextInt;
        }
        return from;
    }
}
