/*
 * Checks that a RingBuffer of capacity 3 keeps the last three of five added values and that getAt
 * wraps indexes past either end.
 */
package cn.eltevia.running.gps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RingBufferTest {

    @Test
    public void indexesWrapBothWays() {
        RingBuffer<Integer> buffer = new RingBuffer<>(3);
        for (int i = 1; i <= 5; i++) {
            buffer.add(i);
        }
        // 4 and 5 overwrote 1 and 2
        assertEquals(3, buffer.getCount());
        int head = buffer.getHead();
        assertEquals(Integer.valueOf(5), buffer.getAt(head));
        assertEquals(Integer.valueOf(4), buffer.getAt(head - 1));
        assertEquals(Integer.valueOf(3), buffer.getAt(head - 2));
        // head - 3 reaches the same slot as head, and head + 1 the same as head - 2, so both
        // directions wrap by the capacity.
        assertEquals(Integer.valueOf(5), buffer.getAt(head - 3));
        assertEquals(Integer.valueOf(3), buffer.getAt(head + 1));
    }
}
