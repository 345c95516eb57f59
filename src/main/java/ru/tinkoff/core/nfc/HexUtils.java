/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte with the
 * high nibble first; decoding also accepts lowercase digits.
 */
package ru.tinkoff.core.nfc;

public class HexUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] decodeHex(String hexStr) {
        final int N = hexStr.length();
        // Odd length is rejected before allocating, since each byte needs exactly two digits.
        if (N % 2 != 0) {
            throw new IllegalArgumentException("hexBinary needs to be even-length: " + hexStr);
        }

        final byte[] bs = new byte[N / 2];
        for (int i = 0; i < N; i += 2) {
            int h1 = hexValue(hexStr.charAt(i));
            int h2 = hexValue(hexStr.charAt(i + 1));
            if (h1 == -1 || h2 == -1) {
                throw new IllegalArgumentException("contains illegal character for hexBinary: " + hexStr);
            }

            // Example: "3f" gives h1 = 3 and h2 = 15, so 3*16+15 = 63.
            bs[i / 2] = (byte) (h1 * 16 + h2);
        }

        return bs;
    }

    public static String encodeHex(byte[] byteArray) {
        StringBuilder sb = new StringBuilder(byteArray.length * 2);
        for (byte b : byteArray) {
            // Masking after the shift drops sign extension, so byte -1 yields "FF" instead of an
            // out-of-range index.
            sb.append(HEX_DIGITS[(b >> 4) & 0xF]).append(HEX_DIGITS[b & 0xF]);
        }
        return sb.toString();
    }

    private static int hexValue(char ch) {
        return (ch >= '0' && ch <= '9') ? (ch - '0') :
                (ch >= 'A' && ch <= 'F') ? (ch - 'A' + 10) :
                        (ch >= 'a' && ch <= 'f') ? (ch - 'a' + 10) : -1;
    }
}
