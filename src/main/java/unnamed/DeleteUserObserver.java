/*
 * Maps the outcome of a delete request onto the listener, in the same shape as the deactivation
 * observer but with an extra timeout case. A success reports UserActive or UserInactive from the
 * reply's boolean data, and a failure becomes one of several error objects.
 */
package unnamed;
import com.evsavel.app.domain.rx.SingleAbstractObserver;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.permissions.model.RemoveCameraResource;
import com.evsavel.app.ui.listener.ResultDataListener;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class DeleteUserObserver extends SingleAbstractObserver<RemoveCameraResource> {
    final ResultDataListener listener;

    DeleteUserObserver(ResultDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RemoveCameraResource result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        // true maps to UserActive, false to UserInactive.
        if (result.getData()) {
            listener.onSuccess(UserActive.INSTANCE);
        } else {
            listener.onSuccess(UserInactive.INSTANCE);
        }
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");

        // TimeoutException is checked first, and unmatched throwables reach the no-argument
        // onError.
        if (error instanceof TimeoutException) {
            listener.onError(TimeoutError.INSTANCE);
        } else if (error instanceof NetworkException) {
            listener.onError(NetworkUnavailableError.INSTANCE);
        } else if (error instanceof UnknownHostException) {
            listener.onError(UnknownHostError.INSTANCE);
        } else if (error instanceof ApiException) {
            // A null message is replaced with an empty string.
            listener.onError(new ServerError(error.getMessage() == null ? "" : error.getMessage()));
        } else {
            listener.onError();
        }
    }
}
