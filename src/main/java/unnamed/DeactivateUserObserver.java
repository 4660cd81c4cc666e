/*
 * Maps the outcome of a deactivation request onto the listener. The reply's boolean data flag
 * becomes UserActive or UserInactive, and known exception types become specific error objects.
 */
package unnamed;
import com.evsavel.app.domain.rx.SingleAbstractObserver;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.permissions.model.RemoveCameraResource;
import com.evsavel.app.ui.listener.ResultDataListener;

import java.net.UnknownHostException;

public final class DeactivateUserObserver extends SingleAbstractObserver<RemoveCameraResource> {
    final ResultDataListener listener;

    DeactivateUserObserver(ResultDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RemoveCameraResource result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        // A true flag is reported as UserActive and false as UserInactive.
        if (result.getData()) {
            listener.onSuccess(UserActive.INSTANCE);
        } else {
            listener.onSuccess(UserInactive.INSTANCE);
        }
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");

        // Checks run in order, so a throwable matching several types gets the first match;
        // anything unmatched falls through to the no-argument onError.
        if (error instanceof NetworkException) {
            listener.onError(NetworkUnavailableError.INSTANCE);
        } else if (error instanceof UnknownHostException) {
            listener.onError(UnknownHostError.INSTANCE);
        } else if (error instanceof ApiException) {
            // A null message becomes an empty string, so ServerError is never built with null.
            listener.onError(new ServerError(error.getMessage() == null ? "" : error.getMessage()));
        } else {
            listener.onError();
        }
    }
}
