/*
 * Shows one zoomable picture fetched from a URL and reloads it every time the fragment resumes.
 * onCreateView inflates the layout, onActivityCreated finds the TouchImageView, and onResume
 * records a screen view and then calls loadImage. loadImage needs pic to be set already, so it
 * depends on that call order. When the device is online, the shared image loader fetches the
 * picture with memory and disk caching and hides the progress view once loading ends. Taps on the
 * picture go to an optional listener.
 */
package com.evsavel.app.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.components.TouchImageView;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.utilities.Network;
import com.evsavel.imageloader.ImageWorker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PictureZoomItemFragment extends Fragment {
	/**
	 * Read by loadImage on each resume; nothing in this class assigns it.
	 */
	public String url;
	private TouchImageView pic;
	/**
	 * Optional; while it is null, taps on the picture do nothing.
	 */
	OnFragmentClickListener mOnFragmentClickListener;

	
	private void loadImage(){
		if(Network.haveInternetConnection(getActivity())){
			// RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves the
			// memory a large zoomable bitmap takes.
			DisplayImageOptions optionsImage = new DisplayImageOptions.Builder()
	        .resetViewBeforeLoading(true)
	        .cacheInMemory(true)
	        .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
	        .displayer(
	                new FadeInBitmapDisplayer(400, true, true, false)).cacheOnDisk(true)
	        .build();			
			
		ImageWorker.getInstance().getImageLoader().displayImage(url, pic, optionsImage, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String arg0, View arg1) {
				}
				
				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
					// On a failed load, falls back to whatever bitmap the protected loader has
					// cached for the same url.
					pic.setImageBitmap(ImageWorker.getInstance().getProtectedImageLoader().getCachedImage(url));
					// The callback can arrive after the fragment's view is gone, so the null check
					// keeps the progress lookup from throwing.
					if (getView() != null) getView().findViewById(R.id.progreso).setVisibility(View.GONE);
				}
				
				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					if (getView() != null) getView().findViewById(R.id.progreso).setVisibility(View.GONE);
				}
				
				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
				}
			});
		}else getView().findViewById(R.id.progreso).setVisibility(View.GONE);
	
		// Attached in both the online and offline branches, so taps reach the listener even when
		// no image was loaded.
		pic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnFragmentClickListener!=null){
					mOnFragmentClickListener.onClick();
				}
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Assigned after the view exists; loadImage runs later in onResume, so pic is already set
		// when it is used.
		pic= (TouchImageView) getView().findViewById(R.id.image_picture);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.item_poi_gallery_image_view, container, false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));
		loadImage();
	}
	
	
	public void setOnFragmentClickListener(OnFragmentClickListener onFragmentClickListener){
		this.mOnFragmentClickListener=onFragmentClickListener;
	}
	public interface OnFragmentClickListener{
	
		public void onClick();
		
	}

}
