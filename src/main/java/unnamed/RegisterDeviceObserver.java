/*
 * Forwards a device registration result unchanged to an optional listener, and reports any failure
 * through the listener's no-argument onError without passing on the throwable.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.model.apiresults.RegisterDeviceIdResult;
import com.evsavel.app.ui.listener.DataListener;

public final class RegisterDeviceObserver extends SingleAbstractObserver<RegisterDeviceIdResult> {
    final DataListener listener;

    RegisterDeviceObserver(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegisterDeviceIdResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // A null listener makes both callbacks do nothing, so a caller may register without
        // listening for the outcome.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        if (listener != null) {
            listener.onError();
        }
    }
}
