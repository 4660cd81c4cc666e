/*
 * Lets the user pick several images from one MediaStore album in a grid and returns the choice to
 * the caller. The caller passes the already chosen images as "path*id|" entries in the "media"
 * extra together with "album_name", and the OK button hands back the current choice in the same
 * format under "selected_images". Pictures is rebuilt from a MediaStore query on every resume,
 * while SelectedPictures, keyed by path, outlives those rebuilds: onPause copies selections into
 * it and draw re-applies it to the fresh list. The adapter toggles both collections on each tap
 * and calls drawOkButton, which shows the OK bar only while something is selected.
 */
package com.evsavel.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.MediaGalleryItem;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImporterImageWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomGalleryActivity extends MnActivity {

	/**
	 * Allows one automatic scroll when the OK bar first appears; drawOkButton sets it back to true
	 * whenever the bar is hidden.
	 */
	private Boolean canScrollAgain = true;
	/**
	 * Whether the OK bar is visible, as last computed by drawOkButton.
	 */
	private Boolean show = false;
	private int total_columns;
	private int window_width;
	/**
	 * Rebuilt on each resume, so its selected flags only survive through SelectedPictures.
	 */
	private ArrayList<MediaGalleryItem> Pictures = new ArrayList<MediaGalleryItem>();
	/**
	 * Keyed by file path, so choosing the same path twice keeps a single entry.
	 */
	private HashMap<String, MediaGalleryItem> SelectedPictures = new HashMap<String, MediaGalleryItem>();
	private ImageAdapter imageAdapter;
	private GridView imagegrid;
	private EvsavelSpinner spinner;
	private String album_name = "";

	/**
	 * Runs in onPause so that selections made in the grid are still known after onResume replaces
	 * Pictures.
	 */
	private void BackUpImages(){
		for(MediaGalleryItem pic:Pictures){
			if (pic.selected){				
				SelectedPictures.put(pic.path, pic);
			}
		}
	}

	/**
	 * Matches each remembered selection to the new list by trimmed path, skipping blank paths;
	 * this is a nested scan over selections times pictures. The adapter, the OK listener and the
	 * spinner hiding are set up only on the first call, and later calls just refresh the grid.
	 */
	private void draw(){		
		if (imagegrid == null){
			imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);					
			imagegrid.setNumColumns(total_columns);
		}
		if (SelectedPictures.size()>0){
			Iterator<Map.Entry<String, MediaGalleryItem>> it = SelectedPictures.entrySet().iterator();
			while (it.hasNext()){			
				Map.Entry<String, MediaGalleryItem> entry = it.next();
				MediaGalleryItem picture = entry.getValue();
				for (int z=0; z<Pictures.size(); z++){
					if (picture.path.trim().length() > 0 && Pictures.get(z).path.equals(picture.path.trim())){
						Pictures.get(z).selected = true;						
					}	
				}					
			}
		}
		if (imageAdapter != null){
			imageAdapter.notifyDataSetChanged();
		}
		if (imageAdapter == null){				
			imageAdapter = new ImageAdapter();
			imagegrid.setAdapter(imageAdapter);		

			com.evsavel.app.components.TextView selectBtn = (com.evsavel.app.components.TextView) findViewById(R.id.okButtonLayer);
			selectBtn.setMedium();
			selectBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// With /a.jpg id 5 and /b.jpg id 7 selected the result is
					// "/a.jpg*5|/b.jpg*7|", in HashMap iteration order, which is not defined; with
					// nothing selected the tap does nothing.
					String selectImages = "";
					Iterator<Map.Entry<String, MediaGalleryItem>> it = SelectedPictures.entrySet().iterator();
					while (it.hasNext()){			
						Map.Entry<String, MediaGalleryItem> entry = it.next();
						MediaGalleryItem picture = entry.getValue();
						selectImages+=picture.path+"*"+picture.id+"|";
					}
					if(selectImages.length()>0){
						Utilities.log("FinalStemImages " + "selectImages " + selectImages);
						Intent intent = new Intent();
						intent.putExtra("selected_images",selectImages);
						CustomGalleryActivity.this.setResult(RESULT_OK, intent);
						CustomGalleryActivity.this.finish();
					}
				}
			});

			if (spinner!=null){
				spinner.hide();
			}				
		}	

	}

	/**
	 * Adds a bottom margin equal to the OK bar height while any picture is selected so the bar
	 * does not cover the last row; when nothing is selected it removes the margin and scrolls back
	 * up by 5 if the grid is scrolled further than that.
	 */
	private void drawOkButton(){
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imagegrid.getLayoutParams();		
		View okButtonLayer = findViewById(R.id.okButtonLayer);		
		int len = Pictures.size();		
		show = false;
		for (int i=0;i<len;i++){
			if (Pictures.get(i).selected){
				show = true;				
			}	
		}
		if (show){
			okButtonLayer.setVisibility(View.VISIBLE);	
			mlp.setMargins(0, 0, 0, (int)getResources().getDimension(R.dimen.custom_gallery_margin_bottom));
		} else {
			okButtonLayer.setVisibility(View.GONE);	
			mlp.setMargins(0, 0, 0, 0);
			canScrollAgain = true;  
			if(imagegrid.getScrollY()>5){
				imagegrid.scrollTo(0, imagegrid.getScrollY()-5);
			}
		}
		imagegrid.setLayoutParams(mlp);
	}

	/**
	 * Does nothing unless external storage is mounted; the album is matched by bucket name, newest
	 * _ID first, and draw runs only when the cursor is non-null.
	 */
	private void getPictures() {	

		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			Pictures = new ArrayList<MediaGalleryItem>();
			String[] proj = {MediaStore.Images.ImageColumns._ID ,MediaStore.Images.Media.DATA,MediaStore.Images.Media.DATE_MODIFIED,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
			CursorLoader cursorLoader = new CursorLoader(this,MediaStore.Images.Media.EXTERNAL_CONTENT_URI,proj,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME+"= " + Database.escape(album_name), null, MediaStore.Images.Media._ID + " DESC");
			Cursor image_cursor = cursorLoader.loadInBackground();
			if (image_cursor != null){
				while (image_cursor.moveToNext()){
					MediaGalleryItem picture = new MediaGalleryItem();
					picture.id = image_cursor.getInt(image_cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					picture.type = "Picture";
					picture.path = image_cursor.getString(image_cursor.getColumnIndex(MediaStore.Images.Media.DATA));				
					picture.album = image_cursor.getString(image_cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
					// A blank bucket name is treated as the "Camera" album.
					if (picture.album.trim().length()==0) picture.album = "Camera";
					picture.timestamp = image_cursor.getInt(image_cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
					Pictures.add(picture);					
				}
				image_cursor.close();
				draw();
			}	
		}
	}

	@Override
	@TargetApi(9)
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_custom_gallery);	

		spinner = new EvsavelSpinner(this,getString(R.string.HomeViewControllerLoadingPois),"",true);
		spinner.makeVisible();

		total_columns = getResources().getInteger(R.integer.custom_gallery_num_columns);
		window_width = Utilities.getWindowWidth(this);

		Utilities.log("WindowWidth " + window_width);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setBarTitle(getString(R.string.ChangeAvatarActionSheetGallery));
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			if (bundle.getString("media")!=null){
				// The bar is escaped because split takes a regular expression; empty pieces
				// between two bars are skipped.
				String [] selected_images = bundle.getString("media").split("\\|");
				for (int i=0; i<selected_images.length; i++){
					if (!selected_images[i].equals("")){
						// each entry is "path*id"
						String [] image = selected_images[i].split("\\*");
						MediaGalleryItem picture = new MediaGalleryItem();
						// The id after "*" must be an integer, or parseInt throws.
						picture.id = Integer.parseInt(image[1]);
						picture.path = image[0];
						picture.type = "Picture";
						SelectedPictures.put(picture.path, picture);
					}
				}
				// The album name is only read when a "media" extra is present, so without one the
				// query in getPictures uses the empty default.
				album_name = bundle.getString("album_name");
				// "Camera" is shown with the localized camera title rather than the raw bucket
				// name.
				if(album_name.trim().equals("Camera")){
					setBarTitle(getResources().getString(R.string.ChangeAvatarActionSheetCamera));
				}else{
					setBarTitle(album_name);
				}
			}	
		}		
	}

	@Override
	@TargetApi(9)
	public void onDestroy(){
		super.onDestroy();
		if (spinner!=null){
			spinner.dismiss();
			spinner.destroy();
			spinner = null;
		}	
		imageAdapter = null;    
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}	

	@Override
	public void onPause(){
		super.onPause();
		// Backs up selections before the next onResume rebuilds Pictures.
		BackUpImages();
		MnExecutorService.decreasePoolSize();
	}

	@Override
	public void onResume(){
		super.onResume();		
		getPictures();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}		

	/**
	 * Caches the views of one grid cell so recycled cells skip the findViewById lookups.
	 */
	class ViewHolder {
		ImageView imageview;		
		int id;
		ImageView checkImage;
		ImageView videoPlaceHolder;
	}	

	public class ImageAdapter extends BaseAdapter {		

		private LayoutInflater mInflater;
		public Boolean busy = false;		

		public ImageAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return Pictures.size();
		}

		public Object getItem(int position) {
			// Items are addressed by position into Pictures, so both methods return the position
			// itself.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			final MediaGalleryItem element = Pictures.get(position);
			final ViewHolder holder;

			final ViewHolder capturedHolder;			

			if (convertView == null) {

				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.item_customgalleryitem, null);

				holder.imageview = (ImageView) convertView.findViewById(R.id.thumbImage);
				holder.videoPlaceHolder = (ImageView) convertView.findViewById(R.id.videoPlaceHolder);
				holder.checkImage = (ImageView) convertView.findViewById(R.id.checkImage);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// Cell height shrinks by 5 per column plus 5, e.g. width 1080 with 3 columns gives 360
			// - 15 - 5 = 340.
			int imagedim = (window_width/total_columns) - (total_columns*5) - 5;
			holder.imageview.getLayoutParams().height = imagedim;
			// the view id carries the position for the click listener
			holder.imageview.setId(position);
			capturedHolder = holder;			

			holder.imageview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					ImageView cb = (ImageView) v;
					int id = cb.getId();					
					if (Pictures.get(id).selected){
						capturedHolder.checkImage.setVisibility(View.INVISIBLE);	
						cb.setBackgroundColor(Color.TRANSPARENT);
						Pictures.get(id).selected = false;
						SelectedPictures.remove(Pictures.get(id).path);
					} else {
						capturedHolder.checkImage.setVisibility(View.VISIBLE);
						cb.setBackgroundColor(getResources().getColor(R.color.new_age_blue));
						Pictures.get(id).selected = true;
						SelectedPictures.put(Pictures.get(id).path,Pictures.get(id));						
						// Selecting one of the last three pictures (ids 17 to 19 of 20) when there
						// are more than 12, the bar is hidden and no auto-scroll has happened yet
						// scrolls the grid down by the bar margin minus 2, so the newly shown bar
						// does not hide the tapped cell.
						if (id > Pictures.size()-4 && canScrollAgain && !show && Pictures.size()>12){
							imagegrid.scrollTo(0, imagegrid.getScrollY() - 2 + (int)getResources().getDimension(R.dimen.custom_gallery_margin_bottom)); 							
							canScrollAgain = false;
						}						
					}				
					drawOkButton();
				}
			});				

			if(element.selected){
				holder.imageview.setBackgroundColor(getResources().getColor(R.color.new_age_blue));
				holder.checkImage.setVisibility(View.VISIBLE);
			} else {
				holder.imageview.setBackgroundColor(Color.TRANSPARENT);
				holder.checkImage.setVisibility(View.INVISIBLE);
			}	

			// Clears the recycled cell's previous image before the file image is loaded into it.
			holder.imageview.setImageResource(android.R.color.transparent);

			// Runs for each bound cell, so the bar state and margin follow the selected flags even
			// before any tap.
			drawOkButton();

			if (element.type.equals("Picture")){
				holder.videoPlaceHolder.setVisibility(View.GONE);
			} else {
				// The placeholder appears only for items whose type is not "Picture".
				holder.videoPlaceHolder.setVisibility(View.VISIBLE);
			}
			ImporterImageWorker.getInstance().displayImageFromFile(element.path, holder.imageview);
			Utilities.log("PicturePathII gallery selector " + element.path);							

			holder.id = position;

			return convertView;
		}
	}

	class GalleryItem {
		int id = 0;
		long timestamp;
		String type = "Picture";
		String path = "";
		int thumbnail = 0;
		Boolean selected = false;		
		int rotate = -1;
	}
}
