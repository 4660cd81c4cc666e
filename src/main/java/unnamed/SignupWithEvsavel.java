/*
 * Starts a sign-up request with name, email and password and routes its single result to a
 * DataListener through SignUpObserver.
 */
package unnamed;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.auth.model.UserLogedResource;
import com.evsavel.app.ui.listener.DataListener;

import javax.inject.Inject;

public final class SignupWithEvsavel {
    private final AuthApiDataSource authApiDataSource;

    @Inject
    public SignupWithEvsavel(AuthApiDataSource authApiDataSource) {
        Intrinsics.checkParameterIsNotNull(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void signUp(String name, String email, String password, DataListener<? super UserLogedResource> listener) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The request is subscribed on the io scheduler and its result observed on the Android
        // main thread, so the listener is called there. The method returns at once and keeps no
        // handle to the subscription.
        this.authApiDataSource.signUp(name, email, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((SingleObserver) new SignUpObserver(listener));
    }
}
