package com.evsavel.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.GalleryBucket;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.OnBucketClickListener;

/**
 * The grid of the buckets (albums) of the device's pictures: each with its newest picture, its
 * name and how many pictures it holds; a tap goes to the listener.
 */
public class GalleryBucketsGridAdapter extends RecyclerView.Adapter<GalleryBucketsGridAdapter.BucketViewHolder> {

    private final ImageLoader imageLoader;
    private ArrayList<GalleryBucket> buckets = new ArrayList<>();
    private OnBucketClickListener listener;

    @Inject
    public GalleryBucketsGridAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBuckets(ArrayList<GalleryBucket> buckets, OnBucketClickListener listener) {
        this.buckets = buckets;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BucketViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_bucket, parent, false));
    }

    @Override
    public void onBindViewHolder(final BucketViewHolder holder, int position) {
        GalleryBucket bucket = buckets.get(position);
        holder.name.setText(bucket.name);
        holder.count.setText(String.valueOf(bucket.count));
        imageLoader.with(holder.itemView.getContext()).load(bucket.coverPath).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onBucketClick(holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    static class BucketViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        BucketViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            count = (TextView) view.findViewById(R.id.count);
        }
    }
}
