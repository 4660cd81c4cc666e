package com.evsavel.app.model.apirequests;

/**
 * The request for one featured flag of the API: the flag's name, and the environment and language
 * whose value is wanted. Sent as JSON in the "payload" parameter.
 */
public class FeaturedFlagParams {

    public String flagName;
    public FilterParam filterParams;

    public static class FilterParam {
        public String env;
        public String lang;
    }
}
