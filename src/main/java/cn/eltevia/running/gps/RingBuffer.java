package cn.eltevia.running.gps;

/**
 * Fixed-capacity buffer that overwrites its oldest element once full. Elements are addressed by
 * slot: getAt takes any int and wraps it into the capacity, so callers can walk back from
 * getHead() with index-- or forward past the end without bounds checks.
 */
public class RingBuffer<T> {

    private final Object[] slots;
    private int head = -1;
    private int count;

    public RingBuffer(int capacity) {
        slots = new Object[capacity];
    }

    public void add(T item) {
        head = wrap(head + 1);
        slots[head] = item;
        if (count < slots.length) {
            count++;
        }
    }

    /** The element in slot index mod capacity; null for a slot not yet written. */
    @SuppressWarnings("unchecked")
    public T getAt(int index) {
        return (T) slots[wrap(index)];
    }

    /** Slot of the newest element, -1 while empty. */
    public int getHead() {
        return head;
    }

    public int getCount() {
        return count;
    }

    public int getCapacity() {
        return slots.length;
    }

    private int wrap(int index) {
        int slot = index % slots.length;
        return slot < 0 ? slot + slots.length : slot;
    }
}
