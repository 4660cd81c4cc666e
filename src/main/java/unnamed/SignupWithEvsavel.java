package unnamed;

import com.evsavel.app.data.auth.model.UserLogedResource;

import javax.inject.Inject;

public final class SignupWithEvsavel {
    private final AuthApiDataSource authApiDataSource;

    @Inject
    public SignupWithEvsavel(AuthApiDataSource authApiDataSource) {
        Intrinsics.b(authApiDataSource, "authApiDataSource");
        this.authApiDataSource = authApiDataSource;
    }

    public final void signUp(String name, String email, String password, DataListener<? super UserLogedResource> listener) {
        Intrinsics.b(name, "name");
        Intrinsics.b(email, "email");
        Intrinsics.b(password, "password");
        Intrinsics.b(listener, "listener");
        // Nothing is returned; the outcome reaches the listener only through SignUpObserver, which
        // forwards the result or a bare error.
        this.authApiDataSource.signUp(name, email, password).b(Schedulers.b()).a(AndroidSchedulers.a()).a((SingleObserver) new SignUpObserver(listener));
    }
}
