/*
 * Screen that shows one trip list as category pages inside a collapsing-header pager, driven by a
 * ListActivityPresenter taken from the activity's object graph. onCreate binds views, passes the
 * intent's subscribe/share flags and trip id to the presenter, and sets up the toolbar and header
 * colour from the trip image. The view callbacks showListDetails and then showActions store the
 * trip and build one ListCategoryFragment per category into the pager adapter and the fragments
 * list. That list is the shared state through which status, download progress, filters,
 * destinations and removals reach every page. Download progress arrives as DownloadEvent on the
 * EventBus, which is registered when a download starts and unregistered in onDestroy.
 */
package com.evsavel.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
import com.evsavel.app.components.TagView;
import com.evsavel.app.core.tracking.events.lists.ListCategoryTrackPageView;
import com.evsavel.app.features.lists.listActivity.ListActivityModule;
import com.evsavel.app.features.lists.listActivity.ListActivityPresenter;
import com.evsavel.app.features.lists.listActivity.ListActivityView;
import com.evsavel.app.model.viewmodel.ListCategoryViewModel;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListStatus;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.viewmodel.RelatedListItem;
import com.evsavel.app.ui.dialogs.DownloadMessageDialog;
import com.evsavel.app.ui.fragments.ListCategoryFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.TextFormatter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.TripDownloadCallbacks;
import unnamed.ListFragmentCallbacks;
import unnamed.DownloadEvent;
import unnamed.ListPagerAdapter;
import unnamed.ListUtils;
import unnamed.ViewAnimationUtils;
import com.evsavel.app.utils.ImageLoader;
import unnamed.SlugUtils;
import de.greenrobot.event.EventBus;
import com.github.florent37.materialviewpager.header.HeaderDesign;

public class ListActivity extends BaseMVPActivity
		implements TripDownloadCallbacks, ListActivityView, DownloadMessageDialog.DownloadMessageListener {

	/**
	 * addCategoryFragments calls get() on this provider once per category page.
	 */
	@Inject	Provider<ListCategoryFragment> listCategoryFragmentProvider;
	/**
	 * A page-view event is taken from here for each tracked page, given the page title and sent.
	 */
	@Inject Provider<ListCategoryTrackPageView> listCategoryTrackPageViewProvider;
	@Inject ImageLoader imageLoader;

    @Bind(R.id.viewPager)
    MaterialViewPager viewPager;
	@Bind(R.id.progressLoading)
	View progressView;
	@Bind(R.id.filterButton)
	FloatingActionButton floatingActionButton;
	@Bind(R.id.mainContainer)
	RelativeLayout container;
	private DownloadMessageDialog downloadDialog;
	private ListPagerAdapter pagerAdapter;

	private TextView titleText;
	private TextView headerTitleText;
	private TagView tagView;
	private View contentView;
	private ColorDrawable toolbarBackground;

	/**
	 * Holds every page built by the last addCategoryFragments call; the presenter-facing callbacks
	 * loop over it to reach all pages.
	 */
	List<ListFragmentCallbacks> fragments = new ArrayList<>();

	/**
	 * Stays 0 until applyPalette sets it from the header image.
	 */
	private int primaryColor;

	/**
	 * Lets createHeader return a header design on its first call only.
	 */
	private boolean headerShown = false;
	private boolean titleVisible = false;
	/**
	 * showActions can run more than once; this keeps the page-change listener from being added
	 * twice.
	 */
	private boolean pageListenerAdded = false;

	//region Initialization & Presenter
	@NonNull
	@Override public MvpPresenter providePresenter() {
		// Both presenter accessors resolve ListActivityPresenter from the object graph instead of
		// reading a field.
		return getListPresenter();
	}

	@NonNull
	@Override public BasePresenter getPresenter() {
		return getListPresenter();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestFeature before content is added, so this must come before
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// Must precede initialize, because findViews and setupToolbar read viewPager and the other
		// bound fields.
		ButterKnife.bind(this);

		initialize();
	}

	private void initialize() {
		// Besides finding the header views, this sends the intent flags to the presenter and
		// creates the download dialog.
		findViews();
		// Two different checks are used here. isDeepLinked gates the header listener, while the
		// "url_deeplink" extra gates the adapter. When that extra is true, pagerAdapter stays null
		// until it is first needed.
		if (!isDeepLinked()) {
			setupPagerListener();
		}
		if (!getIntent().getBooleanExtra("url_deeplink", false)) {
			createPagerAdapter();
		}
		// Runs after findViews because it writes to titleText and headerTitleText.
		setupToolbar();
	}

	private void findViews() {
		// These views belong to the MaterialViewPager's own layout, so the search starts at
		// viewPager.
		titleText = ButterKnife.findById(viewPager, R.id.toolbarTitle);
		tagView = ButterKnife.findById(viewPager, R.id.tripInfo);
		contentView = ButterKnife.findById(viewPager, R.id.tagsContainer);
		headerTitleText = ButterKnife.findById(viewPager, R.id.headerTitle);

		applyIntentExtras();
		setupDownloadDialog();
		setupEmptyListeners();
	}

	private void setupEmptyListeners() {

	}

	private void applyIntentExtras() {
		// Both flags are false when the extras are absent; the trip id is passed on as is, even
		// when missing.
		boolean openSubscribe = getIntent().getBooleanExtra("subscribe_flag", false);
		boolean openShare = getIntent().getBooleanExtra("share_flag", false);
		((ListActivityPresenter) presenter).setLoadFlags(openSubscribe, openShare);
		((ListActivityPresenter) presenter).checkDownloadState(getIntent().getStringExtra("trip_id"));
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes with the shared-element transition, but the item still goes to super,
		// which gives the return value.
		if (item.getItemId() == android.R.id.home) {
			supportFinishAfterTransition();
		}

		return super.onOptionsItemSelected(item);
	}

	@NonNull
	public ListActivityPresenter getListPresenter() {
		return getObjectGraph().get(ListActivityPresenter.class);
	}

	@Override
	protected List<Object> getModules() {
		// The only module added to this activity's object graph.
		List<Object> modules = new LinkedList<>();
		modules.add(new ListActivityModule());
		return modules;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1038 with RESULT_OK carries a chosen destination name, which replaces the title
		// with tags and is sent to every page.
		if(requestCode == 1038 && resultCode == RESULT_OK) {
			String result = data.getStringExtra("destination_name");
			bindTags(result);
			for (ListFragmentCallbacks fragment : fragments) {
				fragment.onDestinationSelected(result);
			}
		} else if (requestCode == 1039) {
			if (resultCode == 1039) {
                                Handler handler = new Handler();
                                // After one second, showContent recreates the adapter and runs
                                // findViews again, which sends the intent flags to the presenter
                                // once more.
                                handler.postDelayed(() -> showContent(), 1000);
				Snackbar.make(container, R.string.poi_deleted_subtitle, Snackbar.LENGTH_LONG).show();
				String poiId = data.getStringExtra("id");
				((ListActivityPresenter) presenter).setSelectedPoiId(poiId);
				// Sets this activity's own result to 3018 for whoever started it.
				showPoiDeleted();
			} else if (resultCode == 14) {
				Snackbar.make(container, R.string.participation_success_message, Snackbar.LENGTH_SHORT).show();
			}
		}
	}
	//endregion

	private void delayColorUpdate(final ActionBar actionBar, final Bitmap bitmap) {
		Handler handler = new Handler();
		// Palette generation starts 1500 ms after the header bitmap arrives.
		handler.postDelayed(() -> generatePalette(bitmap, actionBar), 1500);
	}

	private void showContent() {
		ViewAnimationUtils.fadeIn(progressView, 100);
		ViewAnimationUtils.fadeOut(viewPager, 300);
		// The new adapter is empty; only addCategoryFragments puts pages into it.
		createPagerAdapter();
		findViews();
	}

	private void bindTags(String tags) {
		// Swaps the plain title for a tag row built by SlugUtils.toTags; showEmptyState swaps them
		// back.
		contentView.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
		tagView.bind(SlugUtils.toTags(tags));
	}

	/**
	 * Both this annotation and the ViewBinder's listener lead here; trip is still null if
	 * showListDetails has not run.
	 */
	@OnClick(R.id.filterButton)
	public void onFilterClick() {
		((ListActivityPresenter) presenter).openListInRouter(this, trip);
	}

	private void createPagerAdapter() {
		pagerAdapter = null;
		pagerAdapter = new ListPagerAdapter(this, getSupportFragmentManager());
	}

	/**
	 * Set only by showListDetails; showActions, the download callbacks and the filter click all
	 * read it, so they depend on that call having happened.
	 */
	public ListTripItem trip;

	@Override public void showListDetails(ListTripItem trip, ArrayList<RelatedListItem> relatedListItems) {
		this.trip = trip;
		// Writes onto the passed-in object itself, so the caller's ListTripItem sees
		// relatedDestination too.
		this.trip.relatedDestination = relatedListItems;
		String imageUrl = getIntent().getStringExtra("trip_image_url");

		// Sponsored lists show the first admin's avatar as a round logo, so admins needs at least
		// one entry.
		if (this.trip.listStatus.isSponsored) {
			ImageView imageView = ButterKnife.findById(viewPager, R.id.authorLogo);
			imageView.setVisibility(View.VISIBLE);
			imageLoader.with(this).load(this.trip.admins.get(0).avatar).shape(ImageLoader.Shape.CIRCLE).into(imageView);
		}

		// This checks the is_deep_link extra, a third flag besides getData in isDeepLinked and the
		// url_deeplink extra.
		if (getIntent().getBooleanExtra("is_deep_link", false)) {
			titleText.setText(this.trip.title.toUpperCase());
			headerTitleText.setText(this.trip.title.toUpperCase());
		}

		// Covers the url_deeplink case, where initialize skipped creating the adapter.
		if (pagerAdapter == null) {
			createPagerAdapter();
		}
		// Only the first page is tracked here; later page switches are tracked by the listener
		// that showActions adds.
		ListCategoryTrackPageView pageView = listCategoryTrackPageViewProvider.get();
		pageView.setParameters(pagerAdapter.getPageTitle(0).toString());
		pageView.send();

		applyFabElevation();
		// primaryColor is still 0 unless applyPalette has already run.
		viewPager.setImageUrl(imageUrl, 0);
		viewPager.setColor(primaryColor, 0);
	}

	@Override public void showErrorMessage(@StringRes int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}


	@Override public void selectCategoryTab(int tab) {
		viewPager.getViewPager().setCurrentItem(tab, true);
	}

	@Override public void showPoiMap() {
		floatingActionButton.setVisibility(FloatingActionButton.VISIBLE);
	}

	@Override public void hideMap() {
		floatingActionButton.setVisibility(FloatingActionButton.GONE);
	}

	@Override public void showEmptyState() {
		// Reverses bindTags: the tags are hidden, the plain title comes back, and every page's
		// filter is cleared.
		contentView.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		for (ListFragmentCallbacks fragment : fragments) {
			fragment.clearFilter();
		}
	}

	@Override public void showActions(boolean isAdmin, ListStatus listStatus, Map<Integer, List<ListGenericItem>> categoryList) {
		trip.listStatus = listStatus;
		// Unlike showListDetails, the deep-link title set here is not upper-cased.
		if (isDeepLinked()) {
			titleText.setText(trip.title);
			headerTitleText.setText(trip.title);
			viewPager.setImageUrl(trip.picturePath, 0);
		}

		titleText.animate().alpha(1).start();

		ViewPager vPager = viewPager.getViewPager();
		// With a limit of 2, all three category pages stay alive from any tab; for example, on
		// page 0, pages 1 and 2 are both kept.
		vPager.setOffscreenPageLimit(2);
		// Pages are added before setAdapter, so the adapter already holds them when the pager and
		// the title strip first read it.
		addCategoryFragments(isAdmin, categoryList);
		vPager.setAdapter(pagerAdapter);
		viewPager.getPagerTitleStrip().setViewPager(viewPager.getViewPager());
		ViewAnimationUtils.fadeOut(progressView, 100);
		ViewAnimationUtils.fadeIn(viewPager, 600);

		// The listener reads the pagerAdapter field when a page is selected, so it follows
		// whichever adapter is current.
		if (!pageListenerAdded) {
		pageListenerAdded = true;
		viewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				trackPageView(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		}
	}

	private void trackPageView(int position) {
		ListCategoryTrackPageView pageView = listCategoryTrackPageViewProvider.get();
		// position follows the order in which pages were added; for example, with only sleep and
		// eat present, position 1 is eat.
		pageView.setParameters(pagerAdapter.getPageTitle(position).toString());
		pageView.send();
	}

	private void addCategoryFragments(boolean isAdmin, Map<Integer, List<ListGenericItem>> categoryList) {
		if (pagerAdapter == null) {
			createPagerAdapter();
		}
		// A new list each call, so fragment callbacks reach only the pages built by this call.
		fragments = null;
		fragments = new ArrayList<>();
		// Trips with destinations get up to three pages, always in the order see, sleep, eat, one
		// for each of those string ids found as a key in categoryList; keys {eat, see} give see
		// then eat, and other keys are ignored. Trips without destinations get a single activities
		// page showing trip.pois.
		if(!ListUtils.isEmpty(trip.getDestinations())) {
			Integer[] categories = new Integer[]{R.string.header_list_category_see, R.string.header_list_category_sleep, R.string.header_list_category_eat};
			for (int i : Arrays.asList(categories)) {
				// The map keys are string resource ids, and the same id supplies the page's
				// category label.
				if (categoryList.keySet().contains(i)) {
					ListCategoryViewModel listCategoryViewModel = new ListCategoryViewModel(this.trip, isAdmin);
					List<ListGenericItem> poiList = categoryList.get(i);
					ListCategoryFragment fragment = listCategoryFragmentProvider.get();
					listCategoryViewModel.poiList = poiList;
					listCategoryViewModel.category = getResources().getString(i);
					fragment.setup(listCategoryViewModel, this);
					// Every page receives the activity's intent extras as its arguments.
					fragment.setArguments(getIntent().getExtras());
					fragments.add(fragment);
					pagerAdapter.addFragment(getResources().getString(i), fragment);
				}
			}
		} else {
			ListCategoryViewModel listCategoryViewModel = new ListCategoryViewModel(this.trip, isAdmin);
			List<ListGenericItem> poiList = trip.pois;
			ListCategoryFragment fragment = listCategoryFragmentProvider.get();
			listCategoryViewModel.poiList = poiList;
			fragment.setArguments(getIntent().getExtras());
			fragment.setup(listCategoryViewModel, this);
			fragments.add(fragment);
			pagerAdapter.addFragment(getResources().getString(R.string.category_activities), fragment);
		}

	}

	/**
	 * With no pages built yet, the status goes nowhere.
	 */
	@Override public void showListStatus(ListStatus listStatus) {
		for (ListFragmentCallbacks fragment : fragments) {
			fragment.updateListStatus(listStatus);
		}
	}

	@Override public void showMessage(@StringRes int msg) {
		Snackbar.make(container, msg, Snackbar.LENGTH_SHORT).show();
	}

	@Override public void showPermissionDenied() {

	}

	//region Layout Internals

	//region Toolbar Management
	@NonNull
	private ActionBar configureActionBar() {
		// Not null here, because setupToolbar calls this only right after setSupportActionBar.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// The action-bar title starts hidden while the header TextViews show the name;
		// setTitleVisible toggles it later.
		actionBar.setDisplayShowTitleEnabled(false);

		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setHomeButtonEnabled(true);

		actionBar.setTitle(getIntent().getStringExtra("trip_name"));
		return actionBar;
	}

	private void setupToolbar() {
		// Only the first setup installs the pager's toolbar; if an action bar already exists,
		// toolbar setup and header loading are both skipped.
		if (getSupportActionBar() == null) {
			Toolbar toolbar = viewPager.getToolbar();
			if (toolbar != null) {
				setSupportActionBar(toolbar);
				ActionBar actionBar = configureActionBar();
				if (!isDeepLinked()) {
					// Deep-linked opens skip the intent image, because showActions sets the trip's
					// own picture.
					loadHeaderImage(actionBar);
				}
			}
		}

		Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Gotham-Medium.otf");
		titleText.setTypeface(font);

		// A missing trip_name falls back to the orDefault value, so toUpperCase never runs on
		// null.
		TextFormatter foramtedTitle = TextFormatter.ofNullable(getIntent().getStringExtra("trip_name"));
		String title = ((String) foramtedTitle.orDefault("")).toUpperCase();
		titleText.setText(title);
		headerTitleText.setText(title);
	}

	private void loadHeaderImage(ActionBar actionBar) {
		String imageUrl = getIntent().getStringExtra("trip_image_url");
		// A MINI cropped bitmap is loaded only to derive the toolbar colour; the callback
		// schedules the palette step.
		imageLoader.with(this).load(imageUrl)
				.into(bitmap -> delayColorUpdate(actionBar, bitmap), ImageLoader.CropMode.CROP, ImageLoader.ImageSize.MINI);
	}

	private void generatePalette(Bitmap bitmap, ActionBar actionBar) {
		// Palette.generate with a listener works asynchronously, and applyPalette runs in that
		// callback.
		Palette.from(bitmap).generate(palette -> applyPalette(actionBar, palette));
	}

	private void applyPalette(ActionBar actionBar, Palette palette) {
		// Uses the image's dark vibrant swatch, or primary_dark when the image has none.
		primaryColor = palette.getDarkVibrantColor(getResources().getColor(R.color.primary_dark));
		toolbarBackground = new ColorDrawable(primaryColor);
		applyToolbarBackground(actionBar);
	}

	//endregion

	private void setupDownloadDialog() {
		downloadDialog = new DownloadMessageDialog();
		// Built once and reused; showSaveListDialog checks isVisible before showing it again.
		downloadDialog.setStyle(DownloadMessageDialog.STYLE_NO_TITLE, 0);
		downloadDialog.setListener(this);
	}

	private void applyFabElevation() {
		ViewCompat.setElevation(floatingActionButton, 12.0F);
	}

	private void applyToolbarBackground(ActionBar actionBar) {
		actionBar.setBackgroundDrawable(toolbarBackground);
		// The palette callback can arrive after onDestroy, when ButterKnife.unbind has set
		// viewPager to null.
		if (viewPager != null) {
			viewPager.setColor(primaryColor, 1);
		}
	}

	private void setupPagerListener() {
		// The pager asks for a header design per page; createHeader answers only the first
		// request.
		viewPager.setMaterialViewPagerListener(page -> createHeader(page));
	}

	private HeaderDesign createHeader(int page) {
		// Stays null on every call after the first; for example, the first request gets the
		// colour-and-image header and later ones get null.
		HeaderDesign headerConfig = null;
		if (!isHeaderShown()) {
			headerShown = true;
			headerConfig = HeaderDesign.fromColorAndUrl(
					R.color.list_header_color,
					getIntent().getStringExtra("trip_image_url"));
		}
		return headerConfig;
	}

	//endregion

	private boolean isHeaderShown() {
		return headerShown;
	}

	/**
	 * Opened from a link: the list's title and picture come from the list itself.
	 */
	private boolean isDeepLinked() {
		return getIntent().getData() != null;
	}

	//region Trip Download Callbacks
	@Override
	public void onDownloadStart() {
		// Registers only once, even if downloads start again; onEventMainThread then receives
		// DownloadEvent on the main thread.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Marks the trip's status object as downloading and shows it on every page before asking
		// the presenter to start.
		ListStatus listStatus = trip.listStatus;
		listStatus.isDownloading = true;
		showListStatus(listStatus);

		((ListActivityPresenter) presenter).requestDownload(trip);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The category pages get their list only from addCategoryFragments, so they are not
		// restored: the screen created anew makes them again once the list has loaded.
		outState.remove("android:support:fragments");
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields, so callbacks that arrive later see null views.
		ButterKnife.unbind(this);

		EventBus.getDefault().unregister(this);
	}

	@Override public void setTitleVisible(boolean visible) {
		// Only touches the action bar when the value changes; titleVisible starts false, matching
		// configureActionBar.
		if (titleVisible != visible) {
			getSupportActionBar().setDisplayShowTitleEnabled(visible);
			titleVisible = visible;
		}
	}

	@Override public void onDestinationChanged(String id) {
		((ListActivityPresenter)presenter).onPoiRemoveRequested(id);
	}

	@Override public void showSaveListDialog() {
		if (!downloadDialog.isVisible()) {
			downloadDialog.show(getSupportFragmentManager(), "DownloadMessageDialog");
		}
	}

	@Override public void showRemovePoiDialog(String poiId, String poiName) {
		// OK passes poiId and poiName to the presenter; Cancel only dismisses the dialog.
		new AlertDialog.Builder(this)
				.setTitle(R.string.remove_poi_from_list_dialog_title)
				.setMessage(R.string.remove_poi_from_list_dialog_message)
				.setPositiveButton(R.string.ok, (dialog, which) -> onConfirm(poiId, poiName, dialog, which))
				.setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which))
				.create()
				.show();
	}

	private void onConfirm(String poiId, String poiName, DialogInterface dialog, int which) {
		((ListActivityPresenter) presenter).removePoi(poiId, poiName);
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override public void removePoiFromView(String poiId) {
		for(ListFragmentCallbacks callback : fragments) {
			callback.removePoi(poiId);
		}
	}

	@Override public void showPoiDeleted() {
		setResult(3018);
	}

	@Override public void onSaveRequested() {
		((ListActivityPresenter) presenter).cancelDownload(trip);
	}

	@Override public void onSaveClicked() {
		((ListActivityPresenter) presenter).onSaveClicked();
	}

	public void onEventMainThread(final DownloadEvent event) {
		// Events for other trips are ignored; trip must already be set, because trip.id is read.
		if (event.tripId.equals(trip.id)) {
			// A finished event still sets its final progress before the status switches to
			// downloaded.
			if (event.finished) {
				updateDownloadProgress(event.progress);
				markDownloadFinished();
			} else {
				updateDownloadProgress(event.progress);
			}
		}
	}

	private void markDownloadFinished() {
		ListStatus listStatus = trip.listStatus;
		// Both flags change on the shared status object, and every page is then told about it.
		listStatus.isDownloading = false;
		listStatus.finishDownloaded = true;
		showListStatus(listStatus);
	}

	private void updateDownloadProgress(int progress) {
		for (ListFragmentCallbacks fragment : fragments) {
			fragment.setDownloadProgress(progress);
		}
	}

	//endregion

	@Override public void onShareRequested() {
		((ListActivityPresenter)presenter).startSubscribe(trip);
	}

	@Nullable
	@OnClick(R.id.clearFilters)
	public void clearFilters() {
		((ListActivityPresenter) presenter).onBack();
	}
}
