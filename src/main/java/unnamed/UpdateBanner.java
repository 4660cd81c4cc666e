package unnamed;

import javax.inject.Inject;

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
        bannerLocalDatasource.updateBannerInfo();
	}
}
