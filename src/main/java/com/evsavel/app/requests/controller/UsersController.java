package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.FriendsResult;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.model.apiresults.getuser.GetUser;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.model.apiresults.signup.SignUpResult;
import com.evsavel.app.model.apiresults.validateuser.ValidateUserLoginResult;

import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Retrofit service of users. The params of each call travel as the query that RetrofitUtils
 * adds to the adapter.
 */
public interface UsersController {

    @GET("/user/get_user")
    GetUser getUser();

    @GET("/user/validate_login")
    ValidateUserLoginResult validateLogin();

    @GET("/user/signup")
    SignUpResult signUp();

    @GET("/user/facebook_connect")
    SocialConnect facebookConnect();

    @GET("/user/google_connect")
    SocialConnect googleConnect();

    @GET("/user/get_inbox")
    UserInboxResult getUserInbox();

    @GET("/user/register_device")
    Response registerDevice();

    @GET("/user/unregister_device")
    Response unregisterDevice();

    @GET("/user/get_friends")
    FriendsResult getUserFriends();

    @GET("/user/follow")
    Response followUser();

    @GET("/user/unfollow")
    Response unFollowUser();

    @GET("/user/set_real_user")
    Response setRealUser();
}
