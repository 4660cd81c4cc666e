/*
 * Links one bitmap load to one map point, so that a ready bitmap goes back to the fragment
 * together with the view model given at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.ui.fragments.AroundMeFragmentV2;

public final class AroundMeBitmapCallback implements BitmapLoader.BitmapLoaderListener {

    private final AroundMeFragmentV2 fragment;
    private final PoiMapViewModel poiMapViewModel;

    public AroundMeBitmapCallback(AroundMeFragmentV2 fragment,
                                  PoiMapViewModel poiMapViewModel) {
        this.fragment = fragment;
        this.poiMapViewModel = poiMapViewModel;
    }

    @Override
    public void onBitmapFailed() {
        // A failure is passed to the listener's shared default handler rather than handled here.
        BitmapLoaderListenerDefaults.onBitmapFailed(this);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        fragment.onPoiBitmapReady(poiMapViewModel, bitmap);
    }
}
