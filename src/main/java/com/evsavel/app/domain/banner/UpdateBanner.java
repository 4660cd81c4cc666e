/*
 * Schedules one update of the local banner cache on a background executor thread and reports
 * nothing back.
 */
package com.evsavel.app.domain.banner;

import javax.inject.Inject;
import com.evsavel.app.data.banner.local.BannerLocalDatasource;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;

public final class UpdateBanner implements Interactor {

    private final ThreadExecutor threadExecutor;
    private final BannerLocalDatasource bannerLocalDatasource;

    @Inject
    public UpdateBanner(ThreadExecutor threadExecutor, BannerLocalDatasource bannerLocalDatasource) {
        this.threadExecutor = threadExecutor;
        this.bannerLocalDatasource = bannerLocalDatasource;
    }

    /**
     * Runs updateBannerInfo on the executor thread with no callback, so callers cannot learn when
     * it finished.
     */
    public final void execute() {
        threadExecutor.execute(this);
	}

	@Override
	public void run() {
        // Any exception from update is thrown on the executor thread, so the caller of execute
        // never sees it.
        bannerLocalDatasource.update();
	}
}
