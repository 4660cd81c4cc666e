package unnamed;

/**
 * Bytes as lower-case hex digits (two a byte), themselves as bytes.
 */
public final class HexEncoder {
    private static final byte[] DIGITS = "0123456789abcdef".getBytes(AppCharsets.DEFAULT);

    private HexEncoder() {
    }

    public static byte[] encode(byte[] data) {
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = DIGITS[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[data[i] & 0xf];
        }
        return out;
    }
}
