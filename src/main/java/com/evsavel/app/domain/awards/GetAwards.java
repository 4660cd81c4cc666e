/*
 * Loads the awards off the main thread, converts them with a mapper the caller supplies and
 * delivers the mapped object to a DataListener on the main thread. execute stores the mapper and
 * listener and hands this object to the thread executor. run fetches from the API, saves the
 * response locally and maps it. On NoConnectionException with saved awards, the saved copy is
 * mapped instead, and any other failure posts onError. Both fields are read again where used, so
 * execute must come before run.
 */
package com.evsavel.app.domain.awards;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.NoConnectionException;
import unnamed.ConnectionException;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.awards.api.model.AwardsApiModel;

import javax.inject.Inject;
import com.evsavel.app.data.awards.api.AwardsApiDatasource;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.data.awards.MapperAwardApiModel;

public final class GetAwards implements Interactor {
    private final AwardsApiDatasource awardsApiDatasource;
    private final AwardsLocalDatasource awardsLocalDatasource;
    /**
     * Replaced on each execute call and also used by the offline fallback, so both paths map with
     * the same mapper.
     */
    private MapperAwardApiModel awardsMapper;
    private final MainThread mainThread;
    /**
     * Read inside the posted runnables when they run, not when they are created, so a later
     * execute call before delivery changes who receives the result.
     */
    private DataListener<Object> dataListener;
    private final ThreadExecutor threadExecutor;

    @Inject
    public GetAwards(AwardsApiDatasource awardsApiDatasource, AwardsLocalDatasource awardsLocalDatasource, ThreadExecutor threadExecutor, MainThread mainThread) {
        Intrinsics.checkParameterIsNotNull(awardsApiDatasource, "awardsApiDatasource");
        Intrinsics.checkParameterIsNotNull(awardsLocalDatasource, "awardsLocalDatasource");
        Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        this.awardsApiDatasource = awardsApiDatasource;
        this.awardsLocalDatasource = awardsLocalDatasource;
        this.threadExecutor = threadExecutor;
        this.mainThread = mainThread;
    }

    public final void execute(MapperAwardApiModel awardApiModelMapper, DataListener<Object> dataListener) {
        Intrinsics.checkParameterIsNotNull(awardApiModelMapper, "mapper");
        Intrinsics.checkParameterIsNotNull(dataListener, "simpleDataListener");
        this.awardsMapper = awardApiModelMapper;
        this.dataListener = dataListener;
        this.threadExecutor.execute(this);
    }

    @Override
    public void run() {
        try {
            AwardsApiModel missionsAwards = this.awardsApiDatasource.getMissionsAwards();
            // Saved before mapping so that later runs without a connection can fall back to this
            // response.
            this.awardsLocalDatasource.saveAwardsInfo(missionsAwards);
            MapperAwardApiModel awardApiModelMapper = this.awardsMapper;
            // Throws UninitializedPropertyAccessException if execute never set a mapper.
            if (awardApiModelMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("awardsMapper");
            }
            returnAwards(awardApiModelMapper.map(missionsAwards));
        } catch (final ConnectionException e) {
            // Without a connection, fall back to the locally saved awards
            if (this.awardsLocalDatasource.checkIfHaveLocalAwards()) {
                // Only the no-connection case uses saved awards; other ConnectionException types
                // go to the error post even when a saved copy exists.
                if (e instanceof NoConnectionException) {
                    getLocalAwards();
                    return;
                }
            }
            this.mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    // As in returnAwards, a missing listener throws on the main thread rather than
                    // being skipped.
                    DataListener<Object> listener = GetAwards.this.dataListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataListener");
                    }
                    listener.onError();
                }
            });
        }
    }

    private final void getLocalAwards() {
        // Maps the awards saved by an earlier successful run, and is reached only after
        // checkIfHaveLocalAwards returned true.
        AwardsApiModel savedAwardsInfo = this.awardsLocalDatasource.getSavedAwardsInfo();
        MapperAwardApiModel awardApiModelMapper = this.awardsMapper;
        if (awardApiModelMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("awardsMapper");
        }
        returnAwards(awardApiModelMapper.map(savedAwardsInfo));
    }

    private final void returnAwards(final Object awardsViewModel) {
        this.mainThread.post(new Runnable() {
            @Override
            public final void run() {
                DataListener<Object> listener = GetAwards.this.dataListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataListener");
                }
                listener.onSuccess(awardsViewModel);
            }
        });
    }
}
