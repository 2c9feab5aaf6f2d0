/*
 * Iterates an arithmetic progression from first to last, tracking the next value and whether one
 * remains.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
        public final int step;
        public final int last;
        public boolean hasRemaining;
        public int next;

        public IntRangeIterator(int first, int last, int step) {
            this.step = step;
            this.last = last;
            boolean notEmpty;
            // A positive step needs first <= last; a zero or negative step needs first >= last,
            // else there is nothing to yield.
            if(step > 0) {
                if(first > last) {
                    notEmpty = false;
                } else {
                    notEmpty = true;}
            } else {
                if(first < last) {
                    notEmpty = false;
                } else {
                    notEmpty = true;}}

            this.hasRemaining = notEmpty;
            // An empty iterator parks next at last, so nextInt throws on its first call.
            this.next = this.hasRemaining ? first : last;
        }

        @Override
        public final boolean hasNext() {
            return this.hasRemaining;
        }

        @Override
        public final int nextInt() {
            int value = this.next;
            // The end is found by equality with last, so 1..3 with step 1 yields 1, 2, 3, and a
            // further call throws.
            if (value == this.last) {
                if (!this.hasRemaining) {
                    throw new NoSuchElementException();}
                this.hasRemaining = false;
            } else {
                this.next = step + value;}
            return value;
        }
    }
