/*
 * Shows one image and, when allowed, opens the place's gallery on tap. The host sets url, poi_id
 * and clickable before the fragment resumes. onActivityCreated binds the ImageView, and every
 * onResume loads the image and attaches the tap handler.
 */
package com.evsavel.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evsavel.app.PoiGalleryActivity;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.utilities.Network;
import com.evsavel.imageloader.ImageWorker;

public class PictureItemFragment extends MnLoaderFragment {

    private ImageView pic;

    public int position = 0;

    public String url = "";
    public String poi_id = "";

    public Boolean clickable = true;

    private void loadImage() {

        // An empty url leaves the view without an image; the tap handler is still considered.
        if (url.length() > 0) {
            ImageWorker.getInstance().displayImage(
                    url,
                    pic);
        }

        if (clickable) {
            // The gallery opens only for a non-empty poi_id while a connection exists. poi_id must
            // be numeric because it is parsed to an int at tap time, e.g. "123" becomes 123; go_to
            // carries the url.
            if (poi_id.length() > 0 && Network.haveInternetConnection(getActivity())) {
                pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getSupportActivity(), PoiGalleryActivity.class);
                        i.putExtra("poi_id", Integer.parseInt(poi_id));
                        i.putExtra("go_to", url);
                        startActivity(i);
                    }
                });
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentView(R.layout.item_image_view);

        pic = (ImageView) findViewById(R.id.image_picture);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadImage();
    }

}
