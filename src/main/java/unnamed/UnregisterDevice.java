package unnamed;

import com.evsavel.app.model.apiresults.RegisterDeviceIdResult;

import javax.inject.Inject;

public final class UnregisterDevice {
    private final AuthApiDataSource authApiDataSource;

    @Inject
    public UnregisterDevice(AuthApiDataSource authApiDataSource) {
        Intrinsics.b(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void unregisterDevice(String userId, DataListener<? super RegisterDeviceIdResult> listener) {
        Intrinsics.b(userId, "userId");
        // Unlike userId, the listener is not checked and may be null; UnregisterObserver then
        // skips the callbacks, but the request still runs.
        this.authApiDataSource.unregisterDevice(userId).b(Schedulers.b()).a(AndroidSchedulers.a()).a((SingleObserver) new UnregisterObserver(listener));
    }
}
