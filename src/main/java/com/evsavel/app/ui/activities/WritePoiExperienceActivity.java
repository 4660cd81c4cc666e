/*
 * Hosts an injected WritePoiExperienceFragment in a single container and guards leaving the
 * screen. On first creation the fragment receives the launching intent's extras and is placed in
 * the container. On recreation the restored fragment is looked up instead, so the field always
 * points at the fragment on screen. Activity results are passed to that fragment, and back or menu
 * presses ask it whether it can submit, showing a discard dialog when it cannot.
 */
package com.evsavel.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.upload_poi.WriteExperienceModule;
import com.evsavel.app.ui.fragments.WritePoiExperienceFragment;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class WritePoiExperienceActivity extends BaseActivity {

    @Inject
    WritePoiExperienceFragment writePoiExperienceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState != null) {
            // A screen created anew keeps the fragment that the fragment manager restores, with the text typed.
            writePoiExperienceFragment = (WritePoiExperienceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }

        // The intent extras become the fragment's arguments, so the data from the launching screen
        // reaches the fragment before it is attached.
        writePoiExperienceFragment.setArguments(getIntent().getExtras());

        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, writePoiExperienceFragment)
                .commit();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new LinkedList<>();
        result.add(new WriteExperienceModule());
        return result;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the fragment first, whatever its request code, and only then to the
        // default handling.
        writePoiExperienceFragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only the home button, goes through the exit check before the default
        // handling.
        onExitRequested();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back leaves the screen only through the dialog's
        // discard action.
        onExitRequested();
    }

    private void onExitRequested() {
        // When canSubmit returns true nothing happens here and the screen stays open.
        if (!writePoiExperienceFragment.canSubmit()) {
            showDiscardDialog();
        }
    }

    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.write_poi_exit_title));
        builder.setMessage(getString(R.string.write_poi_exit_message));
        // The negative button, labelled yes, discards: it sets result code 3010 for the caller and
        // closes the screen, while the positive button, labelled no, only closes the dialog.
        builder.setNegativeButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                setResult(3010);
                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
