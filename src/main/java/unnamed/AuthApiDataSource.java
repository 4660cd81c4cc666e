package unnamed;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.data.auth.model.UserLogedResource;
import com.evsavel.app.data.permissions.model.RemoveCameraResource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Single;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account calls of the v2 API: deleting or deactivating a user and signing one up. A timeout
 * fails with TimeoutException, an unknown host with UnknownHostException, any other failure to
 * reach the API with NetworkException, and a refusal with ApiException.
 */
public class AuthApiDataSource {

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @Inject
    public AuthApiDataSource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public Single<RemoveCameraResource> deleteUser(String userId) {
        return Single.fromCallable(() -> gson.fromJson(post("user/delete", userId), RemoveCameraResource.class));
    }

    public Single<RemoveCameraResource> deactivateUser(String userId) {
        return Single.fromCallable(() -> gson.fromJson(post("user/deactivate", userId), RemoveCameraResource.class));
    }

    public Single<UserLogedResource> signUp(String name, String email, String password) {
        return Single.fromCallable(() -> {
            HttpUrl url = HttpUrl.parse(context.getString(R.string.api_base_url) + "user/signup");
            RequestBody form = new FormBody.Builder().add("username", name).add("email", email)
                    .add("password", password).build();
            JsonObject response = gson.fromJson(execute(new Request.Builder().url(url).post(form).build()), JsonObject.class)
                    .getAsJsonObject("response");
            if (!"ok".equals(response.get("status").getAsString())) {
                throw new ApiException(response.get("messageSignup").getAsString());
            }
            return new UserLogedResource(response.getAsJsonObject("data").getAsJsonObject("User").get("id").getAsString());
        });
    }

    private String post(String path, String userId) throws Exception {
        HttpUrl url = HttpUrl.parse(context.getString(R.string.api_base_url) + path).newBuilder()
                .addQueryParameter("user_id", userId).build();
        return execute(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build());
    }

    private String execute(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.message());
            }
            return response.body().string();
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (UnknownHostException e) {
            throw e;
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }
}
