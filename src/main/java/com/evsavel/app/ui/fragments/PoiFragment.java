/*
 * Shows one point of interest: header photos or a static map image, its rating, info buttons and a
 * list of experiences, with actions to save, rate, report or navigate. onCreateView inflates and
 * binds the layout. onViewCreated asks the presenter to load the entry named by the "poi_id"
 * argument, and the presenter answers through the PoiView callbacks, chiefly showPoi, which stores
 * the entry and renders it. The poi field is read by most click handlers and stays null until
 * showPoi runs, so those handlers need loading to have finished. getModules picks an offline or
 * online module by network state, and onActivityResult refreshes the rating and experience likes
 * when child screens return.
 */
package com.evsavel.app.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.ScrollAwareFABBehavior;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.tracking.events.poi.PoiTrackPageView;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.OfflinePoiFragmentModule;
import com.evsavel.app.features.poi.OnlinePoiFragmentModule;
import com.evsavel.app.features.poi.PoiPresenter;
import com.evsavel.app.features.poi.PoiView;
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiItemContent;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.RelatedTrip;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.ui.activities.PoiActivity;
import com.evsavel.app.ui.adapter.ImagesPagerAdapter;
import com.evsavel.app.ui.adapter.PoiExperienceAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import unnamed.AccountException;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.utils.ImageLoader;
import unnamed.ListUtils;
import unnamed.Logger;
import com.evsavel.app.utils.NetworkUtils;
import unnamed.PoiActionListener;
import unnamed.PoiSelectionListener;
import unnamed.ReportDialogListenerFactory;
import unnamed.ViewAnimationUtils;

/**
 * The three listener interfaces and PoiView let the adapters and the presenter call back into the
 * methods below.
 */
public class PoiFragment extends BaseMVPFragment implements PoiActionListener, PoiSelectionListener, PoiView {

   @Bind(R.id.pager) ViewPager pager;
   @Bind(R.id.pictureIndicator)
   TextView pictureIndicator;
   @Bind(R.id.loaderView) View loaderView;
   @Bind(R.id.toolbar) Toolbar toolbar;
   @Bind(R.id.recyclerView) RecyclerView recyclerView;
   @Bind(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
   @Bind(R.id.counterLayer) RelativeLayout counterLayer;
   @Bind(R.id.infoComponent) CardView infoComponent;
   @Bind(R.id.webButton) RelativeLayout webButton;
   @Bind(R.id.callButton) RelativeLayout callButton;
   @Bind(R.id.addExperienceButton) TextView addExperienceButton;
   @Bind(R.id.infoContainer) LinearLayout infoContainer;
   @Bind(R.id.saveButton) FloatingActionButton saveButton;
   @Bind(R.id.mapImage) ImageView mapImage;
   @Bind(R.id.ratingBar) AppCompatRatingBar ratingBar;
   @Bind(R.id.rankingText) TextView rankingText;

   /**
    * These are set by the generated inject adapter; adapter later receives the entry with this
    * fragment as its listener in renderPoi.
    */
   @Inject PoiExperienceAdapter adapter;
   @Inject ImagesPagerAdapter headerAdapter;
   @Inject UserAccountsRepository userAccountsRepository;
   @Inject ImageLoader imageLoader;
   @Inject PoiTrackPageView poiTrackPageView;
   /**
    * Set by showPoi; null until the presenter delivers the first entry.
    */
   private Poi poi;
   /**
    * Kept from onCreateOptionsMenu so hideLoading can reveal the menu items later.
    */
   private Menu optionsMenu;
   /**
    * Last requested page of experiences; it starts at 1 and loadMoreExperiences increments it
    * before asking, so the first extra request is for page 2.
    */
   private int pageNumber = 1;
   /**
    * -1 means no experience has been selected; onExperienceSelected sets it and
    * updateExperienceLikes uses it as an index into poi.contents.
    */
   private int selectedExperiencePosition = -1;
   /**
    * Last star count chosen; 0 until showRatingDialog or onActivityResult sets it, and passed with
    * the selector uploads.
    */
   private int stars = 0;

   @Override public MvpPresenter getPresenter() {
      return getPoiPresenter();
   }

   /**
    * Resolves the presenter from the fragment's object graph on every call rather than caching it.
    */
   public PoiPresenter getPoiPresenter() {
      return getObjectGraph().get(PoiPresenter.class);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // Inflated with no parent, so the returned view is left for the fragment to attach.
      View view = inflater.inflate(R.layout.activity_poi, null, false);
      // Binding must come before setupToolbar and setupRecyclerView, which use the bound fields.
      ButterKnife.bind(this, view);

      setupToolbar();
      setupRecyclerView();
      // Makes the host call onCreateOptionsMenu, which stores the menu for hideLoading.
      setHasOptionsMenu(true);

      return view;
   }

   /**
    * Exactly one module is returned, chosen by network availability at the moment the graph is
    * built.
    */
   @Override protected List<Object> getModules() {
      List<Object> objects = new LinkedList<>();
      if (!NetworkUtils.isNetworkAvailable(getContext())) {
         objects.add(new OfflinePoiFragmentModule());
      } else {
         objects.add(new OnlinePoiFragmentModule());
      }
      return objects;
   }

   /**
    * The cast requires saveButton's layout params to be CoordinatorLayout params; the behavior is
    * attached before the button is made visible for the rendered entry.
    */
   private void setupSaveButton() {
      CoordinatorLayout.LayoutParams layoutParams = (android.support.design.widget.CoordinatorLayout.LayoutParams)saveButton.getLayoutParams();
      layoutParams.setBehavior(new ScrollAwareFABBehavior());
      saveButton.setLayoutParams(layoutParams);
      ViewCompat.setElevation(saveButton,12.0f);
      saveButton.setVisibility(View.VISIBLE);
   }

   @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The image argument reaches the adapter before loading starts, so it is already set when
      // showPoi later hands the entry to the adapter.
      adapter.setPoiImage(getArguments().getString("poi_image"));
      ((PoiPresenter)presenter).loadPoi(getArguments().getString("poi_id"));
   }

   private void setupRecyclerView() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      layoutManager.setAutoMeasureEnabled(true);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);
   }

   @Override
   public void showPoi(Poi poi) {
      this.poi = poi;
      // The page view event is sent each time an entry is shown, including reloads triggered from
      // onActivityResult.
      poiTrackPageView.setPoi(poi);
      poiTrackPageView.send();
      renderPoi();

      ViewAnimationUtils.fadeOut(loaderView, 300);
   }

   private void renderPoi() {
      // The indicator starts at picture 1; with 7 pictures the photo_pager format is filled with 1
      // and 7, and onPageSelected later updates the first number.
      pictureIndicator.setText(String.format(getString(R.string.photo_pager), 1, poi.totalPictures));

      showRating();
      adapter.setPoi(poi, PoiFragment.this);
      recyclerView.setAdapter(adapter);
      collapsingToolbarLayout.setTitle(poi.name);

      // With no pictures the pager and counter are hidden and a static map of the entry's location
      // is shown instead.
      if(poi.totalPictures>0){
         showPhotoPager();
      }else{
         showMapImage();
      }
      updateInfoLayout();
      setupSaveButton();
   }

   private void showRating() {
      ratingBar.setRating(poi.rating);
      // A positive rating shows the number of rating users with a plural label; a rating of 0 or
      // less shows the prompt to rate instead.
      String rating = poi.rating > 0
            ? String.format("%d %s", poi.usersRating,
              getResources().getQuantityString(R.plurals.number_rating,poi.usersRating))
            : getString(R.string.rate_this_place_text);
      rankingText.setText(rating);
   }

   private void showMapImage() {
      pager.setVisibility(View.GONE);
      counterLayer.setVisibility(View.GONE);
      // The URL centres the map on the entry's latitude and longitude at zoom 16 with an 800 by
      // 800 pixel image.
      String googleMapsUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+poi.location.latitude+","
              + poi.location.longitude +"&zoom=16&size=800x800&maptype=roadmap";
      imageLoader.with(getContext()).load(googleMapsUrl).into(mapImage);
      ViewAnimationUtils.fadeIn(mapImage, 300);
   }

   private void showPhotoPager() {
      headerAdapter.setData(false, poi.poiImagesUrls, PoiFragment.this, false);
      pager.setAdapter(headerAdapter);
      // Keeps up to five pages on each side of the current one alive, so swiping back to them does
      // not rebuild them.
      pager.setOffscreenPageLimit(5);
      pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            // position is zero-based, so the page at index 2 shows as picture 3 of the total.
            if (poi != null && ListUtils.isNotEmpty(poi.poiImagesUrls)) {
               pictureIndicator.setText(String.format(getString(R.string.photo_pager), position + 1, poi.totalPictures));
            }
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
      counterLayer.setVisibility(View.VISIBLE);
   }

   /**
    * Each hidden button lowers the weight sum by one so the remaining buttons fill the row. The
    * decrements build on the current sum, so a button already hidden is not counted again.
    */
   private void updateInfoLayout() {
      if(TextUtils.isEmpty(poi.getPoiInfo().getWeb()) && webButton.getVisibility() != View.GONE){
         webButton.setVisibility(View.GONE);
         infoContainer.setWeightSum(infoContainer.getWeightSum() - 1);
         infoContainer.invalidate();
      }
      if(!ListUtils.isNotEmpty(poi.getPoiInfo().getPhones()) && callButton.getVisibility() != View.GONE){
         callButton.setVisibility(View.GONE);
         infoContainer.setWeightSum(infoContainer.getWeightSum() - 1);
         infoContainer.invalidate();
      }
      // Once the sum has fallen to 1, the add button's text switches to add_review.
      if(infoContainer.getWeightSum()==1){
         addExperienceButton.setText(R.string.add_review);
      }
      ViewAnimationUtils.fadeIn(infoContainer,300);
      ViewAnimationUtils.fadeIn(infoComponent,300);
   }

   @Override
   public void showError(int msg) {
      ViewAnimationUtils.fadeOut(loaderView, 300);

      adapter.showErrorState();
   }

   @Override
   public void showMessage(int message) {
      // getView() must not be null, so this only works while the fragment's view exists.
      Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
   }

   @Override public void showExperiences(ArrayList<ExperienceItemContent> contents) {
      adapter.addExperiences(contents);
   }

   @Override public void showReportSent() {
      showMessage(R.string.poi_reported);
   }

   /**
    * Only the saved case is handled; with false the button keeps whatever state it has.
    */
   @Override public void setSaved(boolean saved) {
      if(saved) {
         saveButton.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onHidden(FloatingActionButton fab) {
               android.support.design.widget.CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) saveButton.getLayoutParams();
               // After the hide animation ends, the behavior is detached and the button set GONE
               // so it leaves the layout.
               p.setBehavior(null);
               saveButton.requestLayout();
               saveButton.setVisibility(View.GONE);
            }
         });
      }
   }

   @Override public void hideLoading() {
      // If the menu has not been created yet, onCreateOptionsMenu shows the items once it is.
      if(optionsMenu!=null){
         optionsMenu.findItem(R.id.actionShowWebsite).setVisible(true);
         optionsMenu.findItem(R.id.actionNavigateToPoi).setVisible(true);
      }
   }

   /**
    * The cast requires the host to be a PoiActivity, which receives the saved entry's id.
    */
   @Override public void showSaveSuccess() {
      ((PoiActivity) getActivity()).returnPoiId(poi.id);
   }

   /**
    * stars indexes the stars array directly, so it must be within that array's bounds; the value
    * is also kept for later selector uploads.
    */
   @Override public void showRatingDialog(int stars) {
      this.stars = stars;
      ratingBar.setRating(stars);
      String rating = String.format("%s %s",getString(R.string.rated), getResources().getStringArray(R.array.stars)[stars]);
      rankingText.setText(rating);
   }

   private void setupToolbar() {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // The title starts from the poi_name argument; renderPoi replaces it with the loaded entry's
      // name.
      collapsingToolbarLayout.setTitle(getArguments().getString("poi_name"));
      collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/Gotham-Medium.otf"));
      collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Medium.ttf"));
   }

   /**
    * If the entry arrived before the menu existed, hideLoading is called here so the items still
    * appear.
    */
   @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      optionsMenu = menu;
      inflater.inflate(R.menu.menu_poi, menu);
      if (poi != null) {
         hideLoading();
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();

      // Up navigation finishes the host activity.
      if (id == android.R.id.home) {
         getActivity().finish();
      } else if (id == R.id.actionShowWebsite) {
         ((PoiPresenter) presenter).openPoiDetail(poi.poiUrl, poi.name);
      } else if (id == R.id.actionNavigateToPoi) {
         ((PoiPresenter) presenter).openNavigation(poi.name, poi.getPoiInfo().getAddress(),
               poi.location.latitude, poi.location.longitude);
      }

      // The superclass result is returned for every item, handled or not.
      return super.onOptionsItemSelected(item);
   }

   @OnClick(R.id.counterLayer) public void openGridGallery(View v) {
      // poi.id is parsed as an integer, so a non-numeric id throws NumberFormatException.
      Router.startPoiGalleryActivity(getActivity(), "poi_id", Integer.parseInt(poi.id), null, null);
   }

   @Override public void onExperienceSelected(ExperienceItemContent experience, int position) {
      // The position is kept so onActivityResult can update that experience's likes when the
      // detail screen returns.
      selectedExperiencePosition = position;
      Logger.log("experienceSelectedPosition: " + selectedExperiencePosition);
      ((PoiPresenter) presenter).openExperience(poi.name, poi.id, experience);
   }

   @Override public void onPoiSelectorClick(Poi poi, String origin, int stars) {
      ((PoiPresenter)presenter).likePoi(poi ,origin, stars);
   }

   @Override public void loadMoreExperiences(View view) {
      pageNumber++;
      ((PoiPresenter)presenter).loadComments(poi.id, pageNumber);
   }

   @Override public void onPoiUpdated(Poi poi) {

   }

   /**
    * The offset is truncated to an int and sent in the star slot with the origin "bottom".
    */
   @Override public void onSlideOffset(float slideOffset) {
      ((PoiPresenter)presenter).uploadPoiFromSelector(toSelectorElement(poi),"bottom",(int)slideOffset);
   }

   private PoiSelectorElement toSelectorElement(Poi poi) {
      PoiSelectorElement selectorElement = new PoiSelectorElement();
      selectorElement.poiAddress = poi.getPoiInfo().getAddress();
      selectorElement.poiId = poi.id;
      selectorElement.poiName = poi.name;
      selectorElement.latitude = poi.location.latitude;
      selectorElement.longitude = poi.location.longitude;
      // A missing city id falls back to an empty string through or.
      selectorElement.cityId = poi.worldLocation.getCityId().or("");

      return selectorElement;
   }

   @Override
   public void showReportDialog(final Poi poi) {
      // Keys and titles are parallel arrays, so the index of the chosen title picks the key that
      // is reported.
      String[] reasonKeys = new String[]{"WrongData", "BadGeo", "Closed", "Duplicated"};
      String[] reasonTitles = new String[]{getString(R.string.experience_report_reason), getString(R.string.experience_report_reason2),
              getString(R.string.experience_report_reason3), getString(R.string.experience_report_reason4)};
      final String poiId = poi.id;

      final AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
      b.setTitle(getString(R.string.poi_report_title));
      b.setItems(reasonTitles, ReportDialogListenerFactory.create(PoiFragment.this, poiId, reasonKeys));
      b.create().show();
   }

   /**
    * which indexes reasonKeys, so it must stay within the four reasons built in showReportDialog;
    * the dialog is cancelled before the report goes to the presenter.
    */
   private void onReportReasonSelected(String poiId, String[] reasonKeys, DialogInterface dialog, int which) {
      dialog.cancel();
      ((PoiPresenter) presenter).reportPoi(poiId, "", reasonKeys[which], "poi");
   }

   @Override public void onRelatedTripClick(RelatedTrip relatedTrip, View view) {
      ((PoiPresenter)presenter).openRelatedTrip(relatedTrip, view);
   }

   @Override public void onPoiItemClick(PoiItemContent poiItemContent, View view) {
      ((PoiPresenter) presenter).openPoiItem(poiItemContent, view);
   }

   @Override public void onPoiItemMapClick(PoiItemContent poiItemContent, View view) {
      ((PoiPresenter)presenter).savePoi(poiItemContent.id, poiItemContent.worldLocation);
   }

   @Override public void onLoginRequested() {
      ((PoiPresenter)presenter).onFragmentAttached(this);
   }

   @Override public void onLinkClick(String url) {
      ((PoiPresenter) presenter).openTrip(url);
   }

   @Override public void onCityClick(String cityId) {
      ((PoiPresenter)presenter).openDeepLink(cityId);
   }

   @Override public void openWebsite() {
      ((PoiPresenter) presenter).openLink(poi.name, null, poi.getPoiInfo().getWeb(), null);
   }

   @Override
   public void openMap() {
      ((PoiPresenter) presenter).openNavigation(poi.name, poi.getPoiInfo().getAddress(),
            poi.latitude, poi.longitude);
   }

   /**
    * Sends the shown entry with the origin "+" and the current star count.
    */
   @OnClick(R.id.addExperienceClickArea) public void clickAddExperienceButton(View v){
      ((PoiPresenter) presenter).uploadPoiFromSelector(toSelectorElement(poi),"+",stars);
   }

   @OnClick(R.id.webButtonClickArea) public void clickWebButton(View v){ openWebsite(); }

   /**
    * Dials only the first listed phone number.
    */
   @OnClick(R.id.callButtonClickArea) public void clickCallButton(View v){
      ((PoiPresenter)presenter).dial(poi.getPoiInfo().getPhones().get(0));
   }

   @OnClick(R.id.saveButton) public  void clickSaveButton(View v){
      ((PoiPresenter)presenter).savePoi(poi.id, poi.worldLocation);
   }

   @OnClick({R.id.ratingBar,R.id.rankingText}) public void onRatingLayerClick(){
      ((PoiPresenter)presenter).uploadPoiFromSelector(toSelectorElement(poi),"rating_layer_info",stars);
   }

   @Override public void onStarsSelected(int stars) {
      ((PoiPresenter)presenter).navigateTo(poi.id, poi.name, stars);
   }

   /**
    * Unbinding after the superclass clears the view fields that the view binder set.
    */
   @Override public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }

   @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 1047 carries a star count in pois_stars, defaulting to 0, and redraws the
      // rating; result 3022 also shows the loader, scrolls to the top and reloads the entry.
      if(requestCode==1047){
         stars = data.getIntExtra("pois_stars", 0);
         showRating();
         if(resultCode==3022) {
            ViewAnimationUtils.fadeIn(loaderView, 100);
            recyclerView.scrollToPosition(0);

            ((PoiPresenter) presenter).loadPoi(getArguments().getString("poi_id"));
         }
      }else {
         try {
            // If getStoredUser throws AccountException, the like change is skipped but the liked
            // flags below are still recomputed.
            GetUserData user = userAccountsRepository.getStoredUser();
            if (requestCode == 12396) {
               updateExperienceLikes(resultCode, user);
            }
         } catch (AccountException e) {
            e.printStackTrace();
         }

         if (ListUtils.isNotEmpty(poi.contents)) {
            for (ExperienceItemContent experience : poi.contents) {
               // Each experience's liked flag is recomputed from its likes list after any other
               // request returns.
               experience.isLiked = ExperienceItemContent.isLikedByMe(userAccountsRepository, experience.usersLikes);
            }
         }

         adapter.notifyDataSetChanged();
      }
   }

   private void updateExperienceLikes(int resultCode, GetUserData user) {
      // selectedExperiencePosition must be a valid index here; onExperienceSelected sets it before
      // the detail screen opens.
      ExperienceItemContent experience = poi.contents.get(selectedExperiencePosition);
      User u = new User(user.user.name, user.user.username, user.user.cityId, user.user.id, user.user.avatar);

      if (resultCode == 13233) {
         // Result 13233 puts the current user first in the likes list; 13234 removes that user
         // only if getUserIndex returns an index inside the list.
         experience.usersLikes.add(0, u);

      } else if (resultCode == 13234) {
         int index = User.getUserIndex(experience.usersLikes, u.id);
         if (index >= 0 && index < experience.usersLikes.size()) {
            experience.usersLikes.remove(index);
         }
      }

      // The count is kept as text: 3 likes become "3", and zero likes leave the text empty.
      experience.experiencelikesCount = experience.usersLikes.size() > 0 ? String.valueOf(experience.usersLikes.size()) : "";
   }

   /**
    * Static entry point that forwards to the private onReportReasonSelected, so code outside the
    * class can deliver a dialog choice.
    */
   public static void handleReportReason(PoiFragment fragment, String poiId, String[] reasonKeys, DialogInterface dialog, int which) {
      fragment.onReportReasonSelected(poiId, reasonKeys, dialog, which);
   }
}
