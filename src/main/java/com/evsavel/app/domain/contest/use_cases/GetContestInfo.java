package com.evsavel.app.domain.contest.use_cases;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.contest.api.model.ContestApiModel;
import com.evsavel.app.ui.contest.model.ContestInfo;

import javax.inject.Inject;
import com.evsavel.app.domain.contest.mapper.ContestInfoMapper;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.data.contest.api.ContestApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;

@Metadata(
   d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B7\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u0012\u0006\u0010\f\u001a\u00020\r\u00a2\u0006\u0002\u0010\u000eJ\u0014\u0010\u0012\u001a\u00020\u00132\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010J\b\u0010\u0014\u001a\u00020\u0013H\u0002J\b\u0010\u0015\u001a\u00020\u0013H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016"},
   d2 = {"Lcom/evsavel/app/domain/contest/use_cases/GetContestInfo;", "Lcom/evsavel/app/base/interactors/Interactor;", "contestApiDatasource", "Lcom/evsavel/app/data/contest/api/ContestApiDatasource;", "contestLocalDatasource", "Lcom/evsavel/app/data/contest/local/ContestLocalDatasource;", "gamificationRealmDatasource", "Lcom/evsavel/app/datasources/gamification/GamificationRealmDatasource;", "threadExecutor", "Lcom/evsavel/app/base/executor/ThreadExecutor;", "mainThread", "Lcom/evsavel/app/base/executor/MainThread;", "contestInfoMapper", "Lcom/evsavel/app/domain/contest/mapper/ContestInfoMapper;", "(Lcom/evsavel/app/data/contest/api/ContestApiDatasource;Lcom/evsavel/app/data/contest/local/ContestLocalDatasource;Lcom/evsavel/app/datasources/gamification/GamificationRealmDatasource;Lcom/evsavel/app/base/executor/ThreadExecutor;Lcom/evsavel/app/base/executor/MainThread;Lcom/evsavel/app/domain/contest/mapper/ContestInfoMapper;)V", "dataListener", "Lcom/evsavel/app/ui/listener/DataListener;", "Lcom/evsavel/app/ui/contest/model/ContestInfo;", "execute", "", "returnLocalContestIfIsActive", "run", "EvsavelApp_evsavelRelease"}
)
public final class GetContestInfo implements Interactor {
   private DataListener<? super ContestInfo> dataListener;
   private final ContestApiDatasource contestApiDatasource;
   private final ContestLocalDatasource contestLocalDatasource;
   private final GamificationRealmDatasource gamificationRealmDatasource;
   private final ThreadExecutor threadExecutor;
   private final MainThread mainThread;
   private final ContestInfoMapper contestInfoMapper;

   // Fails like an uninitialized lateinit property when execute() has not set the listener yet.
   public static final DataListener getDataListener(GetContestInfo useCase) {
      DataListener listener = useCase.dataListener;
      if (listener == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataListener");
      }

      return listener;
   }

   @Inject
   public GetContestInfo(ContestApiDatasource contestApiDatasource, ContestLocalDatasource contestLocalDatasource, GamificationRealmDatasource gamificationRealmDatasource, ThreadExecutor threadExecutor, MainThread mainThread, ContestInfoMapper contestInfoMapper) {
      Intrinsics.checkParameterIsNotNull(contestApiDatasource, "contestApiDatasource");
      Intrinsics.checkParameterIsNotNull(contestLocalDatasource, "contestLocalDatasource");
      Intrinsics.checkParameterIsNotNull(gamificationRealmDatasource, "gamificationRealmDatasource");
      Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
      Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
      Intrinsics.checkParameterIsNotNull(contestInfoMapper, "contestInfoMapper");
      this.contestApiDatasource = contestApiDatasource;
      this.contestLocalDatasource = contestLocalDatasource;
      this.gamificationRealmDatasource = gamificationRealmDatasource;
      this.threadExecutor = threadExecutor;
      this.mainThread = mainThread;
      this.contestInfoMapper = contestInfoMapper;
   }

   public final void execute(DataListener<? super ContestInfo> dataListener) {
      Intrinsics.checkParameterIsNotNull(dataListener, "dataListener");
      this.dataListener = dataListener;
      this.threadExecutor.execute((Runnable)this);
   }

   @Override
   public void run() {
      final ContestApiModel contestApiModel = this.contestApiDatasource.getContestFromApi();
      if (contestApiModel != null) {
         this.contestLocalDatasource.saveContestInfo(contestApiModel);
         final ContestInfo info = this.contestInfoMapper.mapToViewModel(contestApiModel);
         this.gamificationRealmDatasource.createContestMisson("-2", "contest", info.getContestName(), info.getContestImage(), info.getContestClaim(), info);
         this.mainThread.post((Runnable)(new RemoteContestSuccessRunnable(info, this, contestApiModel)));
      } else {
         this.returnLocalContestIfIsActive();
      }

   }

   // Falls back to the saved contest when the API returns none.
   private final void returnLocalContestIfIsActive() {
      final ContestApiModel contestApiModel = this.contestLocalDatasource.getSavedContestInfo();
      if (contestApiModel != null) {
         if (this.contestLocalDatasource.checkIfContestIsActive(contestApiModel)) {
            final ContestInfo info = this.contestInfoMapper.mapToViewModel(contestApiModel);
            this.mainThread.post((Runnable)(new LocalContestSuccessRunnable(info, this, contestApiModel)));
         } else {
            this.mainThread.post((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  GetContestInfo.getDataListener(GetContestInfo.this).onError();
               }
            }));
         }
      } else {
         this.mainThread.post((Runnable)(new NoContestErrorRunnable(this)));
      }

   }
}
