package unnamed;

import android.content.DialogInterface;

import com.evsavel.app.ui.fragments.PoiFragment;

/**
 * The listener of the place report dialog: the tapped reason goes to the fragment with the place
 * id and the reason keys.
 */
public final class ReportDialogListenerFactory {
    private ReportDialogListenerFactory() {
    }

    public static DialogInterface.OnClickListener create(final PoiFragment fragment, final String poiId,
            final String[] reasonKeys) {
        return new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                PoiFragment.handleReportReason(fragment, poiId, reasonKeys, dialog, which);
            }
        };
    }
}
