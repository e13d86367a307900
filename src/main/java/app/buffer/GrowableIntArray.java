/*
 * An int buffer whose backing array grows on demand, with count giving how many leading slots are
 * in use.
 */
package app.buffer;

import lang.IntArrayHolder;

import java.util.Arrays;

public final class GrowableIntArray extends ArrayBufferBase {

    public int[] values;
    public int count;

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        if (values.length < minCapacity) {
            // Doubles the length, but jumps straight to minCapacity when doubling is not enough:
            // length 4 with minCapacity 6 gives 8, and with minCapacity 10 gives 10.
            int newSize = values.length * 2;
            if (minCapacity >= newSize) {
                newSize = minCapacity;
            }
            int[] tmp = Arrays.copyOf(values, newSize);
            values = tmp;
        }
    }

    @Override
    public final Object snapshot() {
        // Copies only the first count values, so spare capacity never appears in the snapshot.
        int[] res = Arrays.copyOf(values, count);
        return new IntArrayHolder(res);
    }
}
