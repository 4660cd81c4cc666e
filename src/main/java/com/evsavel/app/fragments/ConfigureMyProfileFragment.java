/*
 * Shows the signed-in user's profile screen, with its avatar, header picture and language list and
 * buttons that open other settings screens, and uploads a new avatar or header picture taken with
 * the camera or picked from the gallery. drawProfile reads the stored user and compares name, bio,
 * avatar and header with the values kept from the previous draw, telling the registered listener
 * about each change, then binds the click handlers; with refreshData it also reloads the user on a
 * background thread and redraws through the handler. Tapping a picture calls openMultimediaIntent,
 * which starts a picker under one of four request codes. onActivityResult then uploads on a worker
 * thread and posts the outcome to a handler that shows the image, tracks the event and redraws
 * with refresh. onActivityCreated sets the layout, mActivity and the spinner, so it must run
 * before the first draw, which onResume triggers.
 */
package com.evsavel.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evsavel.app.AboutEvsavelActivity;
import com.evsavel.app.InviteUsersActivity;
import com.evsavel.app.MyPersonalInfoActivity;
import com.evsavel.app.ProfileConfigureFbTwActivity;
import com.evsavel.app.ProfileConfigureLanguagesActivity;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.api.ApiMediaGetTicket;
import com.evsavel.app.api.ApiUsersUploadAvatar;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.MediaTicket;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.FileUtils;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.talleza.travel.importer.ChangeHomeActivity;

public class ConfigureMyProfileFragment extends MnLoaderFragment {
    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must stay
     * and must stay empty of required setup.
     */
    public ConfigureMyProfileFragment() {
    }

    /**
     * Set when an accepted picture result with a picture uri arrives and cleared when the upload
     * handler finishes.
     */
    public Boolean uploading_avatar = false;

    /**
     * Request codes for startActivityForResult; onActivityResult tells gallery from camera and
     * avatar from header only by these values, so all four must stay distinct.
     */
    static final int PICK_EXISTING_PHOTO_RESULT_CODE = 1;
    static final int PICK_CAMERA_PHOTO_RESULT_CODE = 2;
    static final int PICK_EXISTING_PHOTO_RESULT_CODE_HEADER = 3;
    static final int PICK_CAMERA_PHOTO_RESULT_CODE_HEADER = 4;
    /**
     * Passed to ImageUtils.scaleImageAndCopyExif for both targets; gallery results set it to
     * false.
     */
    Boolean from_camera = false;
    /**
     * Holds the uri of the picture to upload: the MediaStore row made for the camera in
     * openMultimediaIntent, or the uri returned by the gallery. Both the upload thread and its
     * result handler read it.
     */
    private Uri photoUri;
    /**
     * Scaled bytes of the picture being uploaded, written on the upload thread.
     */
    private byte[] avatar_image;
    private ImageView avatar;
    private ImageView header_image;

    private EvsavelSpinner spinner;

    private Activity mActivity;

    /**
     * Logged-in user as last read from local storage; the upload thread takes ID and
     * HAS_HEADER_BACKGROUND from it, and the background reloads replace it.
     */
    private UserModel user;

    /**
     * Values seen on the previous drawProfile. While one is still empty, it is the first draw for
     * that field and no listener call is made.
     */
    String originalHeaderPictureUri = "";
    String originalAvatarUri = "";
    String originalName = "";
    String originalBio = "";
    /**
     * Callbacks fired by drawProfile when a redraw finds the name or bio, the avatar uri or the
     * header uri different from the previous draw; the picture callbacks receive the previous uri.
     */
    public interface OnProfileInfoChangedListener {

        void onOtherInfoChanged();

		void onPictureHeaderChanged(String originalHeaderPictureUri);

		void onAvatarChanged(String originalAvatarUri);
    }

    /**
     * May stay null; every call site checks it first.
     */
    public OnProfileInfoChangedListener mOnProfileInfoChangedListener;

    /**
     * Receives the message posted by the reload thread in drawProfile and redraws with refreshData
     * false, so the redraw does not start yet another reload.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                drawProfile(mActivity, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by the menu buttons and dispatched on the tag string each button gets in drawProfile,
     * so tags set there and the strings compared here must match exactly.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String tag = (String) v.getTag();

            final Intent intent = new Intent();
            String event = "";
            // Only this tag and change_home_button set an event, so only those two clicks are
            // tracked below.
            if (tag.equals("change_avatar_button")) {
                intent.setClass(v.getContext(), MyPersonalInfoActivity.class);
                event = "Perfil: Click en sobre ti";
            }

            if (tag.equals("about_evsavel_button")) {
                intent.setClass(v.getContext(), AboutEvsavelActivity.class);
            }

            if (tag.equals("my_languages_button")) {
                intent.setClass(v.getContext(), ProfileConfigureLanguagesActivity.class);
            }

            if (tag.equals("facebook_twitter_button")) {
                intent.setClass(v.getContext(), ProfileConfigureFbTwActivity.class);
            }

            if (tag.equals("invite_friends_button")) {
                intent.setClass(v.getContext(), InviteUsersActivity.class);
            }

            // Changing home asks for confirmation first and starts the screen only when the user
            // accepts; this branch leaves the window undimmed.
            if (tag.equals("change_home_button")) {
                event = "Perfil: Click en vivo en";
                intent.setClass(v.getContext(), ChangeHomeActivity.class);
                CustomDialogs.okCancelAlertCustom(getSupportActivity(), 0, R.string.change_city_alert, R.string.Accept, R.string.Cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(intent);
                    }
                }, null);
            } else {
                // Dims the host window to 0.2 alpha while the next screen opens; onResume sets it
                // back to 1.0 on return.
                WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();
                params.alpha = 0.2f;
                getSupportActivity().getWindow().setAttributes(params);
                startActivity(intent);
            }

            // An empty event means the button has nothing to track.
            if (event.length() > 0) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ConfigureMyProfileFragment"), getClass().getName(), event, null);
            }
        }
    };

    /**
     * Any exception inside, including a null getView() when called after the view is gone, is
     * swallowed by the outer catch, so a failed draw leaves the screen as it was.
     */
    public void drawProfile(final Activity activity, Boolean refreshData) {
        try {
            Utilities.log("Start drawing profile");
            // Listeners are set again on every draw, replacing the ones from the previous draw.
            avatar = (ImageView) getView().findViewById(R.id.avatar);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing a picture needs a connection; offline, a toast is shown and no
                    // picker opens.
                    if (Network.haveInternetConnection(v.getContext())) {
                        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ConfigureMyProfileFragment"), getClass().getName(), "Perfil: Click en cambiar avatar", null);
                        PackageManager pm = v.getContext().getPackageManager();
                        // Choice index 0 is the camera and 1 the gallery, matching the order of
                        // the items array; without a camera the gallery opens directly.
                        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)){
                            // This device has a camera
                            String [] items = {getResources().getString(R.string.ChangeAvatarActionSheetCamera), getResources().getString(R.string.ChangeAvatarActionSheetGallery)};
                            CustomDialogs.multipleActionCustomAlertDialog(getActivity(), R.string.ChangeAvatarActionSheetTitle, items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int choice, long id) {
                                    if (choice == 0) {
                                        //take picture
                                        openMultimediaIntent("camera", "avatar");
                                    } else if (choice == 1) {
                                        //select from gallery
                                        openMultimediaIntent("gallery", "avatar");
                                    }
                                }
                            });
                        }else{
                            // No camera
                            //select from gallery
                            openMultimediaIntent("gallery", "avatar");
                        }
                    } else {
                        CustomDialogs.noInternetConnectionToast(activity);
                    }
                }
            });

            // Same flow as the avatar, but with target "header" so openMultimediaIntent uses the
            // header request codes.
            header_image = (ImageView) getView().findViewById(R.id.header_picture);
            header_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Network.haveInternetConnection(v.getContext())) {
                        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ConfigureMyProfileFragment"), getClass().getName(), "Perfil: Click en cambiar fondo", null);
                        PackageManager pm = v.getContext().getPackageManager();
                        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                            // This device has a camera
                            String[] items = {getResources().getString(R.string.ChangeAvatarActionSheetCamera), getResources().getString(R.string.ChangeAvatarActionSheetGallery)};
                            CustomDialogs.multipleActionCustomAlertDialog(getActivity(), R.string.ChangeAvatarActionSheetTitle, items, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int choice, long id) {
                                    if (choice == 0) {
                                        //take picture
                                        openMultimediaIntent("camera", "header");
                                    } else if (choice == 1) {
                                        //select from gallery
                                        openMultimediaIntent("gallery", "header");
                                    }
                                }
                            });
                        } else {
                            // No camera
                            //select from gallery
                            openMultimediaIntent("gallery", "header");
                        }
                    } else {
                        CustomDialogs.noInternetConnectionToast(activity);
                    }
                }
            });

            // Read from local storage, which the background reloads update before posting a
            // redraw.
            user = User.getLoggedjsonUser(getSupportActivity());
            // Example: the first draw sees originalName empty, stores the name and calls nothing;
            // if a later draw reads a different name, onOtherInfoChanged fires once and the new
            // name becomes the reference.
            if (originalName.length()>0 && !user.NAME.equals(originalName) && mOnProfileInfoChangedListener != null) {
                mOnProfileInfoChangedListener.onOtherInfoChanged();
            }
            originalName = user.NAME;
            if (originalBio.length()>0 && !user.ABOUT.equals(originalBio) && mOnProfileInfoChangedListener != null) {
                Utilities.log("Start drawing profile mOnProfileInfoChangedListener.onOtherInfoChanged();");
                mOnProfileInfoChangedListener.onOtherInfoChanged();
            }
            originalBio = user.ABOUT;


            // The avatar is loaded only when its uri differs from the last one shown, so repeated
            // draws do not reload the same image; an empty AVATAR leaves both the view and
            // originalAvatarUri unchanged.
            if (user.AVATAR.length() > 0 && !originalAvatarUri.equals(user.AVATAR)) {
                ImageWorker.displayAvatar(user.AVATAR, avatar);
                Utilities.log("Start drawing profile mOnProfileInfoChangedListener "+mOnProfileInfoChangedListener);
                // originalAvatarUri still empty means this is the first avatar shown, which is not
                // reported as a change.
                if (mOnProfileInfoChangedListener != null && originalAvatarUri.length()>0 && !originalAvatarUri.equals(user.AVATAR)) {
                    Utilities.log("Start drawing profile mOnProfileInfoChangedListener.onAvatarChanged(originalAvatarUri);");
                    mOnProfileInfoChangedListener.onAvatarChanged(originalAvatarUri);
                }
                originalAvatarUri = user.AVATAR;
            }

            Utilities.log("Start drawing profile user.HEADER_IMAGE "+user.HEADER_IMAGE);
            // Same pattern as the avatar: load only on a new non-empty uri, report it only when an
            // earlier header uri existed, then remember it.
            if (user != null && user.HEADER_IMAGE != null && user.HEADER_IMAGE.length() > 0 && !originalHeaderPictureUri.equals(user.HEADER_IMAGE)) {
                ImageWorker.getInstance().displayImage(user.HEADER_IMAGE, header_image);
                if (mOnProfileInfoChangedListener != null && originalHeaderPictureUri.length()>0 && !originalHeaderPictureUri.equals(user.HEADER_IMAGE)) {
                    Utilities.log("Start drawing profile mOnProfileInfoChangedListener.onPictureHeaderChanged(originalHeaderPictureUri);");
                    mOnProfileInfoChangedListener.onPictureHeaderChanged(originalHeaderPictureUri);
                }
                originalHeaderPictureUri = user.HEADER_IMAGE;
            }

            ViewGroup change_avatar_button = (ViewGroup) getView().findViewById(R.id.change_avatar_button);
            change_avatar_button.setTag("change_avatar_button");
            change_avatar_button.setOnClickListener(clickListener);

            ViewGroup change_home_button = (ViewGroup) getView().findViewById(R.id.change_home_button);
            // On tablets the change-home button is hidden and gets no tag or listener.
            if (Utilities.isTablet(getSupportActivity())) {
            	change_home_button.setVisibility(View.GONE);
            } else {
            	change_home_button.setTag("change_home_button");
                change_home_button.setOnClickListener(clickListener);
            }

            ViewGroup my_languages_button = (ViewGroup) getView().findViewById(R.id.my_languages_button);
            my_languages_button.setTag("my_languages_button");
            my_languages_button.setOnClickListener(clickListener);

            ViewGroup facebook_twitter_button = (ViewGroup) getView().findViewById(R.id.facebook_twitter_button);
            facebook_twitter_button.setTag("facebook_twitter_button");
            facebook_twitter_button.setOnClickListener(clickListener);

            ViewGroup invite_friends_button = (ViewGroup) getView().findViewById(R.id.invite_friends_button);
            invite_friends_button.setTag("invite_friends_button");
            invite_friends_button.setOnClickListener(clickListener);

            // Builds a comma-separated list of localized names. Each language the user reads is
            // looked up in the resource array, and the string resource of that name is appended.
            String[] langs_i_can_read = User.getLanguagesICanRead(getActivity());
            String[] available_langs = getResources().getStringArray(R.array.languages_i_can_read);

            String my_languages_text = "";
            // The separator depends only on the position, so a language absent from the resource
            // array still gets one. Example: with readable languages {a, b} and only b in the
            // array, the text is ", " followed by b's label.
            for (int i = 0; i < langs_i_can_read.length; i++) {
                for (int z = 0; z < available_langs.length; z++) {
                    if (available_langs[z].equals(langs_i_can_read[i])) {
                        my_languages_text = my_languages_text + Utilities.getStringResourceByName(getActivity(), available_langs[z]);
                    }
                }
                if (i < langs_i_can_read.length - 1) {
                    my_languages_text = my_languages_text + ", ";
                }
            }

            ((TextView)getView().findViewById(R.id.my_languages)).setText(my_languages_text);


            // The reload stores the server copy of the user locally, posts to the handler for a
            // redraw without refresh, and then fetches the user's trips. Any error is dropped, and
            // the reload is skipped until onActivityCreated has set mActivity.
            if (refreshData) {
                Thread t = new Thread() {
                    public void run() {
                        Utilities.log("Reload data");
                        // We get user json
                        if (user != null && mActivity != null) {
                            try {
                                User u = new User();
                                u = User.getUserByIdOnline(getSupportActivity(), user.ID);
                                u.setOnDatabase(getSupportActivity(), true);
                                user = User.getLoggedjsonUser(getSupportActivity());

                                // The message carries nothing; the handler only needs the signal
                                // to redraw from the freshly stored user.
                                Message msg = handler.obtainMessage();
                                handler.sendMessage(msg);

                                ApiCalls.getUserTripsV2(mActivity, user.ID, null, false);
                            } catch (Exception e) {
                            }
                        }
                    }
                };
                t.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the layout and options menu, records the screen view, hides change_bg_text on tablets,
     * and stores the activity and spinner that the handlers and worker threads use later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        setContentView(R.layout.layout_profile);
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this));

		if (Utilities.isTablet(getSupportActivity())) {
			View tv = getView().findViewById(R.id.change_bg_text);
			tv.setVisibility(View.GONE);
		}

        mActivity = getActivity();

        spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
    }

    /**
     * Gets a file path from a uri.
     *
     * @param contentUri The uri found from either a
     *                   MediaStore.ACTION_IMAGE_CAPTURE intent, or an image from the gallery
     * @return The "_data" column of the first row, the path resolved by FileUtils when that
     * column is missing, or the uri's own path when the query returns no rows.
     */

    public String getRealPathFromURI(Uri contentUri) {
        // With no projection or selection the query returns all columns, so the DATA column is
        // looked up by name and may be absent.
        Cursor cursor = getSupportActivity().getContentResolver().query( contentUri,
                null,       // all columns
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause
        String result;
        // An empty result falls back to the uri's own path component.
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0) {
                result = cursor.getString(column_index);
            } else {
                // if we can't retrieve the path we go for plan_b
                result = FileUtils.getPath(mActivity, contentUri);
            }
        } else {
            // plan_c
            result = contentUri.getPath();
        }

        return result;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results under any other request code are ignored.
        switch (requestCode) {
            case PICK_EXISTING_PHOTO_RESULT_CODE:
            case PICK_CAMERA_PHOTO_RESULT_CODE:
            case PICK_EXISTING_PHOTO_RESULT_CODE_HEADER:
            case PICK_CAMERA_PHOTO_RESULT_CODE_HEADER:
                // Cancelled results, and results that arrive while the fragment is not attached,
                // start no upload.
                if (resultCode == android.app.Activity.RESULT_OK && isAdded()) {
                    // Only gallery results carry the picked uri in data. For camera results
                    // photoUri still holds the uri made in openMultimediaIntent, unless the
                    // screen was recreated meanwhile: then it is null and no upload starts.
                    if (requestCode == PICK_EXISTING_PHOTO_RESULT_CODE
                            || requestCode == PICK_EXISTING_PHOTO_RESULT_CODE_HEADER) {
                        // For gallery results the chosen picture's uri comes from the returned
                        // intent's data.
                        photoUri = data.getData();
                        Utilities.log("PhotoUri " + photoUri.toString());
                        from_camera = false;
                    }

                    if (photoUri != null) {
                        // Set before the worker starts and cleared only in the result handler, so
                        // it stays true for the whole upload.
                        uploading_avatar = true;
                        try {
                            if(spinner != null) {
                                spinner.makeVisible();
                            }

                            // This local handler hides the handler field. It is made here, on the
                            // thread that delivers activity results, and receives the error string
                            // as msg.obj: empty on success or "toosmall".
                            final Handler handler = new Handler() {
                                public void handleMessage(Message msg) {
                                    String error = (String) msg.obj;

                                    String from = "gallery";
                                    String event = "";
                                    // Codes 1 and 2 mean the avatar, 3 and 4 the header; this
                                    // picks the view to update, the event name and the "from"
                                    // value.
                                    if (requestCode == PICK_EXISTING_PHOTO_RESULT_CODE
                                            || requestCode == PICK_CAMERA_PHOTO_RESULT_CODE) {
                                        if (requestCode == PICK_EXISTING_PHOTO_RESULT_CODE) {
                                            from = "gallery";
                                        } else {
                                            from = "camera";
                                        }

                                        event = "Perfil: Avatar cambiado";
                                        try {
                                            // Shows the local file, rotated by ImageUtils.rotate,
                                            // without waiting for the server copy; a failure here
                                            // only prints.
                                            avatar.setImageBitmap(ImageUtils.rotate(getRealPathFromURI(photoUri)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if(requestCode == PICK_EXISTING_PHOTO_RESULT_CODE_HEADER) {
                                            from = "gallery";
                                        } else {
                                            from = "camera";
                                        }
                                        event = "Perfil: Fondo cambiado";
                                        avatar_image = null;

                                        try {
                                            // We set image in the header layout
                                            header_image.setImageBitmap(ImageUtils.rotate(getRealPathFromURI(photoUri)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Only header results show an error toast; avatar errors
                                        // are tracked and redrawn without one.
                                        if (error.equals("toosmall")) {
                                            CustomDialogs.getCustomToast(
                                                    getSupportActivity(),
                                                    R.drawable.ic_action_alert,
                                                    getString(R.string.OptionsPickerViewControllerNoDestinationSelectedAlertViewTitle),
                                                    getString(R.string.JSProgressHUDErrorSending),
                                                    0).show();
                                        }
                                    }

                                    // The "from" parameter records whether the picture came from
                                    // the gallery or the camera.
                                    Bundle params = new Bundle();
                                    params.putString("from", from);
                                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ConfigureMyProfileFragment"), getClass().getName(), event, params);

                                    if (spinner!=null) {
                                        spinner.hide();
                                    }
                                    // Clearing the flag and redrawing with refresh reloads the
                                    // user from the server, so the stored picture uris catch up
                                    // with the upload.
                                    uploading_avatar = false;
                                    drawProfile(mActivity, true);
                                }
                            };

                            // The avatar is scaled and uploaded in one call. The header needs a
                            // ticket first and is then sent to the ticket's upload url. Both paths
                            // end by reloading the user and posting the error string to the
                            // handler.
                            Thread t = new Thread() {
                                public void run() {

                                    try {
                                        String error = "";
                                        ApiUsersUploadAvatar api_upload = new ApiUsersUploadAvatar(
                                                getSupportActivity());
                                        if (requestCode == PICK_EXISTING_PHOTO_RESULT_CODE
                                                || requestCode == PICK_CAMERA_PHOTO_RESULT_CODE) {

                                            // The header path makes the same scaling call with its
                                            // last argument true.
                                            avatar_image = ImageUtils.scaleImageAndCopyExif(
                                                    getSupportActivity(), photoUri,
                                                    300, from_camera, null, false);

                                            String[] params = new String[]{"user_id="
                                                    + user.ID};
                                            api_upload.uploadAvatar(params, avatar_image);
                                        } else {
                                        	try {
                                                Utilities.log("PHOTO_URI "+String.valueOf(photoUri));
                                                avatar_image = ImageUtils.scaleImageAndCopyExif(
                                                                getSupportActivity(), photoUri,
                                                                300, from_camera, null, true);

                                                // Header upload is two steps: a ticket request of
                                                // type header_bg returns an id and an upload url,
                                                // and the image then goes to that url together with
                                                // the ticket id.
                                                ApiMediaGetTicket api = new ApiMediaGetTicket(mActivity);

                                                String[] params = new String[]{"user_id=" + user.ID,
                                                        "type=header_bg"};
                                                MediaTicket t = api.getHeaderImageTicket(params, false);

                                                // HAS_HEADER_BACKGROUND is parsed as a number and
                                                // sent back one higher, e.g. "2" is sent as
                                                // has_header_background=3. A non-numeric value
                                                // throws here and lands in the outer catch, which
                                                // reports the upload as failed.
                                                int avatar_version = Integer.parseInt(user.HAS_HEADER_BACKGROUND) + 1;

                                                String[] params2 = new String[]{"user_id=" + user.ID,
                                                        "has_header_background=" + avatar_version,
                                                        "ticket=" + t.id};

                                                String o = api_upload.uploadHeaderImage(params2, avatar_image, t.upload_url);
                                                Utilities.log("Salida api "+o);
                                                // A server reply containing "toosmall" is passed on
                                                // as that error; any other reply counts as success.
                                                if (o.contains("toosmall")) {
                                                	error = "toosmall";
                                                }

                                        	} catch (OutOfMemoryError oom) {
                                        		// Running out of memory while scaling or uploading
                                        		// the header is reported the same way as a reply
                                        		// saying the picture is too small.
                                        		error = "toosmall";
                                        		Utilities.log("UPLOAD HEADER: " + oom.getMessage());
                                        	}
                                        }

                                        // We get user json
                                        if (getSupportActivity() != null) {
                                            // Stores the server's current copy of the user
                                            // locally, so the redraw after the handler compares
                                            // against fresh values.
                                            User u = new User();
                                            u = User.getUserByIdOnline(getSupportActivity(), user.ID);
                                            u.setOnDatabase(getSupportActivity(), true);
                                            user = User.getLoggedjsonUser(getSupportActivity());
                                        }

                                        // what is 1 and obj is the error string; the handler reads
                                        // only obj.
                                        Message msg = handler.obtainMessage(1, error);
                                        handler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utilities.log("UPLOAD HEADER: " + e.getMessage());
                                        // Every failure still posts a message, so the spinner is
                                        // hidden and uploading_avatar is cleared; without it both
                                        // would stay set.
                                        handler.sendMessage(handler.obtainMessage(1, "toosmall"));
                                    }
                                }
                            };
                            t.start();
                        } catch (Exception e) {

                        }

                    }
                }
                break;
        }
    }

    /**
     * Inflates the no_menu resource and removes its search item, so this screen shows no search
     * action.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.no_menu, menu);
        menu.removeItem(R.id.search);
    }

    /**
     * Releases the spinner and nulls it, so a handler message arriving after destruction skips the
     * spinner through its null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (spinner!=null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }
    }

    /**
     * Adds nothing; every item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes the dimming set in clickListener and redraws with refresh each time the screen
     * returns, for example after the personal info screen, so edits made there reach the listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        getSupportActivity().getWindow().setAttributes(params);


        drawProfile(mActivity, true);
    }

    /**
     * target "header" switches to the header request codes and anything else uses the avatar
     * codes; type "gallery" or "camera" picks the picker, and any other value starts nothing.
     */
    private void openMultimediaIntent(String type, String target) {
        int res_code_gallery = PICK_EXISTING_PHOTO_RESULT_CODE;
        int res_code_camera = PICK_CAMERA_PHOTO_RESULT_CODE;
        if (target.equals("header")) {
            res_code_gallery = PICK_EXISTING_PHOTO_RESULT_CODE_HEADER;
            res_code_camera = PICK_CAMERA_PHOTO_RESULT_CODE_HEADER;
        }

        if (type.equals("gallery")) {
            Intent intent;
            // From API 19 a plain ACTION_GET_CONTENT is used; older versions also pass the
            // external images uri as the intent's data.
            if (CoreSDK.getSdkVersion() >= 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, res_code_gallery);
        }

        if (type.equals("camera")) {
            // Inserts a MediaStore row titled with the current time in milliseconds, with
            // DATE_ADDED in seconds, and hands its uri to the camera through EXTRA_OUTPUT.
            // photoUri keeps that uri for onActivityResult. If the insert or the start fails, the
            // exception is dropped and no camera opens.
            String fileName = String.valueOf(System.currentTimeMillis());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                photoUri = getSupportActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, res_code_camera);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null stops the change callbacks.
     */
    public void setOnProfileInfoChangedListener(OnProfileInfoChangedListener onProfileInfoChangedListener) {
        mOnProfileInfoChangedListener = onProfileInfoChangedListener;
    }

}
