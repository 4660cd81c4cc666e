/*
 * Forwards the unregister result to a DataListener and treats the listener as optional, so with a
 * null listener both success and error are dropped. Errors reach the listener only as a bare
 * onError call, without the Throwable.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.model.apiresults.RegisterDeviceIdResult;
import com.evsavel.app.ui.listener.DataListener;

public final class UnregisterObserver extends SingleAbstractObserver<RegisterDeviceIdResult> {
    final DataListener listener;

    UnregisterObserver(DataListener dataListener) {
        this.listener = dataListener;
    }

    @Override
    public void onSuccess(RegisterDeviceIdResult registerDeviceIdResult) {
        // The result must be non-null, and a null value throws here before the listener is
        // reached.
        Intrinsics.checkParameterIsNotNull(registerDeviceIdResult, "result");
        DataListener dataListener = this.listener;
        if (dataListener != null) {
            dataListener.onSuccess(registerDeviceIdResult);
        }
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        DataListener dataListener = this.listener;
        if (dataListener != null) {
            dataListener.onError();
        }
    }
}
