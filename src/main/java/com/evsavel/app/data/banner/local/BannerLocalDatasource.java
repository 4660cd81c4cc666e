/*
 * Keeps one BannerLocalInfo as Gson JSON under a single preferences key. Callers can save it, read
 * it, remove it, or mark the stored copy as updated.
 */
package com.evsavel.app.data.banner.local;

import com.google.gson.Gson;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import unnamed.BannerLocalInfo;

public final class BannerLocalDatasource {

    private final SharedPreferenceManager sharedPreferenceManager;
    private static final String KEY = "banner_info";
    public static final Companion companion = new Companion();

    @Inject
    public BannerLocalDatasource(SharedPreferenceManager sharedPreferenceManager) {
        super();
        this.sharedPreferenceManager = sharedPreferenceManager;
    }

    public final void save(BannerLocalInfo bannerInfo) {
        sharedPreferenceManager.write(KEY, new Gson().toJson(bannerInfo));
    }

    public final BannerLocalInfo get() {
        String banner = sharedPreferenceManager.read(KEY, "");
        // An empty stored string means no banner, so null is returned instead of calling Gson.
        return (banner.length() > 0) ? new Gson().fromJson(banner, BannerLocalInfo.class) : null;
    }

    public final void remove() {
        sharedPreferenceManager.remove(KEY);
    }

    /**
     * Read, modify and write back; when no banner is stored, nothing is written, so update never
     * creates an entry.
     */
    public final void update() {
        final BannerLocalInfo bannerInfo = get();
        if (bannerInfo != null) {
            bannerInfo.setUpdated(true);
            save(bannerInfo);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
