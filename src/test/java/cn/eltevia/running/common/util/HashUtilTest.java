package cn.eltevia.running.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashUtilTest {

    /** The device code, upload digest and WeChat Pay sign all rest on MD5 in lower-case hex. */
    @Test
    public void hashIsLowerCaseHexMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.hash("abc"));
        assertEquals(HashUtil.hash("abc"), HashUtil.md5("abc"));
        assertEquals(HashUtil.hash("abc"), HashUtil.hash("abc".getBytes()));
    }
}
