package com.evsavel.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.HotelResultsFragmentAdapter;
import com.evsavel.app.components.MkalendarView;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.model.DestinationHighlights;
import com.evsavel.app.model.TransactionElement;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetCityPage;
import com.evsavel.app.model.api.response.GetLodgesFetch;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hotel results of one search (sid) in a grid. The hosts set the search fields, then call
 * startSearcher (a sid is known) or startSearchEngine (asks for a sid of destinationId first).
 * Results are polled like on the destination page: every 2400 ms until the search is "complete"
 * or 20 ticks have passed; a finished search without results falls back to nearby lodges.
 */
public class HotelResultsFragment extends MnFragment {

    public String sid = "";
    public String destination_name = "";
    public int destinationId = 0;
    public long firstDate = 0;
    public long lastDate = 0;
    public int adults = 2;
    public DestinationHighlights mDestinationHighlights;
    public boolean paintBar = false;

    public GridView list;
    public HotelResultsFragmentAdapter adapter;

    private GetLodgesFetch hotelResults;
    private MkalendarView calendar;
    private TextView empty;
    private volatile Timer myTimer;
    private int ticks = 0;

    private final Handler mPaintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null || hotelResults == null) {
                return;
            }
            adapter.setData(new ArrayList<GetLodgesFetch.ResultItem>(hotelResults.response.DATA.RESULTS), hotelResults.response.DATA.PROVIDERS.FROM);
            // what 2: the search has finished; the bar stops reading "Searching..." and names the destination
            if (msg.what == 2) {
                ((MnActivity) getActivity()).setBarTitle(destination_name);
                getView().findViewById(R.id.progress).setVisibility(View.GONE);
                empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_hotel_results, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        list = (GridView) findViewById(R.id.list);
        empty = (TextView) findViewById(R.id.empty);
        adapter = new HotelResultsFragmentAdapter(getSupportActivity(), new ArrayList<GetLodgesFetch.ResultItem>(), firstDate, lastDate, "");
        list.setAdapter(adapter);

        // Dates from today at 00:00 up to two years later, as on the destination page.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis((new Date()).getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        long minDateLimit = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, 2);
        long maxDateLimit = cal.getTimeInMillis();

        calendar = (MkalendarView) findViewById(R.id.calendar);
        calendar.setDates(minDateLimit, maxDateLimit);
        calendar.setOnCalendarEventListener(new MkalendarView.OnCalendarEventListener() {
            @Override
            public void onDatePairSelected(long dateOne, long dateTwo) {
                Functions.writeSharedPreference(getSupportActivity(), "userStartDate", dateOne);
                Functions.writeSharedPreference(getSupportActivity(), "userEndDate", dateTwo);
                firstDate = dateOne;
                lastDate = dateTwo;
                calendar.hide();
                // new dates need a new sid
                sid = "";
                startSearchEngine();
            }

            @Override
            public void onFirstDateSelected(long firstSelectedDate) {
            }

            @Override
            public void onLastDateSelected(long lastSelectedDate) {
            }

            @Override
            public void onCalendarVisibilityChange(Boolean states) {
            }
        });
    }

    /**
     * Asks for the sid of destinationId for the dates and adults, then starts the searcher.
     */
    public void startSearchEngine() {
        if (sid != null && sid.length() > 0) {
            startSearcher();
            return;
        }
        new Thread() {
            public void run() {
                GetCityPage.Response.GetCityPageData data = ApiCalls.getCitySearchSid(getSupportActivity(), destinationId, firstDate, lastDate, adults);
                if (data != null && data.LODGES_SID != null && data.LODGES_SID.length() > 0) {
                    sid = data.LODGES_SID;
                    mPaintHandler.post(new Runnable() {
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            startSearcher();
                        }
                    });
                }
            }
        }.start();
    }

    public void startSearcher() {
        if (!Network.haveInternetConnection(getSupportActivity())) {
            com.evsavel.app.components.CustomDialogs.noInternetConnectionToast(getSupportActivity());
            return;
        }
        if (myTimer != null) {
            myTimer.cancel();
        }
        ticks = 0;
        adapter.clearResults();
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

        final Timer timer = new Timer();
        myTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timer != myTimer) {
                    this.cancel();
                    return;
                }
                ticks++;
                GetLodgesFetch results = ApiCalls.getLodgesFetch(mContext, sid, true, "score", "");
                if (timer != myTimer) {
                    return;
                }
                Boolean statusMissing = results.response.DATA.SEARCH_STATUS == null;
                if ((!statusMissing && results.response.DATA.SEARCH_STATUS.equals("complete")) || ticks == 20) {
                    if (results.response.DATA.RESULTS.size() == 0) {
                        results = ApiCalls.getNearbyLodgesFetch(mContext, destinationId + "", DateUtils.getFormatedDate(firstDate, "dd/MM/yyyy"), DateUtils.getFormatedDate(lastDate, "dd/MM/yyyy"), "" + adults, "1", DateUtils.getTotalNights(firstDate, lastDate) + "", "18");
                    }
                    if (timer != myTimer) {
                        return;
                    }
                    hotelResults = results;
                    mPaintHandler.sendEmptyMessage(2);
                    this.cancel();
                    timer.cancel();
                    timer.purge();
                } else {
                    hotelResults = results;
                    mPaintHandler.sendEmptyMessage(1);
                }
            }
        }, 0, 2400);
    }

    /**
     * Rows tag their POI and hotel views with a TransactionElement: the POI opens its page with the
     * hotel data, the hotel opens the provider's deeplink in a web view.
     */
    public void handleTransactionButton(View v) {
        TransactionElement el = (TransactionElement) v.getTag();
        if (el == null) {
            return;
        }
        if (el.type.equals("poi")) {
            Bundle i = new Bundle();
            i.putString("id", el.poi_id);
            i.putString("poi_id", el.poi_id);
            i.putString("deeplink", el.deeplink);
            i.putString("url", el.deeplink);
            i.putString("price", el.price);
            i.putString("from", "hotel_searcher");
            i.putLong("firstDate", firstDate);
            i.putLong("lastDate", lastDate);
            i.putString("hotelInfo", el.hotelInfo);
            Router.startPoiActivity(getSupportActivity(), i, null);
        } else {
            Intent i = new Intent(v.getContext(), WebViewActivity.class);
            i.putExtra("url", el.deeplink);
            startActivity(i);
        }
    }

    public void clickOnButton(View v) {
        if (v.getTag() instanceof TransactionElement) {
            handleTransactionButton(v);
        }
    }

    public void toggleCalendar() {
        if (calendar.isShowing()) {
            calendar.hide();
        } else {
            calendar.setDatesSelection(firstDate, lastDate);
            calendar.show();
        }
    }

    public void toggleCalendar(View v) {
        toggleCalendar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myTimer != null) {
            myTimer.cancel();
        }
        if (calendar != null) {
            calendar.destroy();
        }
        Utilities.log("HotelResults destroyed");
    }
}
