/*
 * Loads the trip typologies on a background thread and shows them in a ListView. Picking one opens
 * InspiratorListActivity with type "typology", the item's KEY as value and its NAME as title. The
 * thread reaches the UI only through StaticGetInspiratorHomeHandler. A what = 0 message shows the
 * spinner while a second fetch runs, and a what = 1 message carries the result, which either
 * builds the adapter or closes the screen.
 */
package com.evsavel.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.TypologyAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetInspiratorHome;

import java.lang.ref.WeakReference;

public class InspiratorTypologyListActivity extends MnActivity {

    private StaticGetInspiratorHomeHandler mStaticGetInspiratorHomeHandler;

    private ListView list;

    private EvsavelSpinner spinner;

    private Context mContext;

    private TypologyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_list_no_top);

        // The spinner and the handler are created before the thread starts, since the handler uses
        // the spinner on the main thread.
        spinner = new EvsavelSpinner(InspiratorTypologyListActivity.this, this.getString(R.string.HomeViewControllerLoadingPois), "", true);

        mStaticGetInspiratorHomeHandler = new StaticGetInspiratorHomeHandler(InspiratorTypologyListActivity.this);

        mContext = this;

        if (this.list == null) {
            this.list = (ListView) findViewById(R.id.list);

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            setBarTitle(R.string.InspiratorViewControllerNavBarTitleTypeOfTrip);
        }

        // The first fetch passes true. Only when it returns data with an empty list does the
        // thread show the spinner and fetch again with false. A null first result skips the retry
        // and is posted as it is. After posting, one more call with false runs and its result is
        // discarded.
        Thread thread = new Thread() {
            @Override
            public void run() {
                GetInspiratorHome typos = ApiCalls.getInspiratorHome(getSupportActivity(), true);

                if (typos != null && typos.response.data.size() == 0) {
                    mStaticGetInspiratorHomeHandler.sendEmptyMessage(0);
                    typos = ApiCalls.getInspiratorHome(getSupportActivity(), false);
                }

                Message msg = mStaticGetInspiratorHomeHandler.obtainMessage(1, typos);
                mStaticGetInspiratorHomeHandler.sendMessage(msg);

                ApiCalls.getInspiratorHome(getSupportActivity(), false);

            }
        };

        thread.start();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
    }

    /**
     * Weak reference so a late response does not keep a closed screen alive; messages for a
     * collected activity are ignored.
     */
    static class StaticGetInspiratorHomeHandler extends Handler {
        WeakReference<InspiratorTypologyListActivity> mInspiratorTypologyListActivityReference;

        public StaticGetInspiratorHomeHandler(InspiratorTypologyListActivity inspiratorTypologyListActivity) {
            mInspiratorTypologyListActivityReference =
                    new WeakReference<InspiratorTypologyListActivity>(inspiratorTypologyListActivity);
        }

        @Override
        public void handleMessage(Message message) {
            InspiratorTypologyListActivity activity = mInspiratorTypologyListActivityReference.get();
            if (activity != null) {

                try {

                    if (message.what == 0) {
                        if (activity.spinner != null)
                            activity.spinner.makeVisible();
                    } else {

                        final GetInspiratorHome typos = (GetInspiratorHome) message.obj;

                        if (activity.spinner != null) activity.spinner.hide();

                        // A null or empty response closes the screen after the connection toast;
                        // any exception while building the list does the same.
                        if (typos == null || typos.response.data.size() == 0) {
                            CustomDialogs.errorConectingToEvsavelToast(activity);
                            activity.finish();
                        } else {

                            activity.adapter = new TypologyAdapter(activity, typos);

                            activity.list.setAdapter(activity.adapter);

                            // The extras match what InspiratorListActivity.onCreate reads for its
                            // typology branch: type, value and title.
                            activity.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    Intent Window = new Intent();

                                    Window.setClass(view.getContext(), InspiratorListActivity.class);
                                    Window.putExtra("type", "typology");
                                    Window.putExtra("value", activity.adapter.getItem(position).KEY);
                                    Window.putExtra("title", activity.adapter.getItem(position).NAME);
                                    view.getContext().startActivity(Window);
                                }
                            });
                        }

                    }


                } catch (Exception e) {
                    CustomDialogs.errorConectingToEvsavelToast(activity);
                    activity.finish();
                }

            }

        }

    }

}
