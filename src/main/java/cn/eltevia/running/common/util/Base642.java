/*
 * Encodes bytes to Base64 text and back, using lookup tables built once in the static initialiser.
 * encodeBytes turns each group of three input bytes into four table symbols and pads the last
 * group. decode strips trailing '=' characters and reverses the mapping. It rejects input whose
 * length is not a multiple of four and bytes that are not in the table. The String helpers convert
 * through the platform default charset.
 */
package cn.eltevia.running.common.util;

public class Base642 {
    /**
     * 64 symbols, indexed by a 6-bit value.
     */
    private static byte[] encodeTable;
    /**
     * Maps an input byte from 0 to 127 to its 6-bit value, or to -1 when the byte is not in
     * encodeTable.
     */
    private static byte[] decodeTable;
    static {
        byte c;
        int i = 0;
        int j = 0;
        encodeTable = new byte[64];
        // Three ascending runs of 26, 26 and 10 byte values fill slots 0 to 61; the two
        // assignments after the loops fill slots 62 and 63.
        for (c = (byte) 65; c <= (byte) 90; j++) {
            encodeTable[j] = c;
            c = (byte) (c + 1);
        }
        for (c = (byte) 97; c <= (byte) 122; j++) {
            encodeTable[j] = c;
            c = (byte) (c + 1);
        }
        for (c = (byte) 48; c <= (byte) 57; j++) {
            encodeTable[j] = c;
            c = (byte) (c + 1);
        }
        encodeTable[j] = (byte) 43;
        encodeTable[j + 1] = (byte) 47;
        decodeTable = new byte[128];
        for (j = 0; j < decodeTable.length; j++) {
            decodeTable[j] = (byte) -1;
        }
        // Runs after every slot has been set to -1, so any byte that is not a symbol stays -1.
        while (i < 64) {
            decodeTable[encodeTable[i]] = (byte) i;
            i++;
        }
    }

    public static String encodeToString(String s){
        return new String(encode(s.getBytes()));
    }

    public static byte[] encode(byte[] in) {
        return encodeBytes(in, in.length);
    }

    public static byte[] encodeBytes(byte[] in, int iLen) {
        // oDataLen counts the output symbols that carry data, and oLen rounds up to whole groups
        // of four. For example, iLen 4 gives oDataLen 6 and oLen 8, so slots 6 and 7 become
        // padding.
        int oDataLen = ((iLen * 4) + 2) / 3;
        int oLen = (((iLen + 2) / 3) * 4);
        byte[] out = new byte[oLen];
        int ip = 0;
        int op = 0;
        while (ip < iLen) {
            int i0 = ip + 1;
            int i1 = ip + 2;
            int b0 = in[ip] & 255;
            // When the last group has only one or two bytes, the missing bytes read as 0.
            int b1 = i0 < iLen ? in[i0] & 255 : 0;
            int b2 = i1 < iLen ? in[i1] & 255 : 0;
            // Splits the 24 bits of the group into four 6-bit indexes.
            int o0 = b0 >>> 2;
            int o1 = ((b0 & 3) << 4) | (b1 >>> 4);
            int o2 = ((b1 & 15) << 2) | (b2 >>> 6);
            int o3 = b2 & 63;
            int op2 = op + 1;
            out[op] = encodeTable[o0];
            op = op2 + 1;
            out[op2] = encodeTable[o1];
            // Positions at or past oDataLen get byte 61 as padding instead of a symbol.
            out[op] = op < oDataLen ? encodeTable[o2] : (byte) 61;
            op2 = op + 1;
            out[op2] = op2 < oDataLen ? encodeTable[o3] : (byte) 61;
            op = op2 + 1;
            ip = i1 + 1;
        }
        return out;
    }

    public static String decodeToString(String s){
        return new String(decodeToBytes(s));
    }

    public static byte[] decodeToBytes(String s){
        return decode(s.getBytes());
    }

    public static byte[] decode(byte[] in) {
        int oLen;
        int iLen = in.length;
        // Only multiples of four are accepted, so input without padding is rejected.
        if (iLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (iLen > 0 && in[iLen - 1] == '=') {
            iLen--;
        }
        // For example, 8 input bytes ending in two '=' leave iLen 6 and oLen 4.
        oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = 0;
        int op = 0;
        while (ip < iLen) {
            byte i0 = in[ip];
            ip++;
            byte i1 = in[ip];
            ip++;
            int i2;
            int i3;
            // After padding is stripped, the last group may have only two or three characters. A
            // fixed filler stands in for each missing one, and only output bytes at or past oLen
            // depend on it, which are never written.
            if (ip < iLen) {
                i2 = in[ip];
                ip++;
            } else {
                i2 = (byte) 65;
            }
            if (ip < iLen) {
                i3 = in[ip];
                ip++;
            } else {
                i3 = (byte) 65;
            }

            // A negative byte would index decodeTable out of range, so it is rejected before the
            // lookup.
            if (i0 < 0 || i1 < 0 || i2 < 0 || i3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }


            byte b0 = decodeTable[i0];
            byte b1 = decodeTable[i1];
            byte b2 = decodeTable[i2];
            byte b3 = decodeTable[i3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            // Rebuilds three bytes from four 6-bit values.
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 15) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            int op2 = op + 1;
            out[op] = (byte) o0;
            // The second and third bytes are written only while op is below oLen, which drops the
            // bytes that come from padding.
            if (op2 < oLen) {
                op = op2 + 1;
                out[op2] = (byte) o1;
            } else {
                op = op2;
            }
            if (op < oLen) {
                out[op] = (byte) o2;
                op++;
            }
        }
        return out;
    }

    private Base642(){}
}
