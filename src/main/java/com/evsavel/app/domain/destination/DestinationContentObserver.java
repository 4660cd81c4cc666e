package com.evsavel.app.domain.destination;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.domain.rx.SingleAbstractObserver;
import com.evsavel.app.ui.destination.model.DestinationContent;

import com.evsavel.app.ui.listener.DataListener;

@Metadata(
   d1 = {"\0\u001d\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0003*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0002H\u0016\u00a8\u0006\t"},
   d2 = {"com/evsavel/app/domain/destination/GetDestinationByText$resolve$2", "Lcom/evsavel/app/domain/rx/SingleAbstractObserver;", "Lcom/evsavel/app/ui/destination/model/DestinationContent;", "onError", "", "error", "", "onSuccess", "result", "EvsavelApp_evsavelRelease"}
)
public final class DestinationContentObserver extends SingleAbstractObserver {
   final DataListener listener;

   @Override
   public void onSuccess(Object o) {
      deliverResult((DestinationContent) o);
   }

   public void deliverResult(DestinationContent result) {
      Intrinsics.checkParameterIsNotNull(result, "result");
      this.listener.onSuccess(result);
   }

   @Override
   public void onError(Throwable error) {
      Intrinsics.checkParameterIsNotNull(error, "error");
      this.listener.onError();
   }

   DestinationContentObserver(DataListener listener) {
      this.listener = listener;
   }
}
