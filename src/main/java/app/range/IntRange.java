/*
 * Closed integer range with step 1; first above last means empty.
 */
package app.range;

public final class IntRange extends IntProgression {
    public static final app.range.IntRange EMPTY = new app.range.IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        // All empty ranges compare equal, so 5..2 equals EMPTY (1..0); non-empty ones need
        // matching first and last.
        return obj instanceof IntRange ? (this.isEmpty() && ((IntRange)obj).isEmpty() ? true : (first == ((IntRange)obj).first ? last == ((IntRange)obj).last : false)) : false;
    }

    @Override
    public final int hashCode() {
        // Empty gives -1 to match equals; 2..5 gives 31*2+5 = 67.
        return this.isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }

}
