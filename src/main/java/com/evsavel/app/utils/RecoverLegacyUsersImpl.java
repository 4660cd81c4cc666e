/*
 * Moves a user stored in an older on-device SQLite database into the current account store, off
 * the main thread. execute saves the callback and hands this object to ThreadExecutor, and run
 * calls recoverUser. That method reads a JSON user from the database, saves it through
 * UserAccountsRepository and then calls SetRealUserInteractor. Results reach the callback only
 * through runnables posted to MainThread: the username on success, or a fixed error code on
 * failure.
 */
package com.evsavel.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.getuser.GetUserStats;
import com.evsavel.app.base.interactors.Interactor;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.RequestCallback;

/**
 * This task is run in a separated thread (not the main UI thread) and calls back
 * on the main UI thread when it finishes. Callers are not required to dispatch
 * this on other threads.
 */
public class RecoverLegacyUsersImpl implements Interactor {

    /**
     * Shared by execute, recoverUser and the posted runnables; as a single field it lets one
     * instance serve one recovery at a time, because a new call replaces the callback an earlier
     * one would report to.
     */
    private RequestCallback<String> callback;

    @Inject @Named("ApplicationContext") Context context;

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject SetRealUserInteractor setRealUserInteractor;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject RegisterDeviceForNotifications registerDeviceForNotifications;

    @Inject
    public RecoverLegacyUsersImpl() {
    }

    public void execute(RequestCallback<String> callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            recoverUser(callback);
        } catch (AccountException e) {
            // Any failure inside recoverUser arrives here as AccountException and becomes an error
            // posted to the main thread.
            onRecoveryFailed();
        }
    }

    public void recoverUser(final RequestCallback<String> callback) throws AccountException {
        this.callback = callback;
        // Derives the databases directory from the files directory by replacing every "files" in
        // the path, so /data/data/pkg/files becomes /data/data/pkg/databases/evsavel_newage_db.
        final String incomeDbPath = this.context.getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator + "evsavel_newage_db";
        Cursor cursor = null;
        SQLiteDatabase incomeDB = null;
        try {
            incomeDB = SQLiteDatabase.openDatabase(incomeDbPath, null, SQLiteDatabase.OPEN_READWRITE);

            String sql = "SELECT `value` FROM configuration WHERE `key`=" + sqlEscape("iul_mdl");

            cursor = incomeDB.rawQuery(sql, null);

            String jsonStore = null;
            // With no matching row, jsonStore stays null and Gson returns null for null input; the
            // field reads in toUserData then throw, and the catch below turns that into
            // AccountException.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                jsonStore = cursor.getString(cursor.getColumnIndex("value"));
            }

            final UserModel user = new Gson().fromJson(jsonStore, UserModel.class);

            // The user is saved before the interactor runs, so the repository keeps the user even
            // when onError follows.
            userAccountsRepository.saveUser(toUserData(user));

            setRealUserInteractor.execute(user.ID, new SetRealUserInteractor.Callback() {
                @Override
                public void onSuccess() {
                    // The result is posted before device registration starts, and the registration
                    // outcome never reaches the callback.
                    onRecoverySucceeded(user.USERNAME);
                    registerDevice(user.ID,user.USERNAME);
                }

                @Override
                public void onError() {
                    onRecoveryFailed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            throw new AccountException();
        } finally {
            // Runs on success and failure alike: the cursor and database are closed before the
            // Context is asked to delete the database at incomeDbPath.
            if (cursor != null) {
                cursor.close();
            }
            if (incomeDB != null) {
                incomeDB.close();
            }
            this.context.deleteDatabase(incomeDbPath);
        }
    }

    private void registerDevice(String userId, String username){
        registerDeviceForNotifications.register(userId, new RegisterDeviceForNotifications.Callback() {
            @Override
            public void onSuccess() {
                // Nothing when successfully registered.
            }

            @Override
            public void onError() {
                // Nothing when unsuccessfully registered.
            }
        });
    }

    public static GetUserData toUserData(UserModel user) {
        GetUserData userData = new GetUserData();

        userData.user = new GetUserData.User();
        userData.user.about = user.ABOUT;
        userData.user.avatar = user.AVATAR;
        userData.user.id = user.ID;
        userData.user.name = user.NAME;
        userData.user.username = user.USERNAME;
        userData.user.website = user.WEBSITE;
        userData.user.headerImage = user.HEADER_IMAGE;

        userData.stats = new GetUserStats();
        // Follower counts start as the string "0"; city is not created here, and only its name is
        // written.
        userData.stats.followers = "0";
        userData.stats.following = "0";

        userData.city.name = "";

        return userData;
    }

    /**
     * Quotes a value for direct use in SQL: DatabaseUtils.sqlEscapeString wraps it in single
     * quotes and doubles any inner quotes, so iul_mdl becomes 'iul_mdl'. Null or whitespace-only
     * input returns a fixed quoted literal instead.
     */
    private String sqlEscape(final String str) {
        if (str == null || str.trim().isEmpty()) {
            return "''";
        }
        return DatabaseUtils.sqlEscapeString(str);
    }

    private void onRecoveryFailed() {
        // Posting makes the callback run on the main thread; every failure path reports the same
        // code 6.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(6);
            }
        });
    }

    private void onRecoverySucceeded(final String username) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(username);
            }
        });
    }
}
