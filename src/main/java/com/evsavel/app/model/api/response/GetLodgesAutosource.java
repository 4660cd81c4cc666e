/*
 * Gson target for an autocomplete reply whose data holds a Mode string and a Cities list of
 * AutocompleteElement items. It has no cache methods, so fromCache stays false unless a caller
 * sets it.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.AutocompleteElement;

import java.util.ArrayList;
import java.util.List;

public class GetLodgesAutosource {

    @SerializedName("response")
    public Response response = new Response();

    public boolean fromCache = false;



    public class Response {

        @SerializedName("status")
        public String status;

        @SerializedName("code")
        public String code;

        @SerializedName("data")
        public Data data = new Data();

    }


    public class Data {
        @SerializedName("Mode")
        public String Mode;

        @SerializedName("Cities")
        public List<AutocompleteElement> cities = new ArrayList<AutocompleteElement>();
    }

}
