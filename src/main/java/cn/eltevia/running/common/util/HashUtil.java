/*
 * toHexDigest does all the work, and hash and md5 route to it. Because MD5 yields 16 bytes, the
 * output is always 32 characters.
 */
package cn.eltevia.running.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits. hash and md5 of a String digest its UTF-8 bytes.
 */
public class HashUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHexDigest(byte[] data) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is rethrown unchecked instead of
            // being declared.
            throw new IllegalStateException(e);
        }
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // High nibble first. The & 0xf strips sign extension: for byte 0xAB (-85), >> 4 gives
            // -6, and & 0xf gives 10, which is 'a'; the low nibble gives 11, which is 'b'.
            out[2 * i] = HEX[(digest[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[digest[i] & 0xf];
        }
        return new String(out);
    }

    public static String hash(byte[] data) {
        return toHexDigest(data);
    }

    public static String hash(String text) {
        return toHexDigest(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(String text) {
        return hash(text);
    }
}
