/*
 * Asks the auth data source to delete a user, running the request on the RxJava io scheduler and
 * delivering the reply on the Android main thread. A DeleteUserObserver converts the reply into a
 * UserApiResult or an error for the listener.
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
 * Delete one user
 */
public final class DeleteUser {
    private final AuthApiDataSource authApiDataSource;

    @Inject public DeleteUser(AuthApiDataSource authApiDataSource) {
        Intrinsics.checkParameterIsNotNull(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void delete(String userId, ResultDataListener<? super UserApiResult> listener) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The subscription handle is not kept, so the request cannot be cancelled from this class
        // once started.
        authApiDataSource.deleteUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((SingleObserver<RemoveCameraResource>) new DeleteUserObserver(listener));
    }
}
