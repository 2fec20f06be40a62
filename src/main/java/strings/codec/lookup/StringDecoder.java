package strings.codec.lookup;

/**
 * Placeholder for the app's hidden-string table, which is not decoded here: each index gets
 * "#FF" and six hex digits made from it, so keys stay distinct and colour calls get an opaque
 * colour.
 */
public class StringDecoder {
    public static String decode(int n) {
        // Keeps bits 8..31 of the product; for example, 1 gives #FF9E3779.
        return String.format("#FF%06X", (n * 0x9E3779B1) >>> 8 & 0xFFFFFF);
    }
}
