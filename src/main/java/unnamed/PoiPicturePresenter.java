/*
 * Presenter for the edit POI picture pager view that adds nothing to BasePresenter except an
 * injectable constructor.
 */
package unnamed;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.poipicture.EditPoiPicturePagerView;

import javax.inject.Inject;

public class PoiPicturePresenter extends BasePresenter<EditPoiPicturePagerView> {

    @Inject
    public PoiPicturePresenter(){
    }
}
