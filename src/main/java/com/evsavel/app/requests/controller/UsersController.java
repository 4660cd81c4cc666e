package com.evsavel.app.requests.controller;

import com.evsavel.app.model.apiresults.FriendsResult;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.model.apiresults.getuser.GetUser;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.model.apiresults.signup.SignUpResult;
import com.evsavel.app.model.apiresults.validateuser.ValidateUserLoginResult;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Retrofit service of users. The params of each call travel as the query that RetrofitUtils
 * adds to the adapter; sign-up's travel in a form body.
 */
public interface UsersController {

    @GET("/user/get_user")
    GetUser getUser();

    @GET("/user/validate_login")
    ValidateUserLoginResult validateLogin();

    @FormUrlEncoded
    @POST("/user/signup")
    SignUpResult signUp(@Field("username") String username, @Field("email") String email,
                        @Field("password") String password);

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
