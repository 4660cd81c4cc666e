/*
 * Parses a lodging search reply: the search status, provider total and completed counts, and a
 * list of result items. Each result item carries its price, rating, coordinates and per-shop
 * provider offers. Caching is disabled: getFromCache returns null and setOnCache stores nothing.
 * Result items and providers turn raw prices into per-night amounts by dividing by
 * DateUtils.getTotalNights for the first and last dates. A provider builds its outbound link
 * through TrackingComponent.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class GetLodgesFetch extends ApiBaseResponse {

    @Override
    public Object getFromCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS) {

        // Not cached
        return null;

    }

    @Override public void setOnCache (Context mContext, String BASE_URL, String[] URL_PARAMETERS, int PROTECTED) {

        // Not cached

    }

    @SerializedName("response")
    public Response response = new Response();

    public boolean fromCache = false;



    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data DATA = new Data();
    }

    public class Data {
        @SerializedName("search_status")
        public String SEARCH_STATUS = "";

        @SerializedName("providers")
        public Providers PROVIDERS = new Providers();

        @SerializedName("results")
        public List<ResultItem> RESULTS = new ArrayList<ResultItem>();

        public class Providers {
            @SerializedName("total")
            public int TOTAL = 0;

            @SerializedName("completed")
            public int COMPLETED = 0;

            @SerializedName("from")
            public String FROM = "";
        }
    }

    public class ResultItem {
        @SerializedName("name")
        public String NAME = "";

        @SerializedName("shop")
        public String SHOP = "";

        @SerializedName("imageurl")
        public String IMAGEURL = "";

        @SerializedName("address")
        public String ADDRESS = "";

        @SerializedName("rating")
        public String RATING = "";

        @SerializedName("latitude")
        public String LATITUDE = "";

        @SerializedName("longitude")
        public String LONGITUDE = "";

        @SerializedName("geodist")
        public double GEODIST = 0;

        @SerializedName("price")
        public double PRICE = 0;

        /**
         * Without an annotation, Gson matches this field by its own name, PRICE_PER_NIGHT. Nothing
         * in this class assigns it, so it stays 0 unless the JSON or a caller sets it.
         */
        public int PRICE_PER_NIGHT = 0;

        @SerializedName("special_score")
        public String SPECIAL_SCORE = "";

        @SerializedName("opinion_score")
        public double OPINION_SCORE = 0;

        @SerializedName("quality_programme")
        public String QUALITY_PROGRAMME = "";

        @SerializedName("selection_url")
        public String SELECTION_URL = "";

        @SerializedName("hotel_type")
        public String HOTEL_TYPE = "";

        @SerializedName("hotel_id")
        public String HOTEL_ID = "";

        @SerializedName("poi_id")
        public String POI_ID = "";

        @SerializedName("discount")
        public int DISCOUNT = 0;

        /**
         * A boxed Boolean, so an explicit JSON null leaves it null rather than false.
         */
        @SerializedName("is_poi")
        public Boolean IS_POI = false;

        @SerializedName("providers")
        public List<Provider> PROVIDERS = new ArrayList<Provider>();

        @SerializedName("moreInfo")
        public FullPoi MORE_INFO = new FullPoi();

        /**
         * Uses the item's own PRICE when it is positive, otherwise the first provider's price,
         * truncated to an int. It then divides by the night count with integer division. Example:
         * PRICE 0 and a first provider at 250.9 over 3 nights gives 250 / 3 = 83.
         */
        public int getTotalPricePerNight (long FIRST_DATE, long LAST_DATE) {

            // The log guards against a null or empty provider list before reading the first price,
            // and prints a dash instead.
            Utilities.log("Price per night ( " + this.PRICE + " - " + (this.PROVIDERS != null && !this.PROVIDERS.isEmpty() ? String.valueOf(this.PROVIDERS.get(0).PRICE) : "-") + " ) first " + FIRST_DATE + " last " + LAST_DATE);

            int mPricePerNight = 0;

            // An empty or missing PROVIDERS list throws on get(0). The catch logs it and leaves
            // mPricePerNight at 0, and that 0 is what gets divided.
            try {
                if(this.PRICE > 0){
                    mPricePerNight = (int) this.PRICE;
                } else {
                    mPricePerNight = (int) this.PROVIDERS.get(0).PRICE;
                }
            } catch (Exception e){
                Utilities.log("Price per night exception " + e.getMessage());
            }

            Utilities.log("Price per night price " + mPricePerNight);
            Utilities.log("Price per night nights " + DateUtils.getTotalNights(FIRST_DATE, LAST_DATE));

            // Integer division drops the remainder: 500 over 3 nights returns 166.
            return mPricePerNight/DateUtils.getTotalNights(FIRST_DATE, LAST_DATE);

        }


    }


    public class Provider {
        @SerializedName("shop")
        public String SHOP = "";

        @SerializedName("price")
        public double PRICE = 0;

        /**
         * The field is private, so the raw link is reached only through getDeeplink. getDeeplink
         * passes it to TrackingComponent.generateDeeplink together with the shop, the POI id, the
         * integration type and the exit page.
         */
        @SerializedName("deeplink")
        private String DEEPLINK = "";

        public String getDeeplink (Context mContext, String POI_ID, String integration_type, String exit_page) {
            return TrackingComponent.generateDeeplink(
                    mContext,
                    POI_ID,
                    this.SHOP,
                    integration_type,
                    exit_page,
                    this.DEEPLINK);
        }

        @SerializedName("activado")
        public Boolean ACTIVADO = false;

        /**
         * Divides this provider's total PRICE, with its fraction dropped, by the number of nights
         * and casts the result to int. Unlike getTotalPricePerNight, it has no fallback to another
         * price. Example: 299.99 over 2 nights becomes 299 / 2 = 149.
         */
        public int getPricePerNight (long FIRST_DATE, long LAST_DATE) {

            // Declare the return value
            int result = 0;

            // Only OutOfMemoryError is caught here. In that case the method prints the stack and
            // returns the initial 0.
            try {

                // Get the total price
                long dateDiff = (long) this.PRICE;

                Utilities.log("HotelResults DateUtils.getTotalNights(firstDate (" + FIRST_DATE + "), lastDate (" + LAST_DATE + ") ) " + DateUtils.getTotalNights(FIRST_DATE, LAST_DATE));

                // Calculate the price per night
                result = (int)(dateDiff / DateUtils.getTotalNights(FIRST_DATE, LAST_DATE));

            // Not enough memory
            } catch (OutOfMemoryError error) {

                // Print stack in console
                error.printStackTrace();

            }

            // Return the value
            return result;

        }
    }

}
