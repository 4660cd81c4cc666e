package com.evsavel.app.domain.contest.use_cases;
import kotlin.Metadata;

import com.evsavel.app.data.contest.api.model.ContestApiModel;
import com.evsavel.app.ui.contest.model.ContestInfo;

@Metadata(
   d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"},
   d2 = {"<anonymous>", "", "run", "com/evsavel/app/domain/contest/use_cases/GetContestInfo$returnLocalContestIfIsActive$1$1"}
)
final class LocalContestSuccessRunnable implements Runnable {
   final ContestInfo info;
   final GetContestInfo useCase;
   final ContestApiModel contestApiModel;

   @Override
   public final void run() {
      GetContestInfo.getDataListener(this.useCase).onSuccess(this.info);
   }

   LocalContestSuccessRunnable(ContestInfo info, GetContestInfo useCase, ContestApiModel contestApiModel) {
      this.info = info;
      this.useCase = useCase;
      this.contestApiModel = contestApiModel;
   }
}
