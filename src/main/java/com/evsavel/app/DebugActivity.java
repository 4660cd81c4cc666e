/*
 * Shows debug messages sent by a background service and lets the user export the database.
 * onCreate starts the album-creation service. While the screen is resumed, a receiver appends the
 * "extra" string of each DEBUG broadcast to the text view.
 */
package com.evsavel.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.service.ServiceStatusReceiver;
import com.evsavel.app.service.ServiceUtilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

public class DebugActivity extends MnActivity {
	
	/**
	 * Handles only the DEBUG action and appends that broadcast's text to dbG.
	 */
	public class AlbumCreatorServiceStatusReceiver extends  ServiceStatusReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
	        if (action.equals("com.evsavel.intent.service.DEBUG")) {
		    	Bundle p = intent.getExtras();
		    	String extra = p.getString("extra");
		    	
		        // Each message goes on a new line after the text already shown.
		        dbG.setText(dbG.getText()+"\r\n"+extra);
			} 
	    }
	}
	
	private AlbumCreatorServiceStatusReceiver mAlbumCreatorServiceStatusReceiver;
	private IntentFilter mIntentFilterForAlbumCreator;
	TextView dbG;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_debug);
		
		dbG = (TextView) findViewById(R.id.dbg);
		ServiceUtilities.startCreateAlbums(getSupportActivity());
	}

    /**
     * Takes a View so it can be bound as a click handler from the layout.
     */
    public void copyDB (View v){
    	TravelsDatabaseHelper.exportDatabse(getSupportActivity());
    }
	
    @Override
	public void onResume() {
		super.onResume();
		
		
		mIntentFilterForAlbumCreator = new IntentFilter();
		mIntentFilterForAlbumCreator.addAction("com.evsavel.intent.service.DEBUG");

		// A new receiver is created and registered on every resume, and the matching unregister
		// runs in onPause, so messages sent while paused are not shown.
		mAlbumCreatorServiceStatusReceiver = new AlbumCreatorServiceStatusReceiver();
		registerReceiver(mAlbumCreatorServiceStatusReceiver, mIntentFilterForAlbumCreator);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(mAlbumCreatorServiceStatusReceiver);
	}
	
	
}
