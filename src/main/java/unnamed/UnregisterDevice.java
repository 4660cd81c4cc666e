/*
 * Asks the auth API to unregister the device for a user ID and reports the result to a
 * DataListener through UnregisterObserver.
 */
package unnamed;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.model.apiresults.RegisterDeviceIdResult;
import com.evsavel.app.ui.listener.DataListener;

import javax.inject.Inject;

public final class UnregisterDevice {
    private final AuthApiDataSource authApiDataSource;

    @Inject
    public UnregisterDevice(AuthApiDataSource authApiDataSource) {
        Intrinsics.checkParameterIsNotNull(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void unregisterDevice(String userId, DataListener<? super RegisterDeviceIdResult> listener) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // Unlike signUp, the listener is not null-checked here; UnregisterObserver skips the
        // callbacks when it is null. The work runs on the io scheduler, and the result arrives on
        // the Android main thread.
        this.authApiDataSource.unregisterDevice(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((SingleObserver) new UnregisterObserver(listener));
    }
}
