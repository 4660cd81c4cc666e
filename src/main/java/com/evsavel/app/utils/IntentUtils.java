package com.evsavel.app.utils;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Hands content to other apps.
 */
public class IntentUtils {

    private final Context context;

    @Inject
    public IntentUtils(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    /**
     * Offers the link to the apps that share text, under the chooser's title.
     */
    public void share(String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
