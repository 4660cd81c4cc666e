package com.evsavel.app.requests.datasources;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.model.apiresults.FriendsResult;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.model.apiresults.getuser.GetUser;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.model.apiresults.signup.SignUpResult;
import com.evsavel.app.model.apiresults.validateuser.ValidateUserLoginResult;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.UsersController;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit.RetrofitError;
import unnamed.ApiException;
import unnamed.GcmException;
import unnamed.GcmRegistrationException;
import unnamed.RequestException;

/**
 * The users calls of the v2 API: a user's data, login and sign-up, social sign-in and the
 * profile header picture.
 */
public class UsersApiDatasource {

    private final Context context;

    @Inject
    public UsersApiDatasource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    /**
     * storedUser is the logged-in user (or null), who asks.
     */
    public GetUser getUser(String userId, GetUserData storedUser) throws ApiException {
        String viewer = storedUser == null || storedUser.user == null ? "" : storedUser.user.id;
        try {
            return controller("user_id=" + userId, "viewer_id=" + viewer).getUser();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public ValidateUserLoginResult validateLogin(String userName, String password) {
        return controller("username=" + userName, "password=" + password).validateLogin();
    }

    public SignUpResult signUp(String userCode, String userEmail, String password) {
        return controller().signUp(userCode, userEmail, password);
    }

    public SocialConnect facebookConnect(String token, long expiresIn) {
        return controller("token=" + token, "expires_in=" + expiresIn).facebookConnect();
    }

    public SocialConnect googleConnect(String token) {
        return controller("token=" + token).googleConnect();
    }

    /**
     * Sends the picture at photoPath as the user's profile header; true once it is stored.
     */
    public boolean getUserHeaderTicketAndUpload(GetUserData.User user, String photoPath) {
        File photo = new File(photoPath);
        if (!photo.exists()) {
            return false;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", user.id)
                .addFormDataPart("file", photo.getName(), RequestBody.create(MediaType.parse("image/jpeg"), photo))
                .build();
        Request request = new Request.Builder()
                .url(context.getString(R.string.api_base_url) + "user/upload_header").post(body).build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                return response.isSuccessful();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The inbox of the user with this id: what others shared with the user.
     */
    public UserInboxResult getUserInbox(String userId) throws ApiException {
        try {
            return controller("user_id=" + userId).getUserInbox();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * Pushes for the user reach this device's token from now on.
     */
    public void registerDeviceForNotifications(String token, String userId) throws GcmRegistrationException {
        try {
            controller("token=" + token, "user_id=" + userId).registerDevice();
        } catch (RetrofitError e) {
            throw new GcmRegistrationException(e.getMessage());
        }
    }

    public void unregisterDeviceForNotifications(String token, String userId) throws GcmException {
        try {
            controller("token=" + token, "user_id=" + userId).unregisterDevice();
        } catch (RetrofitError e) {
            throw new GcmException(e.getMessage());
        }
    }

    /**
     * The users who follow the user with this id (followers), or whom the user follows.
     */
    public FriendsResult getUserFriends(String userId, boolean followers) throws RequestException {
        try {
            return controller("user_id=" + userId, "type=" + (followers ? "followers" : "following")).getUserFriends();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    /**
     * The stored user starts following the user with this id.
     */
    public void followUser(String userId, GetUserData storedUser) throws RequestException {
        try {
            controller("user_id=" + storedUser.user.id, "follow_id=" + userId).followUser();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    public void unFollowUser(String userId, GetUserData storedUser) throws RequestException {
        try {
            controller("user_id=" + storedUser.user.id, "follow_id=" + userId).unFollowUser();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    /**
     * The anonymous user of this device (fakeUserId) is the logged-in user userId from now on.
     */
    public void setRealUser(String fakeUserId, String userId) throws RequestException {
        try {
            controller("fake_user_id=" + fakeUserId, "user_id=" + userId).setRealUser();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    private UsersController controller(String... params) {
        return RetrofitUtils.createAdapterForApiV2(context, params).create(UsersController.class);
    }
}
