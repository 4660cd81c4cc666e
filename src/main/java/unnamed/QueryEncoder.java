package unnamed;

import oauth.signpost.OAuth;

/**
 * Percent-encodes a param value for a signature, as G1's signature does (OAuth's encoding).
 */
public final class QueryEncoder {

    private QueryEncoder() {
    }

    public static String encode(String value) {
        return OAuth.percentEncode(value);
    }
}
