package com.evsavel.app.ui.listener;
import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\b\u0010\u0006\u001a\u00020\u0003H&\u00a8\u0006\u0007", d2 = {"Lcom/evsavel/app/ui/listener/Listener;",
        "", "onError", "", "error", "", "onSuccess", "EvsavelApp_evsavelRelease"})
public interface ResponseListener {

    void onSuccess();

    void onError(int error);

    @Metadata
    final class ResponseListenerDefaults {
        // Errors are ignored by default
        public static void onError(ResponseListener listener, int error) {}
    }
}
