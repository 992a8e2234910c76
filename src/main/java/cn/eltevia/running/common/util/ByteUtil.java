package cn.eltevia.running.common.util;

/**
 * Model keys; the same bytes as KeyUtil, so a model's key() finds what KeyUtil lookups seek.
 */
public class ByteUtil {

    public static byte[] doubleToBytes(double value) {
        return KeyUtil.encode(value);
    }
}
