/*
 * Lists the device's image albums in a grid, one cover per album, and returns the images the user
 * picks to the calling screen. onCreate parses any preselected images from the "media" extra into
 * SelectedPictures. onResume queries the media store into Pictures and draws the grid through
 * ImageAdapter. Tapping an album opens CustomGalleryActivity with the current selection, and its
 * OK result is passed back to the caller before this screen finishes. The camera menu item inserts
 * a media row, launches the camera into it with request code 0, and on success adds the shot to
 * the selection and returns. Selections travel as one string of "path*id|" entries, built by
 * returnSelectedImages and parsed in two places.
 */
package com.evsavel.app;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.MediaGalleryItem;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImporterImageWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomGalleryAlbumSelectorActivity extends MnActivity {

	/**
	 * Set to 2 in onCreate; it sets the grid's column count and also divides window_width to size
	 * each cover's height in getView.
	 */
	private int total_columns;
	private int window_width;
	private GridView imagegrid;
	private ImageAdapter imageAdapter;
	private EvsavelSpinner spinner;
	
	//Photo upload variables
	private Uri photoUri = null;
	/**
	 * Compared in onOptionsItemSelected: only "Picture" takes the image-capture branch, and any
	 * other value records video instead.
	 */
	private String camera_type_selected = "Picture";
	
	//Utility variables
	private ArrayList<MediaGalleryItem> Pictures = new ArrayList<MediaGalleryItem>();
	/**
	 * Keyed by path, so adding the same path twice keeps one entry; the order in
	 * returnSelectedImages follows HashMap iteration, not the order of selection.
	 */
	private HashMap<String, MediaGalleryItem> SelectedPictures = new HashMap<String, MediaGalleryItem>();
	/**
	 * Position of the last tapped album cover; it is used only as a tracking value once the album
	 * screen returns.
	 */
	private int selected_album = 0;
	Boolean returnFromCamera = false;
	
	/**
	 * The grid and adapter are built only on the first call. Later calls send the tracking event
	 * and notify the adapter, which reads the current Pictures list each time it is asked for its
	 * count or a view.
	 */
	private void draw(){

		// The event carries the album count, and draw runs after every album query, so the event
		// fires on each resume.
		Bundle b = new Bundle();
		b.putString("albums", Pictures.size() +"" );
		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("CustomGalleryAlbumSelectorActivity"), 
				getSupportActivity().getClass().getName(), "Ir a crear rinc\u00f3n", b);
		
		// The grid and its listener are wired only once; imagegrid stays non-null afterwards, so
		// later calls skip this block.
		if (imagegrid == null){
			imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);
			imagegrid.setNumColumns(total_columns);
			imagegrid.setOnItemClickListener(new GridView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					selected_album = position;
					Intent i1 = new Intent(v.getContext(),CustomGalleryActivity.class);
					// The tag is the ViewHolder set in getView, and its album_name holds the raw
					// album name, for example "Camera", not the localized label shown on screen.
					ViewHolder holder = (ViewHolder) v.getTag();
					Utilities.log("Click on "+holder.album_name);
					Utilities.log("BundleSelectedImages media " +returnSelectedImages());
					// The current selection goes along in the same path*id| format, so the album
					// screen can show those images as already picked.
					i1.putExtra("media", returnSelectedImages());
					i1.putExtra("album_name", holder.album_name);
					// The result comes back to onActivityResult under this request code.
					startActivityForResult(i1, Constants.OPEN_POI_ADD_CUSTOM_GALLERY_ALBUM);
				}
			});
		}
		
		if(imageAdapter == null){
			imageAdapter = new ImageAdapter();
			imagegrid.setAdapter(imageAdapter);
		}else{
			imageAdapter.notifyDataSetChanged();
		}

		// Hides the spinner shown in onCreate or before a reload after the camera returns.
		if(spinner != null){
			spinner.hide();
		}
	    
	}
	
	private void getAlbums() {

	    // If external storage is not mounted, nothing is loaded and draw is not called, so the
	    // grid keeps its old content and the spinner stays up.
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    	// A new list replaces the old one; the adapter reads the Pictures field on every call,
	    	// so it sees the new list after notifyDataSetChanged.
	    	Pictures = new ArrayList<MediaGalleryItem>();
	        String[] columns = {
        		MediaStore.Images.Media._ID, 
				MediaStore.Images.Media.DATA, 
				MediaStore.Images.Media.DATE_MODIFIED, 
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME
			};
	        
	        // The selection closes the WHERE clause early to append a GROUP BY, one row per album
	        CursorLoader cursorLoader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.BUCKET_DISPLAY_NAME+"!='') GROUP BY("+MediaStore.Images.Media.BUCKET_DISPLAY_NAME, null, MediaStore.Images.Media._ID+" DESC");
	        // loadInBackground runs the query on the calling thread, which here is the UI thread
	        // in both onResume and onActivityResult.
	        Cursor imageCursor = cursorLoader.loadInBackground();
	        // A null cursor also skips draw.
	        if(imageCursor != null){
	            while(imageCursor.moveToNext()){
	            	MediaGalleryItem item = new MediaGalleryItem();
	            	
	            	item.id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
	            	item.type = "Picture";
	            	item.path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
	            	// The Video column constants name the same columns as the Images ones, so they
	            	// index the columns requested above.
	            	item.album = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
	            	// A name made only of spaces passes the query's != '' test, so it is caught
	            	// here and stored as "Camera"; getView shows that name with the localized
	            	// camera label.
	            	if(item.album.trim().length()==0){
	            		item.album = "Camera";
	            	}
	            	item.timestamp = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
	            	
	            	Pictures.add(item);
	            }
	            
	            // The cursor is closed before drawing because each item already holds its own
	            // copied values.
	            imageCursor.close();
	            draw();
	        }
	    }
	    
	}
	
    @Override
    protected void onActivityResult( final int requestCode, final int resultCode, final Intent imageReturnedIntent ) {
      super.onActivityResult( requestCode, resultCode, imageReturnedIntent );
      
      Utilities.log("GalResult 1");
      // A RESULT_OK from request 9999 returns the album screen's selection to our caller. A
      // RESULT_OK from the camera reloads albums and returns the new shot. A cancelled camera
      // request drops the row inserted for it.
      if( resultCode == RESULT_OK )  {
    	  Utilities.log("GalResult 2");
        if( requestCode == Constants.OPEN_POI_ADD_CUSTOM_GALLERY_ALBUM ) {
        	Utilities.log("GalResult 3");
        	//RETURN FROM intent album in case there is any selected picture
        	Intent i = new Intent();
        	// The result intent must carry extras. Without "selected_images", the existing
        	// SelectedPictures is returned unchanged.
        	if(imageReturnedIntent.getExtras().getString("selected_images")!=null){
        		// The returned string replaces the whole selection, so images deselected on the
        		// album screen drop out.
        		SelectedPictures = new HashMap<String, MediaGalleryItem>();
        		// For example, "/a.jpg*12|/b.jpg*15|" splits into "/a.jpg*12" and "/b.jpg*15";
        		// split drops the trailing empty piece, and the empty check below skips any empty
        		// piece in the middle.
        		String[] selected_media = imageReturnedIntent.getExtras().getString("selected_images").split("\\|");
        		for(int idx = 0; idx < selected_media.length; idx++){
        			
        			if(!selected_media[idx].equals("")){
        				// p[0] is the path and p[1] the numeric id, so paths must not contain "*"
        				// or "|", and each piece needs both parts or parsing throws.
        				String[] p = selected_media[idx].split("\\*");
        				
        				MediaGalleryItem item = new MediaGalleryItem();
        				item.id = Integer.parseInt(p[1]);
        				item.path = p[0];
        				item.type = "Picture";
        				
	        			SelectedPictures.put(item.path, item);
        			}
        		}
        	}
        	Bundle b = new Bundle();
    		b.putString("position", selected_album +"" );
    		b.putString("selected count", SelectedPictures.size() +"" );
    		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("CustomGalleryAlbumSelectorActivity"), 
    				getSupportActivity().getClass().getName(), "Crear rinc\u00f3n: Seleccionar imagen", b);
    		i.putExtra("selected_images", returnSelectedImages());
        	// This screen always returns an empty video list.
        	i.putExtra("selected_videos", "");
    		setResult(RESULT_OK, i);
    		finish();
        }else{
        	// Any OK result whose request code is not the album screen's is handled as the
        	// camera's return.
        	Utilities.log("GalResult 4");
        	if(spinner != null){
        		spinner.dismiss();
        	}
        	// Any earlier spinner is dismissed first so only one stays on screen; draw hides this
        	// one after the reload.
        	spinner = new EvsavelSpinner(CustomGalleryAlbumSelectorActivity.this, this.getString(R.string.HomeViewControllerLoadingPois), "", true);
			spinner.makeVisible();
			
	    	try {	    		
				// Asks the system to rescan external storage so the new shot appears in the
				// albums; any exception is only printed, so the reload below still runs.
				this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+Environment.getExternalStorageDirectory())));
	    	} catch (Exception e) {
				e.printStackTrace();
			}
	    	// onActivityResult runs before onResume, so after a camera shot the albums are queried
	    	// here and again in onResume.
	    	getAlbums();
	    	
	    	MediaGalleryItem p = ImageUtils.getMediaGalleryItemFromURI(photoUri , this);
	    	// Only a resolved, non-empty path is added. resultIntent then returns the whole
	    	// selection, preselected images included, and finishes.
	    	if(p.path != null && p.path.length()>0){
        		SelectedPictures.put(p.path, p);
        		resultIntent();
        	}
	    	
        }
      }else {
    	  Utilities.log("GalResult 5");
    	  // Request code 0 is the camera launch; a cancelled album screen also lands in this
    	  // branch but changes nothing.
    	  if(requestCode == 0 && photoUri != null){
        	Utilities.log("GalResult 6");
        	// Camera cancelled: remove the entry inserted before the launch from the media store
        	String[] imageColumns = {MediaStore.Images.Media._ID};

    		String imageWhere = null;
    		String[] imageArguments = null;
    	  
        	Cursor imageCursor = getContentResolver().query(photoUri, imageColumns, imageWhere, imageArguments, MediaStore.Images.Media._ID + " DESC");
        	// photoUri is the row inserted before the camera launch.
        	if(imageCursor.moveToFirst()){
        		int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
        		imageCursor.close();
        		
        		ContentValues values = new ContentValues();
        		values.put(MediaStore.Images.Media._ID, id);
        		
        		// Deleting by the row's own URI removes only that entry, so no empty image is left
        		// in the media store.
        		getContentResolver().delete(photoUri, null, null);
        	}
    	  }
      }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
			// Window features must be requested before any content is set, so this comes before
			// setContentView.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_custom_gallery_albums);
			// The spinner stays up until draw hides it after onResume loads the albums.
			spinner = new EvsavelSpinner(CustomGalleryAlbumSelectorActivity.this, this.getString(R.string.HomeViewControllerLoadingPois), "", true);
	    	spinner.makeVisible();
	    	
			total_columns = 2;
			// The window width feeds the cover height calculation in getView.
			window_width = Utilities.getWindowWidth(this);
			
			if(window_width > 800){
    			Utilities.log("new num of cols " + total_columns);
    		}
			
	    	//Action bar config
	    	getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
	    	getActionBar().setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
	    	getActionBar().setDisplayHomeAsUpEnabled(true);
	    	getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayUseLogoEnabled(false);
	    	setBarTitle("                    ");
	    	
	    	TextView titleHeader = (TextView) findViewById(R.id.title);
			TextView subtitleHeader = (TextView) findViewById(R.id.text);
			
			TextView buttonTrip = (TextView) findViewById(R.id.trip_button);
			TextView poiTrip = (TextView) findViewById(R.id.poi_button);
			
			titleHeader.setText(getResources().getString(R.string.experience_help_poi_title));
			subtitleHeader.setText(getResources().getString(R.string.experience_help_poi_subtitle));
			
			poiTrip.setBackgroundColor(Color.parseColor("#393C40"));
			poiTrip.setTextColor(Color.parseColor("#97999B"));
			
			buttonTrip.setBackgroundColor(Color.parseColor("#282B30"));
			buttonTrip.setTextColor(Color.parseColor("#FFFFFF"));
			
			// Closes this screen without setting a result.
			buttonTrip.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			});
	    	//Action bar config ends
	    	Bundle bundle = getIntent().getExtras();
	    	// With no extras, the header and breadcrumb keep their layout state and nothing is
	    	// preselected.
	    	if (bundle != null){
	    		boolean showPoiHelperHeader = bundle.getBoolean("show_header", false);
	    		// The help header is shown only when show_header is true.
	    		if (!showPoiHelperHeader) findViewById(R.id.layer_header_help_experience).setVisibility(View.GONE);
	    		
	    		boolean hideBreadcrumb = bundle.getBoolean("hide_breadcrumb", false);     
		        if (hideBreadcrumb) findViewById(R.id.breadcrumb).setVisibility(View.INVISIBLE);		        
		        
		        // imagenes preseleccionadas al entrar en la galeria
		        Utilities.log("BundleSelectedImages "+bundle.getString("media"));
				if(bundle.getString("media") != null){
		        	// Same path*id| format as in onActivityResult; "/a.jpg*12|" preselects /a.jpg
		        	// with id 12.
		        	String[] selected_media = bundle.getString("media").split("\\|");
		    		for(int i = 0; i < selected_media.length; i++){
		    			
		    			if(!selected_media[i].equals("")){
		    				String[] p = selected_media[i].split("\\*");
		    				
		    				MediaGalleryItem item = new MediaGalleryItem();
		    				item.id = Integer.parseInt(p[1]);
		    				item.path = p[0];
		    				item.type = "Picture";
		    				
		        			SelectedPictures.put(item.path, item);
		    			}
		    		}
		    	}
	    	}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.menu_custom_gallery, menu);
        return super.onCreateOptionsMenu( menu );
    }
    
    @TargetApi(9)
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The spinner is dismissed, destroyed and cleared so nothing uses it after the activity is
		// gone.
		if (spinner != null) {
			spinner.dismiss();
			spinner.destroy();
			spinner = null;
		}
	}

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
    	// Both the home item and the camera item still fall through to super.
    	if(item.getItemId() == android.R.id.home) {
    		finish();
        	overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
    	}else if(item.getItemId() == R.id.camera){
    		AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("CustomGalleryAlbumSelectorActivity"), 
    				getSupportActivity().getClass().getName(), "Crear rinc\u00f3n: Hacer fotos", null);
    		
    		// The saved coordinates go into the new media row as strings, and each defaults to
    		// "-1" when none is stored.
    		String latitude = Functions.readSharedPreference(this, "latitude", "-1");
    		String longitude = Functions.readSharedPreference(this, "longitude", "-1");
    		
    		String filename = String.valueOf(System.currentTimeMillis());

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, filename);
            // DATE_ADDED is in seconds, hence the division by 1000, while the title keeps the
            // millisecond count.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.LATITUDE, latitude);
            values.put(MediaStore.Images.Media.LONGITUDE, longitude);
            
            Intent intent;
            try {
	            if(camera_type_selected.equals("Picture")){
	            	values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
	            	intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		            // An empty row is created first so the camera writes into its URI via
		            // EXTRA_OUTPUT. The same URI is read back, or removed if cancelled, in
		            // onActivityResult.
		            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	            }else{
	            	values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
					intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					// A quality value of 1 asks the camera for high-quality video.
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		            photoUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	            }
	
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// onActivityResult uses request code 0 to recognise a cancelled camera and remove
				// the inserted row.
				startActivityForResult(intent, 0);
            }catch(Exception E){
            	E.printStackTrace();
            	// If the launch throws, for example because no camera app can handle the intent,
            	// the inserted row is deleted and photoUri cleared, so later code does not act on
            	// it.
            	if(photoUri != null){
            		getContentResolver().delete(photoUri, null, null);
            		photoUri = null;
            	}
            }
    	}
        return super.onOptionsItemSelected( item );
    }
    
    @Override
	public void onResume() {
		super.onResume();
		String screenName = ScreenStack.getInstance().getFriendlyScreenName(this);
		Tracking.trackView(this, screenName);
		// Albums reload on every resume, which also covers returning from the album screen or the
		// camera.
		getAlbums();
	}

    class GalleryItem {
    	long timestamp;
    	int id = 0;
    	String type = "Picture";
    	String path = "";
    	String album = "";
    	int thumbnail = 0;
    	Boolean selected = false;
    	int rotate = -1;
    }
    
   /**
    * Serves album covers straight from the Pictures field, and positions map directly to list
    * indexes.
    */
   public class ImageAdapter extends BaseAdapter {

   	public Boolean busy = false;
   	
   	private LayoutInflater mInflater;
   	
   	public ImageAdapter() {
         mInflater = (LayoutInflater)CustomGalleryAlbumSelectorActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   	}

   	@Override
       public int getCount() {
           return Pictures.size();
       }

       @Override
       public Object getItem(int position) {
           // Returns the position itself, not the item; the click listener gets the album from the
           // cell's ViewHolder instead.
           return position;
       }

       @Override
       public long getItemId(int position) {
           return position;
       }

       @Override
       public View getView(int position, View view, final ViewGroup parent) {
       	// A position past the end of the list returns the passed-in view unchanged.
       	if(Pictures.size() > position){
       		MediaGalleryItem item = Pictures.get(position);
       		ViewHolder holder = null;
			if(view==null){
				holder = new ViewHolder();
				
				view = mInflater.inflate(R.layout.item_customgallery_album_cover, null);
				holder.imageview = (com.evsavel.app.components.ImageView) view.findViewById(R.id.thumbImage);
				holder.albumName = (TextView) view.findViewById(R.id.album_name);

				
				view.setTag(holder);
			}
			else{
				holder = (ViewHolder) view.getTag();
			}
			
			// For example, a width of 720 with 2 columns gives 720/2 - 2*5 - 5 = 345 pixels of
			// height.
			int h = window_width / total_columns - total_columns*5 -5;
			holder.imageview.getLayoutParams().height = h;
			
			// The placeholder is set first so a recycled cell does not keep showing the previous
			// album's cover while the new one loads.
			holder.imageview.setImageResource(R.drawable.image_placeholder);
			if(item.path.length()>0){
				if(item.thumbnail.length() == 0){
				}
				Utilities.log("AdapterPath "+item.thumbnail);
				// A thumbnail path is used when present; otherwise the full image file is loaded.
				if(item.thumbnail.length() > 0){
					ImporterImageWorker.getInstance().displayImageFromFile(item.thumbnail, holder.imageview);
				}else{
					ImporterImageWorker.getInstance().displayImageFromFile(item.path, holder.imageview);
					Utilities.log("PicturePathII album selector " + item.path);
				}
			}
			
			// "Camera" gets the localized label, while holder.album_name below keeps the raw name
			// for the click handler.
			if(item.album.trim().equals("Camera")){
				holder.albumName.setText(holder.imageview.getContext().getString(R.string.ChangeAvatarActionSheetCamera));
			}else{
				holder.albumName.setText(item.album);
			}
			holder.album_name = item.album;
			holder.id = position;

       	}	
			return view;
       }
   }
   
   /**
    * Holds the views of one grid cell plus its album name and position, and is stored as the
    * cell's tag.
    */
   class ViewHolder{
		
		ImageView imageview;
		TextView albumName;
		String album_name;
		int id;
	}
   
   @Override
  	public void onBackPressed() {
  		super.onBackPressed();
  		overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
  	}
   
   /**
    * Finishes only when at least one image is selected; with an empty selection it does nothing
    * and the screen stays open.
    */
   private void resultIntent(){
	   String selectImages = returnSelectedImages();
       
	   if(selectImages.length() > 0){
       		Intent i = new Intent();
       		i.putExtra("selected_images", selectImages);
       		
       		setResult(RESULT_OK, i);
       		finish();
       }
   }
   
   /**
    * Appends "path*id|" for each entry, so {/a.jpg→12} gives "/a.jpg*12|" and an empty map gives
    * "".
    */
   private String returnSelectedImages(){
	   String selectImages = "";
	   Iterator<Map.Entry<String, MediaGalleryItem>> it = SelectedPictures.entrySet().iterator();
	   while (it.hasNext()) {
	       Map.Entry<String, MediaGalleryItem> e = it.next();
	       MediaGalleryItem i = e.getValue();
	       selectImages += i.path+"*"+i.id+"|";
	   }
	   
	   return selectImages;
   }
   
   public void clickPoiButton(View v){
	   
   }
}
