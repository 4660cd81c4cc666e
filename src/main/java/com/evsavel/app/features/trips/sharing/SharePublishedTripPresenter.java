/*
 * Drives the screen shown after a trip is published. It can share the trip to Facebook through the
 * share interactor, ask the view to share on Twitter, log the user into Facebook on request, or
 * send the user to the published trip. Its three injected fields are filled by
 * SharePublishedTripPresenter$$InjectAdapter before use, and every callback reaches the screen
 * through getView() from BasePresenter. Facebook login results arrive only through
 * onActivityResult, which the hosting screen forwards so the login interactor can finish.
 */
package com.evsavel.app.features.trips.sharing;

import android.content.Intent;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.share.ShareTripTrack;
import com.evsavel.app.core.tracking.parameters.SocialNetwork;
import com.evsavel.app.model.User;
import com.evsavel.app.navigation.Router;

import java.util.HashMap;

import javax.inject.Inject;

import com.evsavel.app.features.accounts.facebook.interactors.FacebookLoginCallback;
import com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor;
import unnamed.RequestCallback;
import com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor;

public class SharePublishedTripPresenter extends BasePresenter<SharePublishedTripView> {

    @Inject
    ShareMessageSocialNetworkInteractor shareMessageSocialNetworkInteractor;
    @Inject
    LoginWithFacebookInteractor loginWithFacebookInteractor;
    @Inject
    Router router;

    /**
     * Passes every argument unchanged to the private method, where tripType arrives as
     * origin_type.
     */
    public void shareTrip(String tripTitle,
                          String tripDescription,
                          String tripUrl,
                          String tripImageUrl,
                          String tripHashtag,
                          boolean isAuthenticatedWithFacebook,
                          boolean isAuthenticatedWithEmail,
                          String origin,
                          String tripType,
                          String tripId) {
        shareOnSocialNetwork(tripTitle, tripDescription,
                tripUrl, tripImageUrl, tripHashtag,
                isAuthenticatedWithFacebook, isAuthenticatedWithEmail,
                origin, tripType, tripId);
    }

    /**
     * The Facebook box stays checked on a successful login and is unchecked on error or cancel.
     */
    public void requestFacebookLogin() {
        loginWithFacebookInteractor.login(new FacebookLoginCallback() {
            @Override
            public void onSuccess(User user, String token) {
                getView().setFacebookChecked(true);
            }

            @Override
            public void onError(String error) {
                getView().showLoginError();
                getView().setFacebookChecked(false);
            }

            @Override
            public void onCancel() {
                getView().setFacebookChecked(false);
            }
        }, true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the login interactor so the Facebook login started in
        // requestFacebookLogin can reach the callback above.
        loginWithFacebookInteractor.onActivityResult(requestCode, resultCode, data);
    }


    public void openPublishedTrip(String id) {
        // Opens the trip screen first, then closes this one with result code 3010 and no extras,
        // the same code WritePoiExperiencePresenter uses after publishing a POI.
        router.navigateToTrip(id);
        router.finishWithResult(3010, (HashMap) null);
    }


    private void shareOnSocialNetwork(String tripTitle,
                                      String tripDescription,
                                      String tripUrl,
                                      String tripImageUrl,
                                      String tripHashtag,
                                      boolean isAuthenticatedWithFacebook,
                                      boolean isAuthenticatedWithEmail,
                                      final String origin,
                                      final String origin_type,
                                      final String tripId) {

        // The Facebook and Twitter checks are independent. When both are true, the Facebook share
        // runs and the Twitter share also runs.
        if (isAuthenticatedWithFacebook) {
            // The share is asynchronous. On success the view is told and a ShareTripTrack event
            // tagged FACEBOOK is sent with the origin and type. On error only the view is told.
            // 1001 is passed to the interactor unchanged.
            shareMessageSocialNetworkInteractor.share(tripTitle,
                    tripDescription,
                    tripUrl,
                    tripImageUrl,
                    tripHashtag,
                    new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            getView().onFacebookShared();
                            new ShareTripTrack(SocialNetwork.FACEBOOK,
                                    origin, origin_type).send();
                        }

                        @Override
                        public void onError(int errorType) {
                            getView().onFacebookShareFailed();
                        }
                    }, 1001);
        }


        // The email flag, not a Twitter flag, gates this call; how the Twitter share is done is
        // left to the view.
        if (isAuthenticatedWithEmail) {
            getView().shareOnTwitter();
        }

        // The screen is left at once only when no share is requested. For example, false/false
        // opens the trip and finishes with 3010, while true/false keeps the screen open for the
        // Facebook callback.
        if (!isAuthenticatedWithFacebook && !isAuthenticatedWithEmail) {
            openPublishedTrip(tripId);
        }

    }
}
