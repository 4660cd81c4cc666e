/*
 * Presents a destination as a pager of three DestinationFragment tabs under an image header, with
 * a save button and a fallback empty state showing a map plus flight and hotel links. With plain
 * intent extras the pager is built in onCreate. With a deep link the DestinationResolver is called
 * first, and its onSuccess callback writes the id and type extras before building the pager.
 * Presenter callbacks (showHeader, showSaveButton, showEmptyState, showMessage) update the views.
 * The toolbar colour comes from a Palette of the header image, computed after a delay.
 */
package com.evsavel.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.destination.DestinationTrackPageView;
import com.evsavel.app.features.destination.DestinationActivityModule;
import com.evsavel.app.features.destination.DestinationActivityPresenter;
import com.evsavel.app.features.destination.DestinationActivityView;
import com.evsavel.app.features.destination.contributors.DestinationResolver;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.ui.fragments.DestinationFragment;
import com.mobsandgeeks.saripaar.annotation.Optional;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.ActivityHost;
import unnamed.DestinationView;
import com.evsavel.app.ui.adapter.DestinationPagerAdapter;
import com.evsavel.app.utils.ImageLoader;
import unnamed.SlugUtils;
import unnamed.ViewAnimationUtils;

public class DestinationActivity extends BaseMVPActivity implements
        ActivityHost, DestinationView, DestinationActivityView,
        DestinationResolver.Callback {

    /**
     * The order matters: index i is the page type of fragment i in setupViewPager and of position
     * i in onPageSelected. The loop count and the offscreen limit both assume these three entries.
     */
    public static final String[] pageTypes = {"tosee", "eat", "sleep_all"};

    @Bind(R.id.pager)
    MaterialViewPager viewPager;

    @Optional
    @Bind(R.id.flights_info_sub_text)
    View flightsButton;
    @Optional
    @Bind(R.id.hotel_info_sub_text)
    View hotelsButton;
    @Inject
    ImageLoader imageLoader;
    @Bind(R.id.fakeImageHeader)
    ImageView fakeImageHeader;
    @Bind(R.id.fakexTextView)
    TextView fakexTextView;
    @Bind(R.id.fakeLayer)
    RelativeLayout fakeLayer;
    @Bind(R.id.rootFakeLayer)
    RelativeLayout rootFakeLayer;
    @Bind(R.id.destination_save_button)
    FloatingActionButton magicButton;
    @Bind(R.id.destination_map_image)
    ImageView mapImage;
    @Bind(R.id.destination_empty)
    RelativeLayout emptyView;
    @Bind(R.id.destination_name)
    @Optional
    TextView destinationName;
    @Bind(R.id.destination_zone)
    @Optional
    TextView destinationZone;
    @Bind(R.id.destination_publish_button_container)
    @Optional
    LinearLayout container;
    @Bind(R.id.info_hotels_card_view)
    @Optional
    CardView cardView;

    @Inject
    DestinationActivityPresenter presenter;
    @Inject
    DestinationResolver destinationResolver;
    @Inject
    Provider<DestinationTrackPageView> destinationTrackPageViewProvider;
    private DestinationPagerAdapter pagerAdapter;
    /**
     * imageUrl holds the intent's header image and is reused by the pager header, the palette
     * fetch and saveDestination.
     */
    private String imageUrl;
    private boolean pendingFlag = false;
    private int vibrantColor;
    private ColorDrawable headerDrawable;
    private DestinationViewModel destination;
    /**
     * headerSet makes showHeader act only on its first call. destinationTitle holds the resolved
     * name, which showHeader uses as its last-resort title.
     */
    private boolean headerSet = false;
    private String destinationTitle;

    /**
     * Both accessors return the presenter fetched from the object graph by getPresenter, not the
     * injected presenter field.
     */
    @Override
    public BasePresenter getHostPresenter() {
        return getPresenter();
    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination);
        // ButterKnife.bind must precede loadHeaderImage and setupFakeHeader, which use
        // fakeImageHeader and viewPager.
        ButterKnife.bind(this);
        loadHeaderImage();
        presenter.attachView(this);
        if (!isHeaderDisabled()) {
            setupFakeHeader();
        }

        // Without the url_deeplink extra the intent already carries id, type and trip_name, so the
        // pager is built at once. Otherwise resolution is asynchronous, and onSuccess or onFailure
        // continues the flow.
        if (!getIntent().getBooleanExtra("url_deeplink", false)) {
            setupViewPager();
        } else {
            Uri data = Uri.parse(getIntent().getStringExtra("deep_link_uri"));
            destinationResolver.resolveDestination(data, this);
        }
    }

    public DestinationActivityPresenter getPresenter() {
        return getObjectGraph().get(DestinationActivityPresenter.class);
    }

    private void loadHeaderImage() {
        // A missing extra leaves imageUrl null. showHeader then falls back to this field whenever
        // the presenter supplies no image.
        imageUrl = getIntent().getStringExtra("imageUrl");
        imageLoader.with(this)
                .load(imageUrl)
                .fit()
                .withSize(ImageLoader.Size.MEDIUM)
                .into(fakeImageHeader);
    }

    private void setupViewPager() {
        pagerAdapter = new DestinationPagerAdapter(this, getSupportFragmentManager());

        if (!isHeaderDisabled()) {
            // The header starts with the trip_name extra as title and an empty subtitle.
            // showHeader replaces both later.
            setTitles(getIntent().getStringExtra("trip_name"), "");
        }

        // Each fragment gets its page type and a slug of its tab title. For i = 1 the type is
        // "eat" and the slug comes from the lowercased title at position 1.
        for (int i = 0; i < 3; i++) {
            DestinationFragment fragment = new DestinationFragment();
            fragment.setup(this,
                    getIntent().getStringExtra("trip_name"),
                    getIntent().getStringExtra("id"),
                    getIntent().getStringExtra("type"),
                    pageTypes[i],
                    SlugUtils.slugify(pagerAdapter.getPageTitle(i).toString().toLowerCase()));
            pagerAdapter.addFragment(fragment);
        }

        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate fragments.
        viewPager.getViewPager().setOffscreenPageLimit(3);
        viewPager.getViewPager().setAdapter(pagerAdapter);

        viewPager.getPagerTitleStrip().setViewPager(viewPager.getViewPager());
        ViewAnimationUtils.show(viewPager, 600);
        viewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected position picks the page type. A tracking event is sent only once a
                // destination model is known, with a fresh event from the provider on each
                // selection.
                presenter.setDestinationId(pageTypes[position]);

                if (destination != null) {
                    DestinationTrackPageView trackPageView = destinationTrackPageViewProvider.get();
                    trackPageView.setDestination(destination, pageTypes[position]);
                    trackPageView.send();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The titles are cleared so the header shows no stale text before showHeader fills it.
     */
    private void setupFakeHeader() {
        setTitles("", "");
        viewPager.setImageUrl(imageUrl, 100);
    }

    private void setupToolbar() {
        // setupToolbar runs its body only while no action bar is set, so the repeated calls from
        // showHeader, onSuccess, onDestinationLoaded and showDestinationDetails install the
        // toolbar once. A null pager toolbar leaves it to a later call.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = viewPager.getToolbar();
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                ActionBar actionBar = configureActionBar();
                if (!isHeaderDisabled()) {
                    loadToolbarImage(actionBar);
                }
            }
        }

    }

    @NonNull
    private ActionBar configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        return actionBar;
    }

    /**
     * The colour pipeline is: fetch a small cropped bitmap, wait 1500 ms, generate the Palette
     * asynchronously, then colour the header in applyPalette and run animateIn.
     */
    private void loadToolbarImage(ActionBar actionBar) {
        imageLoader.with(this)
                .load(imageUrl)
                .fetchBitmap(bitmap -> applyBitmapDelayed(actionBar, bitmap), ImageLoader.ScaleType.CROP, ImageLoader.Size.MINI);
    }

    private void generatePalette(Bitmap bitmap, ActionBar actionBar) {
        Palette.from(bitmap).generate(palette -> applyPalette(actionBar, palette));
    }

    private void applyBitmapDelayed(ActionBar actionBar, Bitmap bitmap) {
        new Handler().postDelayed(() -> generatePalette(bitmap, actionBar), 1500L);
    }

    private void applyPalette(ActionBar actionBar, Palette palette) {
        // If the image has no dark vibrant swatch, cyan_600 is used, so vibrantColor is always set
        // after the palette is applied.
        vibrantColor = palette.getDarkVibrantColor(getResources().getColor(R.color.cyan_600));
        headerDrawable = new ColorDrawable(vibrantColor);
        applyHeaderColor(actionBar);
        animateIn();
    }

    private void applyHeaderColor(ActionBar actionBar) {
        actionBar.setBackgroundDrawable(headerDrawable);
        viewPager.setColor(vibrantColor, 1);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new LinkedList<>();
        // This module is added to the activity's object graph; getPresenter resolves the presenter
        // from that graph.
        result.add(new DestinationActivityModule());
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void animateIn() {
        // Both animations run for 1000 ms, cross-fading from the placeholder layer to the pager.
        ViewAnimationUtils.show(viewPager, 1000);
        ViewAnimationUtils.hide(rootFakeLayer, 1000);
    }

    @Override
    public void finish() {
        // animateOut hides the pager and shows fakeLayer before the activity closes. onBackPressed
        // calls it as well.
        animateOut();
        super.finish();
    }

    private void animateOut() {
        ViewAnimationUtils.hide(viewPager, 10);
        fakeLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        animateOut();
        super.onBackPressed();
    }

    @Override
    public void showHeader(String name, String country, String imgUrl) {
        if (!headerSet) {
            headerSet = true;

            // An empty presenter image falls back to the intent image. The chosen URL is written
            // back to the intent extra.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = imageUrl;
            }

            getIntent().putExtra("imageUrl", imgUrl);

            // Title priority is the trip_name extra, then name, then destinationTitle. For
            // example, with an empty trip_name and name "Rome", the title is "Rome" and the
            // subtitle is the country.
            String title = getIntent().getStringExtra("trip_name");
            if (!TextUtils.isEmpty(title)) {
                setTitles(title, country);
            } else if (!TextUtils.isEmpty(name)) {
                setTitles(name, country);
            } else {
                setTitles(destinationTitle, country);
            }
            viewPager.setImageUrl(imgUrl, 0);
            // vibrantColor is still 0 here until applyPalette has run.
            viewPager.setColor(vibrantColor, 0);
            setupToolbar();
        }
    }

    private void setTitles(String title, String subtext) {
        // The title views are found inside the pager header by id. Their alpha is forced to 1 so
        // they are visible whatever state the header left them in.
        TextView textView = (TextView) viewPager.findViewById(R.id.title);
        TextView textViewSubText = (TextView) viewPager.findViewById(R.id.subtitle);
        textView.setText(title);
        textViewSubText.setText(subtext);
        textView.setAlpha(1);
        textViewSubText.setAlpha(1);
    }

    @Override
    public void showSaveButton(DestinationViewModel destinationViewModel) {
        // The model is stored for saving and page tracking. The button appears only for unsaved
        // destinations.
        this.destination = destinationViewModel;
        if (!destinationViewModel.isSaved()) {
            magicButton.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result shrinks the save button to zero scale over 150 ms, whichever
        // request it answers.
        magicButton.animate()
                .scaleX(0)
                .scaleY(0)
                .setDuration(150)
                .start();
        // For request 3013, success forwards the poi_id extra to the pager adapter and sets result
        // 3018. Failure shows a toast.
        if (requestCode == 3013) {
            if (resultCode == RESULT_OK) {
                pagerAdapter.notifyPoiPublished(data.getStringExtra("poi_id"));
                setResult(3018);
            } else {
                Toast.makeText(this, R.string.destination_publish_tip_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1037 && resultCode == RESULT_OK) {
            // A successful 1037 result retries the save.
            saveDestination(magicButton);
        }
    }

    @Override
    public void onSuccess(DestinationViewModel destinationViewModel) {
        this.destination = destinationViewModel;
        // A null model closes the activity. Otherwise the type and id extras are overwritten so
        // setupViewPager passes the resolved values to each fragment.
        if (destinationViewModel != null) {
            destinationTitle = destinationViewModel.getName();
            getIntent().putExtra("type", destinationViewModel.getType());
            getIntent().putExtra("id", destinationViewModel.getId());
            setupViewPager();
            setupToolbar();
        } else {
            finish();
        }
    }

    @Override
    public void onFailure() {
        finish();
    }

    @OnClick(R.id.destination_save_button)
    public void onSaveClick(View view) {
        saveDestination(view);
    }

    private void saveDestination(View view) {
        // This does nothing until a destination model is known. The button is hidden before the
        // presenter call, and showMessage shows it again.
        if (destination != null) {
            magicButton.hide();
            destination.setImageUrl(imageUrl);
            presenter.saveDestination(destination, view);
        }
    }

    @Override
    public void hideSaveButton() {
        // The visibility check ensures the saved snackbar appears only the first time.
        if (magicButton.getVisibility() != View.GONE) {
            magicButton.setVisibility(View.GONE);
            Snackbar.make(viewPager, R.string.destination_saved_tip, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showEmptyState(DestinationViewModel destination) {
        // The empty state is shown only for a non-null model that has a latitude, and only while
        // it is not already visible. The pager and header layers are then hidden in its favour.
        if (destination != null && (emptyView.getVisibility() != View.VISIBLE) && destination.getLatitude() != null) {
            emptyView.setVisibility(View.VISIBLE);
            magicButton.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            rootFakeLayer.setVisibility(View.GONE);
            showDestinationDetails(destination);
        }
    }

    @Override
    public void onDestinationLoaded(DestinationViewModel destination) {
        // destination must be non-null because its fields are read immediately below.
        this.destination = destination;
        rootFakeLayer.setVisibility(View.GONE);
        setupToolbar();
        showHeader(destination.getName(), destination.getCountryName(), destination.getImageUrl());
    }

    @Override
    public void onUrlSelected(String url) {
        presenter.openCityPage(url);
    }

    @Override
    public void onPublishRequested() {
        presenter.openPoiSelector();
    }

    @Override
    public void onShareRequested(String url) {
        presenter.openPoiPage(url);
    }

    @Override
    public void onDestinationSelected(DestinationViewModel destination) {
        presenter.openMap(destination);
    }

    private void showDestinationDetails(DestinationViewModel dst) {
        destination = dst;
        // This builds the "lat,lng" centre of the static map, for example "41.9,12.5", and the map
        // is loaded into mapImage.
        String latitude = dst.getLatitude() + "," + dst.getLongitude();
        imageLoader.with(this)
                .load("https://maps.googleapis.com/maps/api/staticmap?center=" + latitude
                        + "&zoom=16&size=800x800&maptype=roadmap")
                .into(mapImage);
        destinationZone.setText(dst.getCountryName());
        destinationName.setText(dst.getName());

        // buttonsToRemove records whether the flights link was hidden. With no flights URL, the
        // container's weight sum drops by one (for example from 2 to 1). If the hotels URL is then
        // also empty, the card is hidden instead of decrementing again.
        int buttonsToRemove = 0;
        if (TextUtils.isEmpty(dst.getFlightsUrl())) {
            flightsButton.setVisibility(View.GONE);
            adjustContainerWeight();
            buttonsToRemove++;
        }
        if (TextUtils.isEmpty(dst.getHotelsUrl())) {
            // Both buttons missing: hide the whole card
            if (buttonsToRemove != 0) {
                this.cardView.setVisibility(View.GONE);
            } else {
                hotelsButton.setVisibility(View.GONE);
                adjustContainerWeight();
            }
        }
        setupToolbar();
    }

    private void adjustContainerWeight() {
        // Removing one unit of weight per hidden button lets the remaining button fill the
        // container. invalidate requests a redraw.
        this.container.setWeightSum(this.container.getWeightSum() - 1);
        this.container.invalidate();
    }

    @OnClick(R.id.empty_destination_publish_button)
    public void onPublishButtonClicked(View view) {
        presenter.openPoiSelector();
    }

    @OnClick(R.id.flights_info)
    public void onFlightsclick(View view) {
        // These handlers dereference destination, so they rely on showDestinationDetails having
        // set it before the views are clickable.
        presenter.openCityPage(destination.getFlightsUrl());
    }

    @OnClick(R.id.hotel_info)
    public void onHotelsclick(View view) {
        presenter.openCityPage(this.destination.getHotelsUrl());
    }

    @Override
    public void showSaveConfirmation() {
        // This uses the same result code as a successful publish in onActivityResult.
        setResult(3018);
    }

    @Override
    public void showMessage(@StringRes int message) {
        // The save button hidden by saveDestination comes back. The snackbar is anchored to the
        // window's root view rather than the pager.
        magicButton.show();
        Snackbar.make(
                getWindow().getDecorView().getRootView(),
                message,
                Snackbar.LENGTH_SHORT).show();
    }
}
