/*
 * Inflates the profile layout as this fragment's view and logs when the activity is created and
 * when the view is built.
 */
package com.evsavel.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.utilities.Utilities;

public class GenericListFragment extends MnFragment{
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		Utilities.log("Activity created");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		Utilities.log("view created");
		// Passing false leaves attaching to the fragment manager, which adds the returned view to
		// the container itself.
		return inflater.inflate(R.layout.layout_profile,container,false);
		
	}

	
	
}
