/*
 * Asks the auth data source to deactivate a user and hands the reply to a DeactivateUserObserver,
 * which turns it into a UserApiResult or an error for the caller's listener. The request runs on
 * the RxJava io scheduler, and its result is delivered on the Android main thread.
 */
package unnamed;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.permissions.model.RemoveCameraResource;
import com.evsavel.app.ui.listener.ResultDataListener;

import javax.inject.Inject;

/**
 * Deactivates one user
 */
public final class DeactivateUser {
    private final AuthApiDataSource authApiDataSource;

    @Inject public DeactivateUser(AuthApiDataSource authApiDataSource) {
        Intrinsics.checkParameterIsNotNull(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void deactivate(String userId, ResultDataListener<? super UserApiResult> listener) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The subscription handle is not kept, so the request cannot be cancelled from this class
        // once started.
        authApiDataSource.deactivateUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((SingleObserver<RemoveCameraResource>) new DeactivateUserObserver(listener));
    }
}
