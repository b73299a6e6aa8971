// Stand-in for the string-hiding runtime (not served). It decodes nothing: every hidden string
// stays the encoded text the code holds, so keys read through it are those encoded strings.
package secured.strings.runtime.codec.support.internal;

public class StringDecoder {

    public static String decode(String encoded, String key) {
        return encoded;
    }
}
