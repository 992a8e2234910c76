package cn.eltevia.running.common.util;

import java.nio.ByteBuffer;

/**
 * LevelDB keys for times. A double becomes 8 big-endian bytes of its IEEE 754 bits, with the sign
 * bit flipped for positives and every bit flipped for negatives, so that the keys compare as
 * unsigned bytes in the numeric order of the values and range scans walk in time order.
 */
public class KeyUtil {

    public static byte[] encode(double value) {
        long bits = Double.doubleToLongBits(value);
        bits ^= bits < 0 ? -1L : Long.MIN_VALUE;
        return ByteBuffer.allocate(8).putLong(bits).array();
    }

    public static double decode(byte[] key) {
        if (key == null || key.length != 8) {
            throw new IllegalArgumentException("not an 8-byte key");
        }
        long bits = ByteBuffer.wrap(key).getLong();
        bits ^= bits < 0 ? Long.MIN_VALUE : -1L;
        return Double.longBitsToDouble(bits);
    }
}
