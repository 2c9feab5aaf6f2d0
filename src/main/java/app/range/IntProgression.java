package app.range;

/** Ints from first to last by step; last is the last value actually reached. */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    /** The last value of start, start + step, ... that does not pass end. */
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: start 1, end 9, step 3 gives (0 - 1) mod 3 = 2, so last is 7. If start >
            // end, last is end and the progression is empty.
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        // Reducing each operand first keeps the result in 0 until c and avoids overflow of a - b.
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public IntRangeIterator iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
