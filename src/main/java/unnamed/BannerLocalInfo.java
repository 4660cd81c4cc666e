package unnamed;

import com.evsavel.app.data.banner.model.BannerInfo;

/**
 * The banner as stored on the phone: once the user clicked or dismissed it, it is marked updated
 * and is no longer shown.
 */
public class BannerLocalInfo {

    private final BannerInfo bannerInfo;
    private boolean updated;

    public BannerLocalInfo(BannerInfo bannerInfo, boolean updated) {
        this.bannerInfo = bannerInfo;
        this.updated = updated;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public boolean isHidden() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
