package unnamed;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.data.permissions.model.PermissionsResource;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Single;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The user permissions call of the v2 API.
 */
public class UserPermissionsApiDataSource {

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    @Inject
    public UserPermissionsApiDataSource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public Single<PermissionsResource> getUserPermissions(String userId) {
        return Single.fromCallable(() -> {
            HttpUrl url = HttpUrl.parse(context.getString(R.string.api_base_url) + "user/permissions")
                    .newBuilder().addQueryParameter("user_id", userId).build();
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.message());
                }
                return new Gson().fromJson(response.body().charStream(), PermissionsResource.class);
            }
        });
    }

    /**
     * Sends the permissions with the device they were given on; the answer is what the API now
     * holds.
     */
    public Single<PermissionsResource> setUserPermissions(String userId, DeviceInfo deviceInfo,
                                                         PermissionsResource permissions) {
        return Single.fromCallable(() -> {
            HttpUrl url = HttpUrl.parse(context.getString(R.string.api_base_url) + "user/permissions")
                    .newBuilder().addQueryParameter("user_id", userId)
                    .addQueryParameter("device_brand", deviceInfo.getDeviceBrand())
                    .addQueryParameter("device_model", deviceInfo.getDeviceModel())
                    .addQueryParameter("os_version", deviceInfo.getOsVersion()).build();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(permissions));
            try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.message());
                }
                return new Gson().fromJson(response.body().charStream(), PermissionsResource.class);
            }
        });
    }
}
