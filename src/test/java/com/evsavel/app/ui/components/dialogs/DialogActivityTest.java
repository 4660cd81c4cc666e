package com.evsavel.app.ui.components.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evsavel.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The generic dialog: opened for a result with its state, it answers OK or CANCELED. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    private DialogActivity open(Activity caller) {
        DialogActivity.Companion.startActivity(caller, 7, new DialogState("Leave the list?", "Its places stay saved."));
        ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, sent.requestCode);
        return Robolectric.buildActivity(DialogActivity.class, sent.intent).setup().get();
    }

    @Test
    public void showsItsStateAndAnswersWithTheButtonPressed() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DialogActivity dialog = open(caller);
        Dialog body = dialog.findViewById(R.id.dialog);
        assertEquals("Leave the list?", ((TextView) body.getChildAt(0)).getText().toString());
        assertEquals("Its places stay saved.", ((TextView) body.getChildAt(1)).getText().toString());
        dialog.findViewById(R.id.acceptButton).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        dialog = open(caller);
        dialog.findViewById(R.id.cancelButton).performClick();
        ShadowLooper.idleMainLooper(); // lets the click debouncer enable clicks again
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }
}
