/*
 * Adapts the sign-up Single to a DataListener. A successful result is forwarded as is, while an
 * error becomes a bare onError call, so the listener never sees the Throwable.
 */
package unnamed;
import com.evsavel.app.domain.rx.SingleAbstractObserver;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.auth.model.UserLogedResource;
import com.evsavel.app.ui.listener.DataListener;

public final class SignUpObserver extends SingleAbstractObserver<UserLogedResource> {
    final DataListener listener;

    SignUpObserver(DataListener dataListener) {
        this.listener = dataListener;
    }

    @Override
    public void onSuccess(UserLogedResource userLogedResource) {
        Intrinsics.checkParameterIsNotNull(userLogedResource, "result");
        this.listener.onSuccess(userLogedResource);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        this.listener.onError();
    }
}
