/*
 * Gson mapping for a contest-information response. The root holds response, which has status, code
 * and a data object with on/off dates, a name and a config_value block. That config holds
 * density-keyed header logos, the text, action and colours of the main call to action, and a list
 * of screens, each with texts, up to two buttons, images, a counter, a type and patro fields.
 * Screen's texts, images and patro logos use the nested types of ContestInfoWalkt, while header
 * logos use this file's own HeaderLogos.
 */
package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContestInfoSuccess {
    @SerializedName("response")
    public Response response;

    /**
     * Envelope around the payload; status and code are kept as strings exactly as sent.
     */
    public class Response {
        @SerializedName("status")
        public String status;
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public Data data;
    }

    /**
     * Dates stay raw strings, so any parsing or comparison happens wherever they are read.
     */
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
         * JSON key "screens"; the list gives the order of the screens as the server sends them.
         */
        @SerializedName("screens")
        public List<Screen> screens = new ArrayList<>();
    }

    public class Screen {
        /**
         * Element type is ContestInfoWalkt.Text, which maps the same body and title keys as this
         * file's Text.
         */
        @SerializedName("texts")
        public List<ContestInfoWalkt.Text> texts = new ArrayList<>();
        /**
         * Button fields come in numbered pairs: text, action, colour and background colour for
         * button 1 and for button 2.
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
         * Typed as ContestInfoWalkt.Image, which maps only the mdpi to xxhdpi keys.
         */
        @SerializedName("images")
        public ContestInfoWalkt.Image images;
        @SerializedName("counter")
        public String counter = null;
        @SerializedName("type")
        public String type = null;
        @SerializedName("patro_link")
        public String patroLink = null;
        @SerializedName("patro_logos")
        public ContestInfoWalkt.PatroLogos patroLogos;
    }

    public class Text {
        @SerializedName("body")
        public String body = null;
        @SerializedName("title")
        public String title = null;
    }

    /**
     * One string per Android density bucket, from mdpi to xxhdpi.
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

    /**
     * Besides the four density keys it maps ios_4 to ios_6 and count_4 to count_6, all as strings.
     */
    public class Images{
        @SerializedName("mdpi")
        public String mdpi;
        @SerializedName("hdpi")
        public String hdpi;
        @SerializedName("xhdpi")
        public String xhdpi;
        @SerializedName("xxhdpi")
        public String xxhdpi;
        @SerializedName("ios_4")
        public String ios4;
        @SerializedName("count_4")
        public String count4;
        @SerializedName("ios_5")
        public String ios5;
        @SerializedName("count_5")
        public String count5;
        @SerializedName("ios_6")
        public String ios6;
        @SerializedName("count_6")
        public String count6;
    }
}
