/*
 * Shows a save confirmation on the base top activity and broadcasts the list's id and name to the
 * rest of the app.
 */
package com.evsavel.app.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;

public class SaveDialogAnimateView {

	public static void start(Activity mContext, String element_id, String trip_id, String trip_name, final Boolean isNew) {

		// A null activity does nothing.
		if (mContext != null) {
			mContext = MnActivity.getBaseTopActivity(mContext);
			Intent ti = new Intent();
			ti.setAction("com.evsavel.app.BROADCAST_INTENT");

			// With an empty element id, no toast is shown, but the broadcast is still sent.
			if (element_id.length() > 0) {
				String mToastMessage;
				int mResource;

				mResource = R.drawable.xx_r72_c26;
				mToastMessage = mContext.getString(R.string.list_create_continue_button_ok);

				CustomDialogs.getCustomToast(mContext, mResource, mToastMessage, "", 0).show();
			}

			ti.putExtra("trip_id", trip_id);
			ti.putExtra("trip_name", trip_name);
			mContext.sendBroadcast(ti);
		}
	}
}
