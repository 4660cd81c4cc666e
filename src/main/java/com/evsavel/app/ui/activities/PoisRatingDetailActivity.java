package com.evsavel.app.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule;
import com.evsavel.app.features.my_pois.detail.PoisRatingDetailPresenter;
import com.evsavel.app.features.my_pois.detail.PoisRatingDetailView;
import com.evsavel.app.model.CarouselPicture;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiCarouselExperince;
import com.evsavel.app.utils.ImageLoader;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.KeyboardUtils;

/**
 * Rating one place of the rating carousel (Router.openPoiDetail): the place, the stars, text and
 * pictures the user already gave it, and publishing them. Stars are sent as they are given;
 * publishing an empty text asks first. After a publish the mission progress opens (3028), and
 * this screen closes when it answers.
 */
public class PoisRatingDetailActivity extends BaseMVPActivity implements PoisRatingDetailView {

    @Inject ImageLoader imageLoader;

    private ImageView poiPicture;
    private TextView poiTitle;
    private TextView poiSubtitle;
    private RatingBar ratingBar;
    private EditText experienceText;
    private RecyclerView picturesView;
    private final ArrayList<CarouselPicture> pictures = new ArrayList<>();

    private Section section;
    private String poiId;
    private String poiName;
    private String cityId;
    private String source;
    private String sectionOrigin;

    @Override public BasePresenter getPresenter() {
        return getObjectGraph().get(PoisRatingDetailPresenter.class);
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new PoisRatingDetailActivityModule());
        return modules;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pois_rating_detail);
        readExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        poiPicture = (ImageView) findViewById(R.id.poi_picture);
        poiTitle = (TextView) findViewById(R.id.poi_title);
        poiSubtitle = (TextView) findViewById(R.id.poi_subtitle);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        experienceText = (EditText) findViewById(R.id.experience_text);
        picturesView = (RecyclerView) findViewById(R.id.pictures);
        poiTitle.setText(poiName);
        poiSubtitle.setText(getIntent().getStringExtra("poi_subtitle"));
        picturesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picturesView.setAdapter(new PicturesAdapter());
        setupListeners();

        ((PoisRatingDetailPresenter) presenter).loadPoiData(poiId);
        ((PoisRatingDetailPresenter) presenter).loadPoiExperienceContent(poiId);
    }

    private void readExtras() {
        Intent intent = getIntent();
        String sectionName = intent.getStringExtra("section");
        section = sectionName != null ? Section.valueOf(sectionName) : Section.CAROUSEL_DETAIL;
        poiId = intent.getStringExtra("poi_id");
        poiName = intent.getStringExtra("poi_name");
        cityId = intent.getStringExtra("city_id");
        source = intent.getStringExtra("source");
        sectionOrigin = intent.getStringExtra("section_origin");
    }

    private void setupListeners() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser) {
                    ((PoisRatingDetailPresenter) presenter).rating(poiId, rating, section,
                            experienceText.getText().toString(), pictures, sectionOrigin, source, cityId, false);
                }
            }
        });
        experienceText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(experienceText);
                    ((PoisRatingDetailPresenter) presenter).trackHideKeyboard();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.microphone_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((PoisRatingDetailPresenter) presenter).openSpeechRecognition(poiId);
            }
        });
        findViewById(R.id.add_pictures_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((PoisRatingDetailPresenter) presenter).getMorePictures();
            }
        });
        findViewById(R.id.publish_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (experienceText.getText().toString().trim().isEmpty()) {
                    showEmptyExperienceDialog();
                } else {
                    publish();
                }
            }
        });
    }

    private void publish() {
        ((PoisRatingDetailPresenter) presenter).publish(section, sectionOrigin, poiId, poiName, pictures, 0, 0,
                ratingBar.getRating(), experienceText.getText().toString(), source, cityId, false);
    }

    /**
     * An empty text publishes nothing but the stars: the user may go back to write, or leave.
     */
    private void showEmptyExperienceDialog() {
        ((PoisRatingDetailPresenter) presenter).trackShowDialog();
        new AlertDialog.Builder(this)
                .setTitle(R.string.empty_experience_title)
                .setMessage(R.string.empty_experience_message)
                .setPositiveButton(R.string.empty_experience_write, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        ((PoisRatingDetailPresenter) presenter).trackButtonDialog("write");
                        experienceText.requestFocus();
                    }
                })
                .setNegativeButton(R.string.empty_experience_exit, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        ((PoisRatingDetailPresenter) presenter).trackButtonDialog("exit");
                        publish();
                        finish();
                    }
                })
                .show();
    }

    @Override public void fillExperienceData(PoiCarouselExperince experience) {
        if (experience.getUserRating() != null) {
            ratingBar.setRating(experience.getUserRating());
        }
        // The stored text fills an empty field only: text typed (and kept by a screen created anew) stays.
        if (experience.getUserExperience() != null && experienceText.length() == 0) {
            experienceText.setText(experience.getUserExperience());
        }
        pictures.clear();
        if (experience.getExperiencePictures() != null) {
            pictures.addAll(experience.getExperiencePictures());
        }
        picturesView.getAdapter().notifyDataSetChanged();
    }

    @Override public void showPoiInfo(Poi poi) {
        poiName = poi.name;
        poiTitle.setText(poi.name);
        if (poi.getPoiInfo() != null && poi.getPoiInfo().getAddress() != null) {
            poiSubtitle.setText(poi.getPoiInfo().getAddress());
        }
        if (poi.poiImagesUrls != null && !poi.poiImagesUrls.isEmpty()) {
            imageLoader.with(this).load(poi.poiImagesUrls.get(0)).into(poiPicture);
        }
    }

    @Override public void showError() {
        showMessage(getString(R.string.error_publish_poi));
    }

    @Override public void showStoragePermissionDeniedMessage() {
        showMessage(getString(R.string.need_permissions));
    }

    @Override public void hideKeyboardFromScreen() {
        KeyboardUtils.hideKeyboard(experienceText);
    }

    private void showMessage(String text) {
        SnackbarManager.show(Snackbar.with(this)
                .text(text)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                .swipeToDismiss(true));
    }

    /**
     * 1051: the speech recognizer's first text is added to the experience. 3028: the mission
     * progress, opened after a publish, has closed.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1051 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                String text = experienceText.getText().toString();
                experienceText.setText(text.isEmpty() ? results.get(0) : text + " " + results.get(0));
            }
        } else if (requestCode == 3028) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override public void onBackPressed() {
        ((PoisRatingDetailPresenter) presenter).trackBackButton();
        super.onBackPressed();
    }

    class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView picture = new ImageView(parent.getContext());
            int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
            picture.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(picture) { };
        }

        @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            imageLoader.with(PoisRatingDetailActivity.this).load(pictures.get(position).path)
                    .into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ((PoisRatingDetailPresenter) presenter).onPictureItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override public int getItemCount() {
            return pictures.size();
        }
    }
}
