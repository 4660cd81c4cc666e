/*
 * Produces request signatures and a server-aligned timestamp. buildSignature concatenates the
 * timestamp, a public key resource and the URL-encoded name=value pairs. computeSignature signs
 * that string with HMAC-SHA1 under a private key resource and returns it hex-encoded.
 * getServerTime returns NTP time in seconds, querying the network only when the last sync is over
 * ten minutes old and otherwise extrapolating from the values syncNtpTime cached.
 */
package unnamed;

import android.content.Context;
import android.net.SntpClient;
import android.os.SystemClock;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Named;

import org.apache.http.NameValuePair;

import com.evsavel.app.R;

public final class Signature {
    private final Context context;

    @Inject
    public Signature(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    /**
     * Pairs are joined in list order: timestamp T, key K and pairs a=1, b=2 give T, K, "a=",
     * encoded 1, "&b=", encoded 2 with no separators between T, K and the first pair, so
     * reordering the list changes the signature.
     */
    public final String buildSignature(ArrayList<NameValuePair> postParams, String timestamp) {
        try {
            String str = (timestamp + this.context.getString(R.string.api_public_key)) + "";
            if (!postParams.isEmpty()) {
                String str2 = (((str + postParams.get(0).getName()) + "=") + QueryEncoder.encode(postParams.get(0).getValue())) + "";
                int size = postParams.size();
                str = str2;
                for (int i = 1; i < size; i = i + 1) {
                    str = (((((str + "&") + postParams.get(i).getName()) + "=") + QueryEncoder.encode(postParams.get(i).getValue()))) + "";
                }
            }
            str.replace(System.getProperty("line.separator"), "");
            try {
                String string = this.context.getString(R.string.private_api_key);
                return computeSignature(str, string);
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.log(e);
                return "";
            } catch (GeneralSecurityException e2) {
                ErrorLogger.log(e2);
                return "";
            }
        } catch (OutOfMemoryError e3) {
            ErrorLogger.log(e3);
            return "";
        }
    }

    public final String computeSignature(String value, String key) throws GeneralSecurityException, UnsupportedEncodingException {
        try {
            // Key and message bytes both use AppCharsets.DEFAULT; any failure is rethrown
            // unchecked, wrapped in RuntimeException.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(AppCharsets.DEFAULT), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] hexBytes = HexEncoder.encode(mac.doFinal(value.getBytes(AppCharsets.DEFAULT)));
            return new String(hexBytes, AppCharsets.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final String getServerTime(Context context) {
        byte b;
        // lastNtpRequest holds the wall-clock millis of the last successful sync, and NtpTime
        // holds the NTP time in seconds at that moment.
        long lastNtpSync = PreferenceUtils.getLong(context, "lastNtpRequest", (long) 0);
        long difference = TimeProvider.currentTimeMillis() - lastNtpSync;
        // Resync when more than 600000 ms (ten minutes) have passed, or when the clock now reads
        // earlier than the last sync.
        if (difference > 600000 || difference < 0) {
            // Each requestTime call gets a 600 ms timeout, and the && chain stops at the first
            // pool that answers, leaving this client holding that answer.
            SntpClient client = new SntpClient();
            // Try several NTP pools until one answers
            if (!client.requestTime("pool.ntp.org", 600) && !client.requestTime("2.android.pool.ntp.org", 600) && !client.requestTime("fr.pool.ntp.org", 600) && !client.requestTime("2.pool.ntp.org", 600)) {
                b = 0;
            } else {
                b = 1;
            }
            if (b != 0) {
                return String.valueOf(syncNtpTime(context, client));
            }
            // All pools failed, so "0" is returned and nothing is cached, and the next call tries
            // again.
            return "0";
        }
        // Within the window the result is the cached seconds plus whole elapsed seconds: NtpTime
        // 1000 with a difference of 125400 ms gives "1125".
        return String.valueOf(PreferenceUtils.getLong(context, "NtpTime", (long) 0) + difference / 1000);
    }

    private final long syncNtpTime(Context context, SntpClient client) {
        // Takes the NTP time at the response, adds the monotonic time elapsed since
        // getNtpTimeReference, and converts milliseconds to seconds.
        long ntpTime = ((client.getNtpTime() + SystemClock.elapsedRealtime()) - client.getNtpTimeReference()) / 1000;
        PreferenceUtils.putLong(context, "lastNtpRequest", TimeProvider.currentTimeMillis());
        PreferenceUtils.putLong(context, "NtpTime", ntpTime);
        return ntpTime;
    }
}
