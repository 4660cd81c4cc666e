/*
 * Gson mapping for the contest walkthrough response, with the same shape as ContestInfoSuccess.
 * The root holds response, whose data carries on/off dates, a name and a config_value with header
 * logos, the main call to action's text, action and colours, and a list of screens. Each screen
 * has texts, two numbered button sets, images, a counter, a type and patro fields, all mapped to
 * the nested types declared here; ContestInfoSuccess also borrows its Text, Image and PatroLogos
 * types for its own screens.
 */
package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContestInfoWalkt {
    @SerializedName("response")
    public Response response;

    /**
     * Envelope around the payload; status and code are strings, not numbers.
     */
    public class Response {
        @SerializedName("status")
        public String status;
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public Data data;
    }

    public class Data{
        @SerializedName("date_on")
        public String dateOn;
        @SerializedName("date_off")
        public String dateOff;
        @SerializedName("name")
        public String name;
        @SerializedName("config_value")
        public ConfigValue configValue;
    }

    public class ConfigValue{
        @SerializedName("headerLogos")
        public HeaderLogos headerLogos;
        @SerializedName("main_cta_action")
        public String mainCtaAction;
        @SerializedName("main_cta_text")
        public String mainCtaText;
        @SerializedName("main_cta_color")
        public String mainCtaColor;
        @SerializedName("main_cta_bgcolor")
        public String mainCtaBgcolor;
        /**
         * Key "screens"; each element maps one page of the walkthrough, in the order the server
         * sends them.
         */
        @SerializedName("screens")
        public List<Screen> screens = new ArrayList<>();
    }

    public class Screen {
        /**
         * Each Text holds a title and a body, both strings.
         */
        @SerializedName("texts")
        public List<Text> texts = new ArrayList<>();
        /**
         * Fields for button 1 and button 2 mirror each other: text, action, colour and background
         * colour.
         */
        @SerializedName("button_1_text")
        public String button1Text = null;
        @SerializedName("button_2_text")
        public String button2Text = null;
        @SerializedName("button_1_action")
        public String button1Action = null;
        @SerializedName("button_2_action")
        public String button2Action = null;
        @SerializedName("button_1_color")
        public String button1Color = null;
        @SerializedName("button_2_color")
        public String button2Color = null;
        @SerializedName("button_1_bgcolor")
        public String button1Bgcolor = null;
        @SerializedName("button_2_bgcolor")
        public String button2Bgcolor = null;
        /**
         * The JSON key is plural but maps to one Image object holding a URL per density.
         */
        @SerializedName("images")
        public Image images;
        @SerializedName("counter")
        public String counter = null;
        @SerializedName("type")
        public String type = null;
        @SerializedName("patro_link")
        public String patroLink = null;
        @SerializedName("patro_logos")
        public PatroLogos patroLogos;
    }

    public class Text {
        @SerializedName("body")
        public String body = null;
        @SerializedName("title")
        public String title = null;
    }

    /**
     * Density keys match those of Image and PatroLogos, from mdpi to xxhdpi.
     */
    public class HeaderLogos{
        @SerializedName("mdpi")
        public String mdpi;
        @SerializedName("hdpi")
        public String hdpi;
        @SerializedName("xhdpi")
        public String xhdpi;
        @SerializedName("xxhdpi")
        public String xxhdpi;
    }

    public class Image{
        @SerializedName("mdpi")
        public String mdpi;
        @SerializedName("hdpi")
        public String hdpi;
        @SerializedName("xhdpi")
        public String xhdpi;
        @SerializedName("xxhdpi")
        public String xxhdpi;
    }

    /**
     * Same four density keys as Image, mapped under "patro_logos".
     */
    public class PatroLogos{
        @SerializedName("mdpi")
        public String mdpi;
        @SerializedName("hdpi")
        public String hdpi;
        @SerializedName("xhdpi")
        public String xhdpi;
        @SerializedName("xxhdpi")
        public String xxhdpi;
    }
}
