/*
 * Lets the user choose which picture of a travel album becomes its front picture. A background
 * thread loads the album and signals a UI-thread handler, which fills the grid and sets the click
 * listener. A click stores the chosen file as the album header, returns RESULT_OK with album_id to
 * the caller and finishes.
 */
package com.talleza.travel.importer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.TravelGridImageAdapter;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.model.Album;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.Locale;

public class ChangeFrontTravelPictureActivity extends MnActivity {

	private TravelsDatabaseHelper mDbHelper;
	private ProgressBar mProgressBar;
	private Album mAlbum;
	private int mAlbumId;
	private GridView mGridView;

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saving album_id lets onCreate reload the same album after the activity is recreated.
		savedInstanceState.putInt("album_id", mAlbumId);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_activity_gallery_grid);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		mDbHelper =  TravelsDatabaseHelper.getInstance(getSupportActivity());

		// Saved state wins over the launch extras, so a recreated activity keeps the album it was
		// showing.
		Bundle b = savedInstanceState != null 	? savedInstanceState
												: getIntent().getExtras();
		if(b != null) {
			mAlbumId = b.getInt("album_id");
		}

		// getInt returns 0 when the key is missing, and an id of 0 skips loading entirely, leaving
		// the grid empty.
		if (mAlbumId != 0) {
			mGridView = (GridView)findViewById(R.id.gallery_gridview);
			mProgressBar = (ProgressBar) findViewById(R.id.spinner_grid);
			mProgressBar.setVisibility(View.VISIBLE);

			// Created on the main thread, so handleMessage runs there and may touch views; it
			// reads mAlbum only after the worker thread has assigned it.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if(mProgressBar != null){
						setBarTitle(mAlbum.title.toUpperCase(Locale.getDefault()));
						mGridView.setAdapter(new TravelGridImageAdapter(getSupportActivity(), mAlbum.elements));
						Effect.disappear(mProgressBar, 500);

						mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// position indexes mAlbum.elements directly because the adapter
								// was built from that same list.
								mDbHelper.changeAlbumPictureHeader(mAlbumId, mAlbum.elements.get(position).file);

								Intent i = new Intent();
								i.putExtra("album_id", mAlbumId);
								setResult(RESULT_OK, i);

								Bundle b = new Bundle();
								b.putString("position", ""+position);
								b.putString("filename", ""+mAlbum.elements.get(position).file);

								AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenName(ChangeFrontTravelPictureActivity.this), getClass().getName(), "Viajes: Cambiar foto de portada", b); //ANALYTIC-HOOK

								finish();
							}
						});
					}
				}
			};

			Thread t = new Thread() {
				@Override
				public void run() {
					try {
						// If the query throws, the stack trace is printed, no message is sent and
						// the spinner stays visible.
						mAlbum = mDbHelper.getAlbumById(mAlbumId, false);
						Message message = handler.obtainMessage();
						handler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			t.start();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(ChangeFrontTravelPictureActivity.this)); //ANALYTIC-HOOK
	}
}
