package com.evsavel.app.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import com.evsavel.app.R;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.api.response.ApiBaseResponse;
import com.evsavel.app.model.api.response.GetInspiratorHome;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.stubserver.StubServer;
import java.util.ArrayList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signed G1 API calls: parameters, signature, a POI fetched from the stand-in server, and a
 * picture fetched as a stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallsTest {

    @Test
    public void getPoiReadsThePoiThatTheServerServes() throws Exception {
        StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        FullPoi poi = ApiCalls.getPoi(app, "187", "4", false, 0);
        assertNotNull(poi);
        assertEquals(187, poi.POI.ID);
        assertEquals("Sagrada Familia", poi.POI.NAME);
        assertEquals("41.4036", poi.GEOCODE.LATITUDE);
        // derived fields that getPoi fills from the blocks of the answer
        assertEquals(poi.CITY.NAME, poi.POI.CITY_NAME);
        assertEquals(poi.THUMBNAIL.SIZE_500, poi.POI.THUMBNAIL);

        // an id that names no POI gives no POI: null, or the empty one of an error answer
        FullPoi missing = ApiCalls.getPoi(app, "999999", "4", false, 0);
        assertTrue(missing == null || missing.POI.NAME.isEmpty());
    }

    @Test
    public void theInspiratorHomeAskedWithoutTheCacheComesFromTheServer() throws Exception {
        StubServer.shared();
        GetInspiratorHome home = ApiCalls.getInspiratorHome(RuntimeEnvironment.getApplication(), false);
        assertEquals("ok", home.response.status);
        assertTrue(home.response.data.size() > 0);
    }

    @Test
    public void aStreamFetchGivesThePicturesBytesUnchanged() throws Exception {
        StubServer.shared();
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_domain) + "/img/70/pic1";
        assertEquals(0x89, Protocol.GetInputStream(url).read()); // a PNG's first byte, not UTF-8 text
    }

    @Test
    public void paramsKeepTheirOrderAndTheSignatureCoversPathAndPrivateKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<NameValuePair> params = ApiBaseResponse.getPostParams(app, new String[] {"q=a=b", "flag", "=x"});
        assertEquals(5, params.size());
        assertEquals(new BasicNameValuePair("q", "a=b"), params.get(0));
        assertEquals(new BasicNameValuePair("flag", ""), params.get(1));
        assertEquals("lang", params.get(2).getName());
        assertEquals("public_key", params.get(3).getName());
        assertEquals("timestamp", params.get(4).getName());

        ArrayList<NameValuePair> fixed = new ArrayList<NameValuePair>();
        fixed.add(new BasicNameValuePair("id", "1 2"));
        String phrase = "POST /pois/get_poi\n?id=1%202&private_key=" + app.getString(R.string.private_api_key);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("android".getBytes("UTF-8"), "HmacSHA1"));
        String hmac = Base64.encodeToString(mac.doFinal(phrase.getBytes("UTF-8")), Base64.NO_WRAP);
        String expected = com.adobe.xmp.impl.Base64.encode(hmac);
        assertEquals(expected, ApiBaseResponse.getSignature(app, "/pois/get_poi", fixed));
        assertTrue(!expected.equals(ApiBaseResponse.getSignature(app, "/pois/get_trip", fixed)));
    }
}
