package unnamed;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Encodes request params as one payload: their JSON, in base64 (no line breaks).
 */
public final class ParamsEncoder {

    private ParamsEncoder() {
    }

    public static String toBase64(Map<String, Object> params) {
        byte[] json = new Gson().toJson(params).getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(json, Base64.NO_WRAP);
    }
}
