package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.evsavel.app.R;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.navigation.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The picture picker, opened as the Router opens it, lists the buckets of the device's pictures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GalleryBucketsActivityTest {

    /** The device's pictures, newest first: two in Camera, one in WhatsApp. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] p : new String[][] {{"Camera", "/sdcard/DCIM/Camera/3.jpg"}, {"WhatsApp", "/sdcard/WhatsApp/2.jpg"}, {"Camera", "/sdcard/DCIM/Camera/1.jpg"}}) {
                cursor.newRow().add("bucket_display_name", p[0]).add("_data", p[1]).add("_id", 12).add("date_modified", 0); // the columns asked
            }
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's pictures without the permission to read them. */
    public static class Denied extends Pictures {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            throw new SecurityException("Permission Denial: reading MediaProvider");
        }
    }

    private GalleryBucketsActivity open(PoiSelectorElement place) throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openPoiSelector(place);
        GalleryBucketsActivity activity = Robolectric.buildActivity(GalleryBucketsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.gallery_gridview);
        for (int i = 0; i < 100 && grid.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void listsTheBucketsAndGoesFromTheChosenPicturesToTheWriter() throws Exception {
        Robolectric.setupContentProvider(Pictures.class, "media");
        PoiSelectorElement place = new PoiSelectorElement();
        place.poiId = "187";
        GalleryBucketsActivity activity = open(place);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.gallery_gridview);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        StringBuilder texts = new StringBuilder();
        SavedTripsActivityTest.collect(grid, texts);
        assertEquals("Camera|2|WhatsApp|1|", texts.toString());

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult bucket = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.evsavel.app.CustomGalleryActivity", bucket.intent.getComponent().getClassName());
        assertEquals("WhatsApp", bucket.intent.getStringExtra("album_name"));

        // the bucket's pictures (the stand-in lists all three): the one chosen shows its check and OK reads a word
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity pictures = Robolectric.buildActivity(com.evsavel.app.CustomGalleryActivity.class, bucket.intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup cell = (android.view.ViewGroup) ((android.widget.GridView) pictures.findViewById(R.id.PhoneImageGrid)).getChildAt(1);
        cell.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cell.findViewById(R.id.checkImage).getHeight() > 0);
        android.widget.TextView ok = (android.widget.TextView) pictures.findViewById(R.id.okButtonLayer);
        assertEquals(pictures.getString(R.string.OK), ok.getText().toString());
        ok.performClick();
        shadowOf(activity).receiveResult(bucket.intent, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        ShadowActivity.IntentForResult writer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1029, writer.requestCode);
        assertEquals(WritePoiExperienceActivity.class.getName(), writer.intent.getComponent().getClassName());
        assertEquals("/sdcard/WhatsApp/2.jpg", writer.intent.getStringArrayListExtra("pictures_paths").get(0));
        assertEquals("187", ((PoiSelectorElement) writer.intent.getParcelableExtra("selected_poi")).poiId);

        // The writing dropped (3010): the picker closes and passes it on.
        shadowOf(activity).receiveResult(writer.intent, 3010, null);
        assertTrue(activity.isFinishing());
        assertEquals(3010, shadowOf(activity).getResultCode());
    }

    @Test
    public void openedForPicturesItAnswersThePicturesChosen() throws Exception {
        Robolectric.setupContentProvider(Pictures.class, "media");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openPhotoSelector(new java.util.ArrayList<String>(), "", 0);
        ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(1015, picker.requestCode);
        GalleryBucketsActivity activity = Robolectric.buildActivity(GalleryBucketsActivity.class, picker.intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.gallery_gridview);
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult bucket = shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(activity).receiveResult(bucket.intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_images", "/sdcard/DCIM/Camera/3.jpg*3|"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/DCIM/Camera/3.jpg*3|", shadowOf(activity).getResultIntent().getStringExtra("selected_images"));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void picturesThatCannotBeReadShowAnError() throws Exception {
        Robolectric.setupContentProvider(Denied.class, "media");
        GalleryBucketsActivity activity = open(null);

        assertEquals(activity.getString(R.string.error_detail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.gallery_gridview).isShown());
    }
}
