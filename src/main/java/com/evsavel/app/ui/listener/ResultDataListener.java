package com.evsavel.app.ui.listener;
import kotlin.Metadata;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\0*\u0006\b\0\u0010\u0001 \u00002\b\u0012\u0004\u0012\u0002H\u00010\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/evsavel/app/ui/listener/ResultDataListener;",
        "T", "Lcom/evsavel/app/ui/listener/DataListener;", "onError", "", "error", "(Ljava/lang/Object;)V",
        "EvsavelApp_evsavelRelease"})
public interface ResultDataListener<T> extends DataListener<T> {

    void onError(T error);

    @Metadata
    final class ResultDataListenerDefaults {
        public static <T> void onError(ResultDataListener<? super T> listener) {
            DataListener.DataListenerDefaults.onError((DataListener) listener);
        }
    }
}
