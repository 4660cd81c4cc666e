/*
 * Loads the banner on a background thread and delivers it on the main thread. execute stores the
 * listener and hands this interactor to the thread executor, which calls run. run fetches from the
 * API, saves the result when no banner is stored or its id differs, and notifies. An API error
 * falls back to the stored banner, while a connection error removes the stored banner and sends no
 * callback.
 */
package com.evsavel.app.domain.banner;

import com.evsavel.app.data.banner.model.BannerInfo;

import javax.inject.Inject;
import com.evsavel.app.data.banner.api.BannerApiDatasource;
import com.evsavel.app.data.banner.local.BannerLocalDatasource;
import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.ApiException;
import unnamed.BannerLocalInfo;
import unnamed.ConnectionException;

public final class GetBanner implements Interactor {

    private final ThreadExecutor threadExecutor;
    private final MainThread mainThread;

    private final BannerApiDatasource bannerApiDatasource;
    private final BannerLocalDatasource bannerLocalDatasource;
    private DataListener<? super BannerLocalInfo> dataListener;

    @Inject
    public GetBanner(ThreadExecutor threadExecutor, MainThread mainThread, BannerApiDatasource bannerApiDatasource, BannerLocalDatasource bannerLocalDatasource) {
        this.threadExecutor = threadExecutor;
        this.mainThread = mainThread;
        this.bannerApiDatasource = bannerApiDatasource;
        this.bannerLocalDatasource = bannerLocalDatasource;
    }

    // Accessor used from the main-thread callback.
    public static final DataListener getDataListener(GetBanner getBanner) {
        return getBanner.dataListener;
    }

    public final void execute(final DataListener<? super BannerLocalInfo> dataListener) {
        // The listener must be stored before scheduling because run reads it later; a second
        // execute before delivery replaces the listener the earlier run will call.
        this.dataListener = dataListener;
        threadExecutor.execute(this);
	}

	@Override
	public void run() {
		try {
            final BannerInfo bannerInfo = bannerApiDatasource.getBanner();

            this.saveNewBannerIfNeeded(bannerInfo);
            return;
		}catch(ApiException apiException) {
            // If nothing is stored, the listener is never called on an API failure.
            final BannerLocalInfo bannerLocalInfo = bannerLocalDatasource.get();
            if (bannerLocalInfo != null) {
                notifySuccess(bannerLocalInfo);
            }
		}catch(ConnectionException connectionException) {
            bannerLocalDatasource.remove();
		}
	}

    private void saveNewBannerIfNeeded(final BannerInfo bannerInfo) {
        final BannerLocalInfo bannerLocalInfo = bannerLocalDatasource.get();
        if (bannerLocalInfo != null) {
        	// Null-safe id comparison where two null ids count as equal; stored id "7" against
        	// fetched "8" saves and returns the fetched banner, while equal ids return the stored
        	// one unchanged.
        	if (!(bannerLocalInfo.getBannerInfo().getId() == null ? bannerInfo.getId() == null : bannerLocalInfo.getBannerInfo().getId().equals(bannerInfo.getId()))) {
                saveAndReturnNewBanner(new BannerLocalInfo(bannerInfo, false));
            } else {
                notifySuccess(bannerLocalInfo);
            }
		} else {
            saveAndReturnNewBanner(new BannerLocalInfo(bannerInfo, false));
		}
	}

    private void saveAndReturnNewBanner(final BannerLocalInfo bannerLocalInfo) {
        bannerLocalDatasource.save(bannerLocalInfo);
        notifySuccess(bannerLocalInfo);
	}
	
	private void notifySuccess(final BannerLocalInfo bannerLocalInfo) {
        mainThread.post(new Runnable() {
	        @Override public void run() {
		        // The listener is read when the runnable executes on the main thread, not when it
		        // is posted.
		        GetBanner.getDataListener(GetBanner.this).onSuccess(bannerLocalInfo);
		        }
	    	});
	}
}
