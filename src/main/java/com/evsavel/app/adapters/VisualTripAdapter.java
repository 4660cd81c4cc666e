/*
 * Feeds a trip screen list in which position 0 is a header built from trip-level data and each
 * later position shows one CONTENT entry, offset by one. An entry whose TYPE is "Map" becomes a
 * map row, and any other entry becomes a POI row. The header sets the title, the date range, the
 * cover image, button visibility, up to five participant avatars and an overflow count. A map row
 * loads a static map image built from its points and overlays a blurred group picture. That
 * picture is cached as a file named by the MD5 of its URL. When the file is missing, a worker
 * thread creates it and posts to a Handler, which loads it only if the row is still showing that
 * picture.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.MaxLinesTextView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Blur;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class VisualTripAdapter extends BaseAdapter {


    /**
     * View-type ids returned by getItemViewType. TYPE_MAX_COUNT must equal the number of distinct
     * types so ListView keeps a separate recycle pool for each layout.
     */
    public final int TYPE_HEADER = 0;
    public final int TYPE_POI = 1;
    public final int TYPE_MAP = 2;

    private int TYPE_MAX_COUNT = 3;
    private GetVisualTrip mContent;
    private Context mContext;
    /**
     * Set in the constructor to the "blur" cache directory. Blurred group pictures are read from
     * it and written to it.
     */
    private String blurCachePath = "";
    /**
     * The Save button can appear only when this equals "store".
     */
    private String from = "";

    public VisualTripAdapter(Context context, GetVisualTrip content, String from) {
        mContent = content;
        mContext = context;
        blurCachePath = ImporterImageWorker.getCacheDirectoryAvailable(mContext, "blur").getAbsolutePath();
        this.from = from;
        // A Handler made with the no-argument constructor binds to the Looper of the constructing
        // thread. Building the adapter on the UI thread is what lets blurred images be applied on
        // that thread.
        mLoadImageWithHoleHandler = new LoadImageWithHoleHandler(this);
    }

    /**
     * Only swaps the content. The caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(GetVisualTrip content) {
        mContent = content;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Every other TYPE besides "Map", including "Poi", uses
        // the POI layout.
        if (position == 0)
            return TYPE_HEADER;
        else
            return getItem(position).TYPE.equals("Map") ? TYPE_MAP : TYPE_POI;
    }

    @Override
    public int getCount() {
        // One extra slot is counted for the header, so empty content still yields a count of 1.
        return mContent.response.data.CONTENT.size() + 1;
    }

    @Override
    public VisualFullTrip.Content getItem(int position) {
        // With content present, position 0 returns CONTENT.get(0) and position p ≥ 1 returns
        // CONTENT.get(p - 1). With three entries, getItem(2) gives CONTENT.get(1). With empty
        // content, or a negative position, it returns null.
        return (position == 0 && getCount() - 1 > 0) ? mContent.response.data.CONTENT.get(position) : (getCount() - 1 > 0 && position >= 0) ? mContent.response.data.CONTENT.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        VisualTripViewHolder holder;
        // A new row is inflated for its type and its views are cached in the holder. Which holder
        // fields are filled depends on the type. A recycled convertView always matches the
        // requested type because getViewTypeCount separates the pools.
        if (convertView == null) {
            holder = new VisualTripViewHolder();
            switch (type) {
                case TYPE_HEADER:
                    convertView = View.inflate(mContext, R.layout.item_header_visualtrip, null);
                    holder.header_title = (MaxLinesTextView) convertView.findViewById(R.id.header_title);
                    holder.image = (ImageView) convertView.findViewById(R.id.header_image);
                    holder.subtitle = (TextView) convertView.findViewById(R.id.header_subtitle);

                    holder.MapButton = convertView.findViewById(R.id.MapButton);
                    holder.ShareButton = convertView.findViewById(R.id.ShareButton);
                    holder.InviteButton = convertView.findViewById(R.id.InviteButton);
                    holder.SaveButton = convertView.findViewById(R.id.SaveButton);
                    holder.avatar1 = (RoundedImageView) convertView.findViewById(R.id.avatar1);
                    holder.avatar2 = (RoundedImageView) convertView.findViewById(R.id.avatar2);
                    holder.avatar3 = (RoundedImageView) convertView.findViewById(R.id.avatar3);
                    holder.avatar4 = (RoundedImageView) convertView.findViewById(R.id.avatar4);
                    holder.avatar5 = (RoundedImageView) convertView.findViewById(R.id.avatar5);
                    holder.avatar5_layer = convertView.findViewById(R.id.avatar5_layer);
                    holder.extra_usuarios = (TextView) convertView.findViewById(R.id.extra_usuarios);

                    break;
                case TYPE_POI:
                    convertView = View.inflate(mContext, R.layout.item_type_poi, null);
                    holder.image = (ImageView) convertView.findViewById(R.id.imagen_rincon);
                    holder.title = (TextView) convertView.findViewById(R.id.nombre_rincon);
                    break;
                case TYPE_MAP:
                    convertView = View.inflate(mContext, R.layout.item_type_map, null);
                    holder.title = (TextView) convertView.findViewById(R.id.group_name);
                    holder.image = (ImageView) convertView.findViewById(R.id.poiClusterImage);
                    holder.image.setDrawingCacheEnabled(true);
                    holder.image.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    holder.map = (RoundedImageView) convertView.findViewById(R.id.poi_map);
                    break;
            }
            convertView.setTag(holder);
        } else
            holder = (VisualTripViewHolder) convertView.getTag();
        // Binding runs on every call, new or recycled, so each branch must overwrite anything a
        // previous row left in the holder's views.
        switch (type) {
            case TYPE_HEADER:
                // The title is upper-cased with the device's default locale.
                holder.header_title.setText(mContent.response.data.TRIP.NAME.toUpperCase(Locale.getDefault()));
                holder.header_title.setEnabled(false);

                if (mContent.response.data.HAVE_DATES) {
                    String date1 = mContent.response.data.TRIP.TRIP_DATE_START.FORMATTED;
                    String date2 = mContent.response.data.TRIP.TRIP_DATE_END.FORMATTED;
                    String dateString = date1 + " - " + date2;

                    // When the start and end strings are equal, the date shows once instead of as
                    // "A - A".
                    if (date1.equals(date2)) dateString = date1;

                    holder.subtitle.setText(dateString);
                    holder.subtitle.setVisibility(View.VISIBLE);
                } else holder.subtitle.setVisibility(View.GONE);

                // The cover image is chosen in order: the trip thumbnail hashcode at size 500,
                // then the first entry's SIZE_500 thumbnail URL, then that entry's selected
                // picture hashcode. Any exception from missing nested data is swallowed and leaves
                // the image unchanged.
                if (mContent.response.data.THUMBNAIL != null &&
                        mContent.response.data.THUMBNAIL.HASHCODE != null &&
                        mContent.response.data.THUMBNAIL.HASHCODE.length() > 0)
                    ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mContent.response.data.THUMBNAIL.HASHCODE, 500), holder.image);
                else if (getCount() > 1) {
                    try {
                        if (getItem(1).DATA.PoiData.THUMBNAIL.SIZE_500.length() > 0)
                            ImageWorker.getInstance().displayImage(getItem(1).DATA.PoiData.THUMBNAIL.SIZE_500, holder.image);
                        else if (getItem(1).DATA.selected_pic_hashcode != null && getItem(1).DATA.selected_pic_hashcode.length() > 0)
                            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, getItem(1).DATA.selected_pic_hashcode, 500), holder.image);
                    } catch (Exception e) {
                    }
                }

                holder.ShareButton.setVisibility(View.VISIBLE);

                // The Save button is shown only when the trip is not already downloaded by the
                // user and the adapter was opened with from equal to "store".
                if ((mContent.response.data.DOWNLOADED_BY_ME) || (from == null || from.length() == 0 || !from.equals("store"))) {

                    holder.SaveButton.setVisibility(View.GONE);

                } else {
                    holder.SaveButton.setVisibility(View.VISIBLE);
                }

                // Invite is hidden for store trips or when privileges exist and COULD_EDIT is 0.
                // If PRIVILEGES is null, Invite is shown unless the trip is in the store.
                if ((mContent.response.data.TRIP.IN_STORE == 1) || (mContent.response.data.PRIVILEGES != null && mContent.response.data.PRIVILEGES.COULD_EDIT == 0)) {
                    holder.InviteButton.setVisibility(View.GONE);
                } else {
                    holder.InviteButton.setVisibility(View.VISIBLE);
                }
                // The first avatar's visibility is never changed; it is only loaded when at least
                // one user exists. Avatars 2 to 4 toggle on the user count. The fifth avatar is
                // shown or hidden through its surrounding layer.
                if (mContent.response.data.USERS != null && mContent.response.data.USERS.size() > 0)
                    ImageWorker.getInstance().displayImage(mContent.response.data.USERS.get(0).USER.AVATAR, holder.avatar1);
                if (mContent.response.data.USERS != null && mContent.response.data.USERS.size() > 1) {
                    ImageWorker.getInstance().displayImage(mContent.response.data.USERS.get(1).USER.AVATAR, holder.avatar2);
                    holder.avatar2.setVisibility(View.VISIBLE);
                } else {
                    holder.avatar2.setVisibility(View.GONE);
                }
                if (mContent.response.data.USERS != null && mContent.response.data.USERS.size() > 2) {
                    ImageWorker.getInstance().displayImage(mContent.response.data.USERS.get(2).USER.AVATAR, holder.avatar3);
                    holder.avatar3.setVisibility(View.VISIBLE);
                } else {
                    holder.avatar3.setVisibility(View.GONE);
                }
                if (mContent.response.data.USERS != null && mContent.response.data.USERS.size() > 3) {
                    ImageWorker.getInstance().displayImage(mContent.response.data.USERS.get(3).USER.AVATAR, holder.avatar4);
                    holder.avatar4.setVisibility(View.VISIBLE);
                } else {
                    holder.avatar4.setVisibility(View.GONE);
                }
                if (mContent.response.data.USERS != null && mContent.response.data.USERS.size() > 4) {
                    ImageWorker.getInstance().displayImage(mContent.response.data.USERS.get(4).USER.AVATAR, holder.avatar5);
                    holder.avatar5_layer.setVisibility(View.VISIBLE);
                } else {
                    holder.avatar5_layer.setVisibility(View.GONE);
                }
                // Users beyond five are counted and capped at 99. For example, 8 users give "+ 3"
                // and 150 users give "+ 99".
                if (mContent.response.data.USERS != null && mContent.response.data.USERS.size() > 5) {
                    int total_extra_users = mContent.response.data.USERS.size() - 5;
                    if (total_extra_users > 99) total_extra_users = 99;
                    holder.extra_usuarios.setText("+ " + total_extra_users);
                    holder.extra_usuarios.setVisibility(View.VISIBLE);
                } else {
                    holder.extra_usuarios.setVisibility(View.GONE);
                }
                break;
            case TYPE_POI:
                // A "Poi" entry uses the POI name and picture, and any other entry uses its
                // destination name and picture URL. The bitmap is cleared first so a recycled row
                // does not show the previous row's image while the new one loads.
                final VisualFullTrip.Content mItem = getItem(position);

                if (mItem.TYPE.equals("Poi")) {
                    holder.title.setText(mItem.DATA.PoiData.POI.NAME);
                    holder.image.setImageBitmap(null);
                    // The selected picture hashcode at size 500 is preferred. Otherwise, when the
                    // SIZE_500 thumbnail is non-empty, the POI picture hashcode is loaded at size
                    // 624.
                    if (mItem.DATA.selected_pic_hashcode != null
                            && mItem.DATA.selected_pic_hashcode.length() > 0)
                        ImageWorker.getInstance().displayImage(
                                Picture.getFullUrl(mContext,
                                        mItem.DATA.selected_pic_hashcode, 500),
                                holder.image);
                    else if (mItem.DATA.PoiData.THUMBNAIL.SIZE_500.length() > 0) {
                        ImageWorker.getInstance().displayImage(Picture.getFullUrl(
                                        mContext, mItem.DATA.PoiData.PICTURE.HASHCODE,
                                        624),
                                holder.image);
                    }
                } else {
                    holder.title.setText(mItem.DATA.getDestinationName());
                    holder.image.setImageBitmap(null);
                    if (mItem.DATA.PICTURES != null && mItem.DATA.PICTURES.PICTURE != null && mItem.DATA.PICTURES.PICTURE.URL.length() > 0) {
                        ImageWorker.getInstance().displayImage(mItem.DATA.PICTURES.PICTURE.URL, holder.image);
                    }
                }

                // For both kinds of entry, a first hotel picture with a non-empty hashcode
                // replaces whatever image was chosen above.
                if (mItem.DATA.PoiData.HOTEL.PICTURES.size() > 0 && mItem.DATA.PoiData.HOTEL.PICTURES.get(0).PICTURE.HASHCODE != null && mItem.DATA.PoiData.HOTEL.PICTURES.get(0).PICTURE.HASHCODE.length() > 0)
                    ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mItem.DATA.PoiData.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 1), holder.image);
                break;
            case TYPE_MAP:
                final VisualFullTrip.Content mapItem = getItem(position);
                // Group names are joined with CRLF, one per line. The cast requires GROUP_NAME to
                // actually be an ArrayList.
                holder.title.setText(Utilities.arrayListToStringDelimited((ArrayList<String>) mapItem.DATA.GROUP_NAME, "\r\n"));
                // An empty group picture is replaced by a fixed fallback URL, so the block below
                // always runs for map rows.
                if (mapItem.DATA.GROUP_PICTURE.length() == 0)
                    mapItem.DATA.GROUP_PICTURE = "http://s3.amazonaws.com/genericimages/fa509810431f4e55c3a1c4a54280f3db.jpg";

                if (mapItem.DATA.GROUP_PICTURE.length() > 0) {

                    // Hashing the picture URL gives a stable cache filename, so rows that share a
                    // picture share one blurred file.
                    final String filename = Utilities.md5(mapItem.DATA.GROUP_PICTURE);
                    // The overlay stays invisible until loadImageWithHole finishes loading the
                    // blurred file.
                    holder.image.setVisibility(View.INVISIBLE);
                    // The tag records which blurred file this row currently expects.
                    holder.image.setTag(filename);

                    // The URL gets one marker per point, then a path through all points in order,
                    // then the key parameter. For two points (1,2) and (3,4), this adds two
                    // markers and the path "1,2|3,4".
                    String url_map = "http://maps.googleapis.com/maps/api/staticmap?size=280x280&maptype=roadmap&sensor=false&scale=2";

                    ArrayList<String> points = new ArrayList<String>();

                    for (VisualFullTrip.ContentData.MapPoints point: mapItem.DATA.POINTS) {
                        url_map += "&markers=icon:http://images.example/visualrincon/kensington/pin5.png|shadow:false|" + point.latitude + "," + point.longitude;
                        points.add(point.latitude + "," + point.longitude);
                    }

                    url_map += "&path=color:0x6894B3" + "|weight:3|" + Utilities.arrayListToStringDelimited(points, "|");
                    url_map += "&key=YOUR_GOOGLE_MAPS_API_KEY";

                    ImageWorker.getInstance().displayImage(url_map, holder.map);

                    // If the blurred file already exists, it is loaded directly. Otherwise it is
                    // produced off the UI thread before being loaded.
                    File hole = new File(blurCachePath, filename);
                    if (hole.exists())
                        loadImageWithHole(filename, holder.image);
                    else {
                        // A final copy is needed so the anonymous thread can reach the row's image
                        // view.
                        final VisualTripViewHolder holder1 = holder;
                        new Thread() {
                            public void run() {
                                // blurImage swallows its own errors, so the message is posted
                                // whether or not the file was written.
                                blurImage(mContext, mapItem.DATA.GROUP_PICTURE, blurCachePath, filename);
                                Message msg = new Message();
                                // The message carries the view and the filename it was blurred
                                // for. The handler compares the filename with the view's tag when
                                // the message is delivered.
                                msg.getData().putString("filename", filename);
                                msg.obj = holder1.image;
                                mLoadImageWithHoleHandler.sendMessage(msg);
                            }
                        }.start();
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * A single holder class serves all three layouts, and each layout fills only the fields it
     * uses.
     */
    class VisualTripViewHolder {
        public ImageView image;
        public TextView title, subtitle, extra_usuarios;
        public RoundedImageView avatar1, avatar2, avatar3, avatar4, avatar5, map;
        public View MapButton, ShareButton, InviteButton, SaveButton, avatar5_layer;
        public int pos = 0;
        public MaxLinesTextView header_title;
    }

    /**
     * Loads the cached blurred file from blurCachePath into the view and makes the view visible
     * only when loading completes. A failed or cancelled load leaves it invisible.
     */
    private void loadImageWithHole(String filename, final ImageView image) {
        ImporterImageWorker.getInstance().displayImageFromFile(blurCachePath + "/" + filename, image,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {

                    }

                    @Override
                    public void onLoadingComplete(String arg0, View picture_view,
                                                  Bitmap arg2) {
                        try {
                            image.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {

                    }
                });
    }

    /**
     * Gets the source bitmap, blurs it with radius 8, saves it as destPath/destFilename and
     * recycles both bitmaps. It is static and uses no adapter state, so worker threads can call
     * it. Any exception, including a null bitmap, is swallowed, and then no file is written.
     */
    public static void blurImage(Context mContext, String path, String destPath, String destFilename) {
        try {


            Bitmap b = ImageWorker.getInstance().getBitmap(path);

            if (!b.isRecycled()) {
                Bitmap blur = Blur.fastBlur(mContext, b, 8);
                if (!blur.isRecycled()) {
                    ImageUtil.saveImage(blur, destPath, destFilename);
                    blur.recycle();
                    b.recycle();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created in the constructor and shared by all worker threads that post blur results.
     */
    private LoadImageWithHoleHandler mLoadImageWithHoleHandler;

    /**
     * The class is static and holds the adapter only through a WeakReference, so queued messages
     * do not keep the adapter alive after the list is gone.
     */
    static class LoadImageWithHoleHandler extends Handler {
        WeakReference<VisualTripAdapter> mVisualTripAdapterReference;
        WeakReference<ImageView> mImageViewReference;


        public LoadImageWithHoleHandler(VisualTripAdapter adapter) {
            mVisualTripAdapterReference = new WeakReference<VisualTripAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the adapter has been collected, the result is dropped.
            VisualTripAdapter adapter = mVisualTripAdapterReference.get();
            if (adapter != null) {
                ImageView image = (ImageView) msg.obj;
                // The tag holds the filename of the row's current item; a stale result is dropped.
                String filename = msg.getData().getString("filename");
                if (filename != null && filename.equals(image.getTag()))
                    adapter.loadImageWithHole(filename, image);
            }
        }
    }

}
