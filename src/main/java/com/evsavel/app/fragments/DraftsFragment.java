/*
 * Shows the locally queued POI drafts in a list and reports which one the user picks. Each
 * onResume logs the screen and calls drawDrafts. drawDrafts reads the drafts from PoisQueueManager
 * on a worker thread into the drafts field, then posts to a Handler that builds a fresh adapter
 * and row listeners. onActivityCreated must have set list and queueManager first, which the
 * fragment lifecycle ensures because it runs before onResume. A trash menu item toggles the
 * adapter's delete mode, and tapping a draft or deleting the last one asks the host to switch to
 * the home menu.
 */
package com.evsavel.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.DraftsAdapter;
import com.evsavel.app.core.PoisQueueManager;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.NewPoiItem;

import java.util.ArrayList;

public class DraftsFragment extends MnLoaderFragment {
    public OnNeedChangeMenuListener mOnNeedChangeMenuListener;
    /**
     * Called on every row tap without a null check, so it must be set before the list is shown.
     */
    OnDraftSelectedListener mListener;
    private ListView list;
    private DraftsAdapter adapter;
    private PoisQueueManager queueManager;
    /**
     * Written by the worker in drawDrafts before it posts its message, and read by the Handler and
     * the click listener afterwards.
     */
    private ArrayList<NewPoiItem> drafts;

    public void setOnDraftSelectedListener(OnDraftSelectedListener onScreenClickListener) {
        mListener = onScreenClickListener;
    }


    private void drawDrafts() {
        // Built during onResume, so it handles messages on that thread and may touch the ListView.
        final Handler msHandler = new Handler() {
            public void handleMessage(Message msg) {

                // The adapter is built again on every load so it holds the list just read. The
                // content listener and click handler are set again on every load.
                adapter = new DraftsAdapter(getActivity(), drafts);
                adapter.setOnAdapterContentChangedListener(new DraftsAdapter.OnAdapterContentChangedListener() {
                    @Override
                    public void onContentChanged(int totalCount) {
                        // A total of zero means the adapter has no drafts left, so the host is
                        // asked to show the home menu.
                        if (totalCount == 0 && mOnNeedChangeMenuListener != null) {
                            mOnNeedChangeMenuListener.requestChangeMenu("home");
                        }

                    }
                });
                list.setAdapter(adapter);

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reports the draft's internal_id, looked up in the same list the adapter
                        // was built from.
                        mListener.onDraftSelected(drafts.get(position).internal_id);

                        if (mOnNeedChangeMenuListener != null) {
                            mOnNeedChangeMenuListener.requestChangeMenu("home");
                        }
                    }
                });
            }
        };

        Thread t = new Thread() {
            public void run() {
                drafts = queueManager.getDrafts(getSupportActivity());
                Message m = msHandler.obtainMessage();
                msHandler.sendMessage(m);
            }
        };
        t.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        setContentView(R.layout.layout_list);
        // The null checks keep an existing ListView and manager instead of replacing them.
        if (list == null) {
            list = (ListView) getView().findViewById(R.id.list);
        }

        if (queueManager == null) {
            queueManager = new PoisQueueManager();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_drafts_pois, menu);
        // The inflated menu's search item is removed, so only the other items show on this screen.
        menu.removeItem(R.id.search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.trash && adapter != null) {
            // Toggles the adapter's delete mode and redraws the rows. This depends on the adapter
            // that the latest load created.
            adapter.setDelete = !adapter.setDelete;
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
        drawDrafts();
    }

    public void setOnNeedChangeMenuListener(OnNeedChangeMenuListener onNeedChangeMenuListener) {
        this.mOnNeedChangeMenuListener = onNeedChangeMenuListener;
    }

    public interface OnDraftSelectedListener {
        void onDraftSelected(String itemId);
    }

    public interface OnNeedChangeMenuListener {
        void requestChangeMenu(String menuId);
    }

}
