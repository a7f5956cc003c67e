/*
 * Stores distinct non-null values in one array, each placed at the slot got by mixing its hash
 * code and masking it to the table length. add probes forward from that slot until it meets an
 * equal value or a free slot, and doubles the table through rehash once size reaches three
 * quarters of capacity. removeEntry closes the gap a removal leaves by shifting later run members
 * back rather than leaving a marker, so a probe can stop at the first null. keys and mask are
 * public and are passed into removeEntry, so the caller finds the slot, and all three must come
 * from the same table.
 */
package util;

/**
 * A hash set with open addressing and linear probing. Free slots in keys are null; the table
 * length is a power of two and mask is that length minus one.
 */
public final class OpenHashSet<T> {
    private static final int INT_PHI = 0x9E3779B9;
    private static final float LOAD_FACTOR = 0.75f;

    public int mask;
    public Object[] keys;
    private int size;
    private int maxSize;

    public OpenHashSet() {
        int capacity = 16;
        mask = capacity - 1;
        // With 16 slots maxSize is 12, so the twelfth add triggers a rehash to 32 slots.
        maxSize = (int) (LOAD_FACTOR * capacity);
        keys = new Object[capacity];
    }

    /** Spreads the bits of a hash code so that near values land apart. */
    public static int mix(int x) {
        // Multiplying by INT_PHI pushes low-bit differences into the high bits, and the xor with
        // the top sixteen bits folds them back down, since only the low bits survive the mask.
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        Object[] table = keys;
        int m = mask;
        // value must be non-null: hashCode is called on it, and null marks a free slot.
        int pos = mix(value.hashCode()) & m;
        Object current = table[pos];
        while (current != null) {
            if (current.equals(value)) {
                return false;
            }
            // Masking wraps the probe from the last slot to slot 0.
            pos = (pos + 1) & m;
            current = table[pos];
        }
        table[pos] = value;
        // The rehash keeps at least a quarter of the slots free, so the probe loops here and in
        // rehash always reach a null.
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /**
     * Empties the slot at pos and moves later members of the same probe run back, so that every
     * member stays reachable from its home slot.
     */
    public boolean removeEntry(int pos, Object[] table, int m) {
        // size is lowered before anything is checked and the result is always true, so pos must be
        // the slot of a present member.
        size--;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            Object current;
            for (;;) {
                current = table[pos];
                if (current == null) {
                    // A free slot ends the run, so the current gap can be emptied for good.
                    table[last] = null;
                    return true;
                }
                int home = mix(current.hashCode()) & m;
                // A member stays where it is when its home lies cyclically in (last, pos], because
                // moving it to last would put it before its home. Example with 16 slots: last 14
                // and pos 1 after wrapping; home 15 gives 14 < 15, so it stays; home 3 satisfies
                // neither test, so it moves to slot 14.
                boolean stays = last <= pos ? (last < home && home <= pos) : (last < home || home <= pos);
                if (!stays) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            // The moved member's old slot becomes the new gap, which the next outer pass either
            // fills or nulls.
            table[last] = current;
        }
    }

    private void rehash() {
        Object[] old = keys;
        int capacity = old.length << 1;
        int m = capacity - 1;
        Object[] table = new Object[capacity];
        // Values are reinserted without equality checks, since the old table holds no duplicates.
        for (Object value : old) {
            if (value != null) {
                int pos = mix(value.hashCode()) & m;
                while (table[pos] != null) {
                    pos = (pos + 1) & m;
                }
                table[pos] = value;
            }
        }
        // The new mask, limit and table are stored together once filling ends, for example 32
        // slots with a mask of 31 and a maxSize of 24.
        mask = m;
        maxSize = (int) (capacity * LOAD_FACTOR);
        keys = table;
    }
}
