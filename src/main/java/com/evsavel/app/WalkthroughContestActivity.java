/*
 * Shows a contest walkthrough. The contest arrives as JSON in the launching intent's
 * "contest_data" extra and is parsed into GetContestModuleByType.Data. Each entry of its
 * config_value.screens becomes one ViewPager page, with a circle indicator below. The page
 * fragments read the contest straight from this activity's data field, so data must be parsed
 * before drawContest builds the pager. The main call-to-action button launches the action stored
 * in its tag through ContestManager, logs an Amplitude event and closes the screen. A
 * CloseActivity event posted on EventBus with this activity's name also closes it.
 */
package com.evsavel.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ContestManager;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.events.CloseActivity;
import com.evsavel.app.model.api.response.GetContestModuleByType;
import com.evsavel.imageloader.ImageWorker;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

public class WalkthroughContestActivity extends MnActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private ViewPager vp;
    private ContestPagerAdapter adapter;


    private CirclePageIndicator indicator;
    /**
     * Page count returned by ContestPagerAdapter.getCount. It starts at 1 and is replaced by the
     * size of the screen list in drawContest.
     */
    private int totalPages = 1;
    private TextView wt_ct_button;
    /**
     * Parsed contest. It stays null when the extra is missing or parsing throws. drawContest then
     * fails inside its try block, and that finishes the activity.
     */
    private GetContestModuleByType.Data data;

    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_walkthrough_contest);
        // Registration lets onEvent receive CloseActivity posts until onDestroy unregisters it.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // A missing extra falls back to an empty string. Any parse exception is printed
                // and leaves data unset.
                data = new Gson().fromJson(extras.getString("contest_data", ""), GetContestModuleByType.Data.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // finish() does not end onCreate. setViews and drawContest still run after it, with
            // data null.
            finish();
        }

        mContext = this;

        // setViews must run before drawContest, because drawContest styles wt_ct_button.
        setViews();

        drawContest();

        if (data != null) {
            // The event is logged only when parsing succeeded. Its label ends with the contest
            // type.
            AmplitudeWorker.getInstance(mContext).trackEvent(
                    "ActivityProfileActivity",
                    "Alerta concurso " + data.type, null);
        }

    }

    /**
     * Several screens can post CloseActivity, so only events whose activityName is exactly
     * "WalkthroughContestActivity" close this one. WebViewActivity posts that name when it
     * intercepts an app-scheme link.
     */
    public void onEvent(CloseActivity event) {
        if (event.activityName.equals("WalkthroughContestActivity")) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * Closes the screen. Its public void (View) signature is the form Android requires for a click
     * handler named in a layout.
     */
    public void exit(View v) {
        finish();
    }


    private void setViews() {


        wt_ct_button = (TextView) findViewById(R.id.wt_ct_button);
        wt_ct_button.setOnClickListener(this);

    }

    /**
     * Any exception here finishes the activity. That includes a null data or screens list, and a
     * colour string that Color.parseColor rejects.
     */
    private void drawContest() {

        try {
            // This is set before the adapter is created, because getCount reads it.
            totalPages = data.config_value.screens.size();

            wt_ct_button.setTextColor(Color.parseColor(data.config_value.main_cta_color));
            wt_ct_button.setBackgroundColor(Color.parseColor(data.config_value.main_cta_bgcolor));
            wt_ct_button.setText(data.config_value.main_cta_text);
            // The action is kept in the view tag so that onClick can read it back with toString.
            wt_ct_button.setTag(data.config_value.main_cta_action);

            vp = (ViewPager)findViewById(R.id.pager);
            indicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);

            adapter = new ContestPagerAdapter(getSupportFragmentManager());
            vp.setAdapter(adapter);

            indicator.setViewPager(vp);

            indicator.setOnPageChangeListener(this);
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.wt_ct_button:

                // The tag holds main_cta_action, as stored by drawContest.
                ContestManager.startContestIntent(v.getContext(), v.getTag().toString());

                if (data != null) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns a null name into the text "null" instead of
                    // throwing.
                    bundle.putString("contest name", "" + data.name);
                    // Only the first screen's counter is tracked. It is empty when there are no
                    // screens in the list.
                    bundle.putString("counter", data.config_value.screens != null && !data.config_value.screens.isEmpty() ? data.config_value.screens.get(0).counter : "");
                    bundle.putString("type", "" + data.type);
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(getClass().getName(),
                            "Concurso: click en participar",
                            bundle);
                }

                // The screen closes after every press of the main button, whether or not data was
                // present for tracking.
                finish();

                break;

        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
    }


    /**
     * One page of the walkthrough. It reads the contest data and its context from its activity,
     * and its position from its arguments (0 when it has none).
     */
    public static class WalkthroughContestFragment extends MnFragment implements View.OnClickListener{

        /**
         * The screen this page renders. onCreateView picks it by position, and onActivityCreated
         * and onClick use it again.
         */
        GetContestModuleByType.ContestScreen screen;
        int position = 0;
        private GetContestModuleByType.Data data;
        private Context mContext;


        /**
         * The framework recreates fragments through this no-argument constructor and restores the
         * saved arguments. position is therefore read back from them.
         */
        public WalkthroughContestFragment() {
        }


        /**
         * position is stored in the arguments bundle, not only in a field, so it survives when the
         * fragment is recreated.
         */
        public WalkthroughContestFragment(int position) {
            Bundle arguments = new Bundle();
            arguments.putInt("position", position);
            setArguments(arguments);
        }

        private ViewGroup convertView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            mContext = getActivity();
            // The cast ties this fragment to WalkthroughContestActivity, and it requires that
            // activity's data to be parsed already.
            data = ((WalkthroughContestActivity) getActivity()).data;
            if (getArguments() != null) {
                position = getArguments().getInt("position");
            }
            // position stays within the list because the adapter's count is the size of this same
            // list.
            screen = data.config_value.screens.get(position);
            // Only "text", "mixed" and "big_image" inflate a layout. Any other type leaves
            // convertView null on a new fragment, so the page has no view.
            if (screen.type.equals("text")) {
                convertView = (ViewGroup) inflater.inflate(
                        R.layout.contest_layout_text, container, false);
            }

            if (screen.type.equals("mixed")) {
                convertView = (ViewGroup) inflater.inflate(
                        R.layout.contest_layout_mixed, container, false);
            }

            if (screen.type.equals("big_image")) {
                convertView = (ViewGroup) inflater.inflate(
                        R.layout.contest_layout_bigimage, container, false);
            }




            return convertView;
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The dispatch uses the same type strings as onCreateView, so each draw method finds
            // the ids of the layout inflated for its type. This callback runs after onCreateView,
            // so convertView is already set.
            if (screen.type.equals("mixed")) {
                drawMixedScreenType();
            }

            if (screen.type.equals("big_image")) {
                drawBigImageScreen();
            }

            if (screen.type.equals("text")) {
                drawTextScreenType();
            }

        }

        /**
         * Loads the image that getForMyCurrentResolution returns for this device. A non-empty
         * title is added as one text row with its subtitle hidden. TextUtils.isEmpty treats null
         * as empty, so a null title adds nothing.
         */
        private void drawBigImageScreen() {

            ViewGroup other_content = (ViewGroup) convertView.findViewById(R.id.other_content);
            ImageView contest_image = (ImageView) convertView.findViewById(R.id.contest_image);
            ImageWorker.getInstance().displayImage(screen.images.getForMyCurrentResolution(mContext), contest_image);

            if (!TextUtils.isEmpty(screen.title)) {
                // The row is inflated without a parent and then attached to other_content.
                View textElemet = View.inflate(mContext, R.layout.contest_layout_item_text, null);
                TextView title = (TextView) textElemet.findViewById(R.id.title);
                title.setMedium();
                title.setText(screen.title);
                textElemet.findViewById(R.id.subtitle).setVisibility(View.GONE);
                other_content.addView(textElemet);
            }

        }



        private void drawTextScreenType() {

            ViewGroup text_content = (ViewGroup) convertView.findViewById(R.id.text_content);


            ImageView logo_nube = (ImageView) convertView.findViewById(R.id.logo_nube);

            TextView contest_button_1 = (TextView) convertView.findViewById(R.id.contest_button_1);
            TextView contest_button_2 = (TextView) convertView.findViewById(R.id.contest_button_2);

            // The header logo comes from the contest-wide config, not from the screen. It is
            // hidden when header_logos is null.
            if (data != null && data.config_value.header_logos != null) {
                ImageWorker.getInstance().displayImage(data.config_value.header_logos.getForMyCurrentResolution(mContext), logo_nube);
            } else {
                logo_nube.setVisibility(View.GONE);
            }

            // Each text becomes a title and body row, appended in list order.
            if (screen.texts != null && screen.texts.size() > 0) {
                for(GetContestModuleByType.Text t : screen.texts) {
                    View textElemet = View.inflate(mContext, R.layout.contest_layout_item_text, null);
                    TextView title = (TextView) textElemet.findViewById(R.id.title);
                    title.setMedium();
                    title.setText(t.title);
                    TextView body = (TextView) textElemet.findViewById(R.id.subtitle);
                    body.setMedium();
                    body.setText(t.body);

                    text_content.addView(textElemet);
                }
            }

            // Button 1 is always styled and wired. Color.parseColor throws
            // IllegalArgumentException if either of its colour strings does not parse.
            contest_button_1.setText(screen.button_1_text);
            contest_button_1.setTextColor(Color.parseColor(screen.button_1_color));
            contest_button_1.setBackgroundColor(Color.parseColor(screen.button_1_bgcolor));
            contest_button_1.setOnClickListener(this);

            // Button 2 is shown and wired only when it has text. Otherwise it is set to GONE and
            // takes no space.
            if (!TextUtils.isEmpty(screen.button_2_text)) {

                contest_button_2.setText(screen.button_2_text);
                contest_button_2.setTextColor(Color.parseColor(screen.button_2_color));
                contest_button_2.setBackgroundColor(Color.parseColor(screen.button_2_bgcolor));
                contest_button_2.setOnClickListener(this);
                contest_button_2.setVisibility(View.VISIBLE);
            } else {
                contest_button_2.setVisibility(View.GONE);
            }
        }


        /**
         * Builds the image, an optional digit counter, the text rows and an optional patro_logos
         * image. The image is clickable only when patro_link is set.
         */
        private void drawMixedScreenType() {

            ViewGroup other_content = (ViewGroup) convertView.findViewById(R.id.other_content);
            ImageView contest_image = (ImageView) convertView.findViewById(R.id.contest_image);
            ImageWorker.getInstance().displayImage(screen.images.getForMyCurrentResolution(mContext), contest_image);

            View contest_counter = convertView.findViewById(R.id.contest_counter);


            // An empty or null counter hides the whole counter block instead.
            if (!TextUtils.isEmpty(screen.counter)) {
                TextView contest_counter_1 = (TextView) convertView.findViewById(R.id.contest_counter_1);
                TextView contest_counter_2 = (TextView) convertView.findViewById(R.id.contest_counter_2);
                TextView contest_counter_3 = (TextView) convertView.findViewById(R.id.contest_counter_3);
                TextView contest_counter_4 = (TextView) convertView.findViewById(R.id.contest_counter_4);

                contest_counter_1.setMedium();
                contest_counter_2.setMedium();
                contest_counter_3.setMedium();
                contest_counter_4.setMedium();

                // One character per counter digit
                String[] tmp = screen.counter.split("(?!^)");
                // The regex "(?!^)" splits between every character except at the start, so "0427"
                // gives ["0","4","2","7"]. Only the first four are shown. A counter shorter than
                // four characters leaves the remaining digits empty.
                contest_counter_1.setText(tmp[0]);
                contest_counter_2.setText(tmp.length > 1 ? tmp[1] : "");
                contest_counter_3.setText(tmp.length > 2 ? tmp[2] : "");
                contest_counter_4.setText(tmp.length > 3 ? tmp[3] : "");
            } else {
                contest_counter.setVisibility(View.GONE);
            }


            if (screen.texts != null && screen.texts.size() > 0) {
                for(GetContestModuleByType.Text t : screen.texts) {
                    View textElemet = View.inflate(mContext, R.layout.contest_layout_item_text, null);
                    TextView title = (TextView) textElemet.findViewById(R.id.title);
                    title.setMedium();
                    title.setText(t.title);
                    TextView body = (TextView) textElemet.findViewById(R.id.subtitle);
                    body.setMedium();
                    body.setText(t.body);

                    other_content.addView(textElemet);
                }
            }

            // The logo row is added after the text rows, so it appears last in other_content.
            if (screen.patro_logos != null) {

                View imageElementItem =  View.inflate(mContext, R.layout.contest_layout_item_image, null);
                ImageView imageElement = (ImageView) imageElementItem.findViewById(R.id.contest_item_image);
                other_content.addView(imageElementItem);
                ImageWorker.getInstance().displayHotelImage(screen.patro_logos.getForMyCurrentResolution(mContext), imageElement);
                if (!TextUtils.isEmpty(screen.patro_link)) {
                    // The listener is attached only when a link exists. onClick's
                    // contest_item_image case is therefore reached only for a linked logo.
                    imageElement.setOnClickListener(this);
                }
            }

        }


        /**
         * Launches the clicked element's action only when that action or link is non-empty, but
         * logs an event on every click. When nothing launches, elem stays "", and the event name
         * ends in "Concurso: click en ".
         */
        @Override
        public void onClick(View view) {
            String elem = "";
            Bundle bundle = new Bundle();
            if (data != null) {
                bundle.putString("contest name",""+data.name);
                bundle.putString("type",""+data.type);
            }
            // A null counter is recorded as the text "null".
            bundle.putString("counter", screen.counter + "");

            switch(view.getId()) {

                case R.id.contest_item_image:
                    if (!TextUtils.isEmpty(screen.patro_link)) {
                        elem = "patro logo";
                        ContestManager.startContestIntent(mContext, screen.patro_link);
                    }
                    break;

                case R.id.contest_button_1:

                    if (!TextUtils.isEmpty(screen.button_1_action)) {
                        elem = screen.button_1_text;
                        ContestManager.startContestIntent(mContext, screen.button_1_action);
                    }
                    break;

                case R.id.contest_button_2:
                    if (!TextUtils.isEmpty(screen.button_2_action)) {
                        elem = screen.button_2_text;
                        ContestManager.startContestIntent(mContext, screen.button_2_action);
                    }
                    break;
            }
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(WalkthroughContestActivity.class.getName(),
                    "Concurso: click en " + elem ,
                    bundle);
        }
    }


    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for positions it does not already hold. The page count comes from the activity's
     * totalPages.
     */
    class ContestPagerAdapter extends FragmentPagerAdapter {

        public ContestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return totalPages;
        }

        @Override
        public Fragment getItem(int pos) {
            // Each page receives its index through the constructor's arguments bundle.
            return new WalkthroughContestFragment(pos);
        }

    }




    @Override
    public void onResume() {
        super.onResume();

        // A screen view is tracked on every resume, using the name ScreenStack gives this
        // activity.
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
    }


}
