package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.adapter.ImagesPagerAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.PoiActionListener;

/**
 * One experience of a place (ExperienceActivity), from the extras the place page opens it with:
 * the place's name, its title and text, its pictures and who wrote it.
 */
public class ExperienceFragment extends Fragment implements PoiActionListener {

    @Inject ImagesPagerAdapter imagesAdapter;

    @Inject
    public ExperienceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_experience, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.experiencePoiName)).setText(args.getString("poi_name"));
        ((TextView) view.findViewById(R.id.experiencetitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.experiencecontent)).setText(args.getString("text"));
        ((TextView) view.findViewById(R.id.userName)).setText(args.getString("owner_name"));
        ArrayList<String> images = args.getStringArrayList("images");
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        if (images != null && !images.isEmpty()) {
            imagesAdapter.setData(true, images, this, true);
            pager.setAdapter(imagesAdapter);
        } else {
            pager.setVisibility(View.GONE);
        }
        return view;
    }
}
