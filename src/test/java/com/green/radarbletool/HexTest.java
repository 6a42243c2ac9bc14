package com.green.radarbletool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.green.radarbletool.util.CheckUtils;
import com.green.radarbletool.util.HEXUtils;

import org.junit.Test;

public class HexTest {

    @Test
    public void hexUtilsSwapsBytesPadsWithoutCuttingAndReadsSigned16Bit() {
        assertEquals("78563412", HEXUtils.reverse("12345678"));
        assertEquals("0011", HEXUtils.toHex(17, 4));
        assertEquals("12345", HEXUtils.toHex(0x12345, 4));
        assertEquals("FFFFFFFFFFFFFE0C", HEXUtils.toHex(-500, 4));
        assertEquals(-500, HEXUtils.hexadecimal16Conversion("FE0C"));
        assertEquals(500, HEXUtils.hexadecimal16Conversion("01F4"));
    }

    @Test
    public void checkUtilsTurnsHexIntoBytesAndBack() {
        byte[] bytes = CheckUtils.hex2byte("AA5501FF00");
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0x01, (byte) 0xFF, 0x00}, bytes);
        assertEquals("AA5501FF00", CheckUtils.byte2hex(bytes));
    }
}
