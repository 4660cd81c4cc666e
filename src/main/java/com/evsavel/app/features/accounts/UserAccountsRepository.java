/*
 * Keeps the signed-in user as JSON under the "json_user" preference and answers login questions by
 * parsing it back with Gson. Sign-up, login, social connect and upload requests go to the injected
 * datasource or to ApiRequests. Fields are filled by injection after the no-argument constructor,
 * so every method needs context, sharedPreferenceManager and usersApiDatasource set first.
 * saveUser writes the record that getStoredUser, isLoggedIn, getUserId, getUserName and
 * getUserAvatar read. clearUser removes it, which makes isLoggedIn false and getUserId fall back
 * to "fake_user_id".
 */
package com.evsavel.app.features.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.model.apiresults.signup.SignUpResult;
import com.evsavel.app.model.apiresults.validateuser.ValidateUserLoginResult;
import com.evsavel.app.requests.ApiRequests;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.ApiException;
import unnamed.SignUpException;

public class UserAccountsRepository {

	@Inject
	@Named("ApplicationContext")
	Context context;
	@Inject
	SharedPreferenceManager sharedPreferenceManager;
	@Inject
	UsersApiDatasource usersApiDatasource;
    private Gson gson = new Gson();

    @Inject
	public UserAccountsRepository() {
	}

	/**
	 * Reads and parses the stored record. An empty preference parses to null, malformed JSON
	 * raises JsonSyntaxException, and a record can have a null user id; all three end in
	 * AccountException.
	 */
	public GetUserData getStoredUser() throws AccountException {
        try {
            String jsonUser = sharedPreferenceManager.getString("json_user", "");
            GetUserData getUserData = gson.fromJson(jsonUser, GetUserData.class);
            if (getUserData != null && getUserData.user.id != null) {
                return getUserData;
            } else {
                throw new AccountException();
            }
        } catch (JsonSyntaxException e) {
            throw new AccountException();
        }
	}
	
	public boolean isLoggedIn(){
		// The default is Gson's JSON for null, the text "null", which parses back to null, so a
		// missing preference reads as logged out.
		String jsonObject = sharedPreferenceManager.getString("json_user", gson.toJson(null));
		GetUserData getUserData = gson.fromJson(jsonObject, GetUserData.class);
		if (getUserData != null && getUserData.user.id != null) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * When logged out, the id comes from "fake_user_id", or is empty if that was never set; when
	 * logged in, it is the user id of the stored record.
	 */
	public String getUserId() {
		if (!isLoggedIn()) {
			return sharedPreferenceManager.getString("fake_user_id", "");
		} else {
			String jsonObject = sharedPreferenceManager.getString("json_user", gson.toJson(null));
			GetUserData getUserData = gson.fromJson(jsonObject, GetUserData.class);
			return getUserData.user.id;
		}
	}

	public void clearUser() {
		sharedPreferenceManager.remove("json_user");
	}

	public GetUserData fetchUser(String userId) {
        GetUserData user = null;
        GetUserData storedUser;
        // Without a readable stored user the request is made anonymously
        try {
            storedUser = getStoredUser();
        } catch (AccountException e) {
            e.printStackTrace();
            storedUser = null;
        } catch (Throwable throwable) {
            storedUser = null;
        }
        try {
            // On ApiException, user stays null and null is returned; any other exception from the
            // request propagates to the caller.
            user = usersApiDatasource.getUser(userId, storedUser).response.data;
        } catch (ApiException apiException) {
            apiException.printStackTrace();
        }
        return user;
	}

    public void saveUser(GetUserData getUserData) {
		// Overwrites any previous record; the JSON written here is what getStoredUser and
		// isLoggedIn read back.
		sharedPreferenceManager.putString("json_user", gson.toJson(getUserData));
	}

    public ValidateUserLoginResult validateLogin(String userName, String password) {
        return usersApiDatasource.validateLogin(userName, password);
    }

    public SignUpResult signUp(String userCode, String userEmail, String password) {
        return usersApiDatasource.signUp(userCode, userEmail, password);
    }

    /**
     * Ends normally only when avatarPath names an existing file and the upload response status
     * equals "ok", ignoring case. A null path or a missing file throws the not-found
     * SignUpException; any other status throws the not-uploaded one.
     */
    public void uploadAvatar(String avatarPath, String userKey) throws SignUpException {
        if (avatarPath != null) {
            File fileToUpload = new File(avatarPath);
            if (fileToUpload.exists()) {
                if (ApiRequests.uploadAvatar(context, avatarPath, userKey).response.status.equalsIgnoreCase("ok")) {
                    return;
                }
                throw new SignUpException("File not correctly uploaded!");
            }
        }
        throw new SignUpException("File to be uploaded not found!");
    }

    public boolean uploadUserHeader(String userPhotoPath) {
        boolean uploadUserHeaderFile = false;
        try {
            // Needs a stored user; without one, AccountException is caught and false is returned
            // without attempting the upload.
            uploadUserHeaderFile = usersApiDatasource.getUserHeaderTicketAndUpload(getStoredUser().user, userPhotoPath);
        } catch (AccountException accountException) {
            accountException.printStackTrace();
        }
        return uploadUserHeaderFile;
    }

    public SocialConnect connectSocial(String token, long expires_in, int authM) {
        SocialConnect result = null;
        // authM picks the provider: 0 is Facebook and 1 is Google; any other value returns null
        // without making a request.
        switch (authM) {
            case 0:
                result = usersApiDatasource.facebookConnect(token, expires_in);
                break;
            case 1:
                result = usersApiDatasource.googleConnect(token);
                break;
        }
        return result;
    }

    public String getGoogleAccountName() {
        Account[] accounts;
        AccountManager am = AccountManager.get(context);
        // Returns the name of the first account of type "com.google" that AccountManager lists, or
        // null when there is none.
        accounts = am.getAccountsByType("com.google");
        if (0 < accounts.length) {
            return accounts[0].name;
        }
        return null;
    }

    /**
     * This accessor and getUserAvatar throw AccountException under the same conditions as
     * getStoredUser.
     */
    public String getUserName() throws AccountException {
        return getStoredUser().user.name;
    }

    public String getUserAvatar() throws AccountException {
        return getStoredUser().user.avatar;
    }
}
