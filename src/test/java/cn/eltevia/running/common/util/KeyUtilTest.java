/*
 * Checks that KeyUtil encodes doubles as byte keys whose unsigned byte order matches numeric
 * order, covering negatives, zero, fractions and large values. It also checks that decode gives
 * back each value exactly and that the bytes equal ByteUtil.doubleToBytes.
 */
package cn.eltevia.running.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyUtilTest {

    private static final double[] ASCENDING = {
            -1.4e9, -3.5, -0.25, 0.0, 0.25, 1.5, 1.4e9, 1.4e9 + 0.5, 1.4e9 + 1
    };

    /** LevelDB's default order: bytes compared as unsigned, then shorter first. */
    private static int compareUnsigned(byte[] a, byte[] b) {
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            // Masking with 0xff makes bytes 0x80 and above sort after 0x7f, as unsigned bytes do.
            int d = (a[i] & 0xff) - (b[i] & 0xff);
            if (d != 0) {
                return d;
            }
        }
        return a.length - b.length;
    }

    @Test
    public void keysSortAsUnsignedBytesInNumericOrder() {
        for (int i = 1; i < ASCENDING.length; i++) {
            assertTrue(ASCENDING[i - 1] + " before " + ASCENDING[i],
                    compareUnsigned(KeyUtil.encode(ASCENDING[i - 1]), KeyUtil.encode(ASCENDING[i])) < 0);
        }
    }

    @Test
    public void decodeInvertsEncodeAndModelKeysAreTheSameBytes() {
        for (double t : ASCENDING) {
            // A delta of 0.0 demands exact equality, so the encoding must keep every bit.
            assertEquals(t, KeyUtil.decode(KeyUtil.encode(t)), 0.0);
            assertArrayEquals(KeyUtil.encode(t), ByteUtil.doubleToBytes(t));
        }
    }
}
