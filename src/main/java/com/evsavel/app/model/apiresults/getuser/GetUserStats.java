package com.evsavel.app.model.apiresults.getuser;

/**
 * How many users follow a user, and how many the user follows.
 */
public class GetUserStats {
    public String followers;
    public String following;
}
