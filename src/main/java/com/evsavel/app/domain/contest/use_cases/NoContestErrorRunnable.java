package com.evsavel.app.domain.contest.use_cases;
import kotlin.Metadata;

@Metadata(
   d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"},
   d2 = {"<anonymous>", "", "run"}
)
final class NoContestErrorRunnable implements Runnable {
   final GetContestInfo useCase;

   @Override
   public final void run() {
      GetContestInfo.getDataListener(this.useCase).onError();
   }

   NoContestErrorRunnable(GetContestInfo useCase) {
      this.useCase = useCase;
   }
}
