/*
 * Looks up and caches the child views of a point-of-interest header layout so callers can fill
 * them without searching again. The constructor does all the work once. It reads the is_tablet
 * boolean resource, then searches the button bar and the picture header for their children. When
 * the from argument is exactly "hotel_searcher" it also looks up the price, rating, facility-bar
 * and provider views. Which fields get set depends on both inputs, and any field that is not
 * looked up stays null, so callers must branch on the same tablet flag and origin before using it.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.ProgressWheel;
import com.evsavel.app.components.SingleLineTextView;
import com.evsavel.app.components.TextView;

public class PoiViewHeaderViewHolder {

    /**
     * The see more link and the price fields are assigned only when from is "hotel_searcher", like
     * every field down to provider4Price.
     */
    public TextView see_more;

    public TextView prefix;
    public TextView total_price;
    public TextView sufix;

    public View rootHotelHeader;
    public ProgressWheel progressWheel;
    public View center;
    public View right;
    public View left;
    public TextView valoration_score;
    public SingleLineTextView valoration_score_name;
    public TextView total_opinions;

    /**
     * There are four parallel facility rows, each made of a layer, a progress bar and a label; the
     * number in the name pairs the three views of one row.
     */
    public View bar1Layer;
    public ProgressBar facilityType1Bar;
    public TextView facilityType1;
    public View bar2Layer;
    public ProgressBar facilityType2Bar;
    public TextView facilityType2;
    public View bar3Layer;
    public ProgressBar facilityType3Bar;
    public TextView facilityType3;
    public View bar4Layer;
    public ProgressBar facilityType4Bar;
    public TextView facilityType4;

    /**
     * There are four provider rows, each with a layer, a name and a price, following the same
     * numbered pairing as the facility rows.
     */
    public TextView providersLabel;
    public View provider1Layer;
    public TextView provider1Name;
    public TextView provider1Price;
    public View provider2Layer;
    public TextView provider2Name;
    public TextView provider2Price;
    public View provider3Layer;
    public TextView provider3Name;
    public TextView provider3Price;
    public View provider4Layer;
    public TextView provider4Name;
    public TextView provider4Price;

    public ViewGroup buttons;
    /**
     * WriteButton and CallButton are assigned only on phones; on tablets they stay null.
     */
    public ViewGroup WriteButton;
    public ImageView WriteButtonImg;
    public TextView WriteButtonTxt;
    public ViewGroup SaveButton;
    public ImageView SaveButtonImg;
    public TextView SaveButtonTxt;
    public ViewGroup WebButton;

    public ImageView WebButtonImg;
    public TextView WebButtonTxt;

    public ViewGroup MapButton;
    public ImageView MapButtonImg;
    public TextView MapButtonTxt;
    /**
     * This flag is read once in the constructor from R.bool.is_tablet and decides which button and
     * picture-header views are looked up.
     */
    private Boolean isTablet = false;



    public ViewGroup CallButton;
    public ImageView CallButtonImg;
    public TextView CallButtonTxt;
    public ViewGroup picture_header;
    public ImageView play_video;
    public ImageView selection_logo;
    public ImageView PoiItemPicture;
    public TextView PoiPicturesCount;
    /**
     * deLaPunta, PoiPicturesCountLayer and PoiItemPoiName are set only on tablets.
     */
    public View deLaPunta;

    public View PoiPicturesCountLayer;
    public SingleLineTextView PoiItemPoiName;

    /**
     * convertView must already hold the inflated layout with buttons and picture_header children,
     * because their children are searched through them and a null parent would throw
     * NullPointerException; from picks the extra hotel views.
     */
    public PoiViewHeaderViewHolder(ViewGroup convertView, String from){
        isTablet = convertView.getContext().getResources().getBoolean(R.bool.is_tablet);
        buttons = (ViewGroup) convertView.findViewById(R.id.buttons);

        // Button children are searched inside the buttons group rather than the whole convertView,
        // so they must be its descendants or the lookup returns null.
        SaveButton = (ViewGroup) buttons.findViewById(R.id.SaveButton);
        SaveButtonImg = (ImageView) buttons.findViewById(R.id.SaveButtonImg);
        SaveButtonTxt = (TextView) buttons.findViewById(R.id.SaveButtonTxt);

        WebButton = (ViewGroup) buttons.findViewById(R.id.WebButton);
        WebButtonImg = (ImageView) buttons.findViewById(R.id.WebButtonImg);
        WebButtonTxt = (TextView) buttons.findViewById(R.id.WebButtonTxt);

        MapButton = (ViewGroup) buttons.findViewById(R.id.MapButton);
        MapButtonImg = (ImageView) buttons.findViewById(R.id.MapButtonImg);
        MapButtonTxt = (TextView) buttons.findViewById(R.id.MapButtonTxt);

        // On phones only the write and call buttons are added; on tablets the layout is not
        // searched for them.
        if(!isTablet) {
            WriteButton = (ViewGroup) buttons.findViewById(R.id.WriteButton);
            CallButton = (ViewGroup) buttons.findViewById(R.id.CallButton);
        }

        picture_header = (ViewGroup) convertView.findViewById(R.id.picture_header);
        selection_logo = (ImageView) picture_header.findViewById(R.id.selection_logo);
        play_video = (ImageView) picture_header.findViewById(R.id.play_video);
        PoiItemPicture = (ImageView) picture_header.findViewById(R.id.PoiItemPicture);
        PoiPicturesCount = (TextView) picture_header.findViewById(R.id.PoiPicturesCount);


        // Tablet-only picture-header views are the picture count layer, the name line and the
        // delapunta view; on phones these fields stay null.
        if(isTablet) {


            PoiPicturesCountLayer = picture_header.findViewById(R.id.PoiPicturesCountLayer);
            PoiItemPoiName = (SingleLineTextView) picture_header.findViewById(R.id.PoiItemPoiName);
            deLaPunta = picture_header.findViewById(R.id.delapunta);


        }

        // The null check comes first, so a null from skips the block instead of throwing. The
        // match is case-sensitive: "Hotel_searcher" also skips it. From "hotel_searcher" on a
        // phone sets every hotel field but leaves PoiPicturesCountLayer null.
        if(from != null && from.equals("hotel_searcher")){

            // These lookups start from convertView, not from a subgroup, so the views may sit
            // anywhere in the inflated layout.
            see_more = (TextView) convertView.findViewById(R.id.see_more);
            prefix = (TextView) convertView.findViewById(R.id.prefix);
            total_price = (TextView) convertView.findViewById(R.id.total_price);
            sufix = (TextView) convertView.findViewById(R.id.sufix);

            rootHotelHeader = convertView.findViewById(R.id.rootHotelHeader);
            right = convertView.findViewById(R.id.right);
            left = convertView.findViewById(R.id.left);
            center = convertView.findViewById(R.id.center);
            progressWheel = (ProgressWheel)convertView.findViewById(R.id.progressWheel);
            valoration_score = (TextView)convertView.findViewById(R.id.valoration_score);
            valoration_score_name = (SingleLineTextView)convertView.findViewById(R.id.valoration_score_name);
            total_opinions = (TextView)convertView.findViewById(R.id.total_opinions);

            bar1Layer = convertView.findViewById(R.id.bar1Layer);
            facilityType1Bar = (ProgressBar)convertView.findViewById(R.id.facilityType1Bar);
            facilityType1 = (TextView)convertView.findViewById(R.id.facilityType1);
            bar2Layer = convertView.findViewById(R.id.bar2Layer);
            facilityType2Bar = (ProgressBar)convertView.findViewById(R.id.facilityType2Bar);
            facilityType2 = (TextView)convertView.findViewById(R.id.facilityType2);
            bar3Layer = convertView.findViewById(R.id.bar3Layer);
            facilityType3Bar = (ProgressBar)convertView.findViewById(R.id.facilityType3Bar);
            facilityType3 = (TextView)convertView.findViewById(R.id.facilityType3);
            bar4Layer = convertView.findViewById(R.id.bar4Layer);
            facilityType4Bar = (ProgressBar)convertView.findViewById(R.id.facilityType4Bar);
            facilityType4 = (TextView)convertView.findViewById(R.id.facilityType4);

            providersLabel = (TextView)convertView.findViewById(R.id.providersLabel);
            provider1Layer = convertView.findViewById(R.id.provider1Layer);
            provider1Name = (TextView)convertView.findViewById(R.id.provider1Name);
            provider1Price = (TextView)convertView.findViewById(R.id.provider1Price);
            provider2Layer = convertView.findViewById(R.id.provider2Layer);
            provider2Name = (TextView)convertView.findViewById(R.id.provider2Name);
            provider2Price = (TextView)convertView.findViewById(R.id.provider2Price);
            provider3Layer = convertView.findViewById(R.id.provider3Layer);
            provider3Name = (TextView)convertView.findViewById(R.id.provider3Name);
            provider3Price = (TextView)convertView.findViewById(R.id.provider3Price);
            provider4Layer = convertView.findViewById(R.id.provider4Layer);
            provider4Name = (TextView)convertView.findViewById(R.id.provider4Name);
            provider4Price = (TextView)convertView.findViewById(R.id.provider4Price);

        }


    }
}
