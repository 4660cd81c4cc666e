package com.evsavel.app.features.trips.sharing.interactors;

import android.net.Uri;
import android.text.TextUtils;

import com.evsavel.app.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import javax.inject.Inject;

import unnamed.RequestCallback;

/**
 * Posts through the Facebook Graph API as the signed-in Facebook user (publish permissions, asked
 * by the sharing screen's Facebook login). The answer is the id of the new post; without a signed-in
 * user with those permissions the SDK answers an error.
 */
public class ShareMessageSocialNetworkInteractorImpl implements ShareMessageSocialNetworkInteractor {

    @Inject
    public ShareMessageSocialNetworkInteractorImpl() {
    }

    @Override
    public void share(String title, String message, String url, String imageUrl, String link,
                      final RequestCallback<String> callback, int requestCode) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(TextUtils.isEmpty(imageUrl) ? null : Uri.parse(imageUrl))
                .setContentUrl(Uri.parse(url))
                .build();
        ShareApi shareApi = new ShareApi(content);
        shareApi.setMessage(message + " " + link);
        shareApi.share(new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callback.onSuccess(result.getPostId());
            }

            @Override
            public void onCancel() {
                callback.onError(R.string.general_error);
            }

            @Override
            public void onError(FacebookException e) {
                callback.onError(R.string.general_error);
            }
        });
    }
}
