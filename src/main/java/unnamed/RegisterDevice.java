/*
 * Registers the device for a user id through the auth data source, running the call on the RxJava
 * io scheduler and delivering the result on the Android main thread. A RegisterDeviceObserver
 * passes the RegisterDeviceIdResult, or a bare error, to the listener.
 */
package unnamed;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.model.apiresults.RegisterDeviceIdResult;
import com.evsavel.app.ui.listener.DataListener;

import javax.inject.Inject;

/**
 * Registers the device for one user
 */
public final class RegisterDevice {
    private final AuthApiDataSource authApiDataSource;

    @Inject public RegisterDevice(AuthApiDataSource authApiDataSource) {
        Intrinsics.checkParameterIsNotNull(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void registerDevice(String userId, DataListener<? super RegisterDeviceIdResult> listener) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Unlike userId, the listener is not checked for null here; the observer skips its
        // callbacks when the listener is null.
        authApiDataSource.registerDevice(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((SingleObserver<RegisterDeviceIdResult>) new RegisterDeviceObserver(listener));
    }
}
