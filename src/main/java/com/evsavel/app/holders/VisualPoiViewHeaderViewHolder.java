/*
 * Looks up and caches the buttons and picture-header views of a visual point-of-interest header.
 * All lookups happen once in the constructor, first under the buttons group and then under
 * picture_header, so the layout must contain both or the first nested lookup throws
 * NullPointerException. There is no tablet or origin branch, so every view the constructor looks
 * up is searched on every device. Fields that the constructor does not assign stay null until a
 * caller sets them.
 */
package com.evsavel.app.holders;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;

public class VisualPoiViewHeaderViewHolder {

    public TextView see_more;
    public TextView prefix;
    public TextView total_price;
    public TextView sufix;

    public ViewGroup buttons;
    public ImageView WriteButton;
    public ViewGroup SaveButton;
    public ImageView SaveButtonImg;
    public TextView SaveButtonTxt;
    public ImageView WebButton;
    public ImageView ShareButton;

    public ImageView CallButton;
    public ViewGroup picture_header;
    public ImageView PoiItemPicture;
    public TextView PoiPicturesCount;

    /**
     * This differs from PoiItemPicture only in the case of its first letter; the constructor sets
     * PoiItemPicture, not this field.
     */
    public ImageView poiItemPicture;
    public RelativeLayout poiItemPictureLayer;
    public TextView PoiItemPoiName;
    public RelativeLayout PoiItemPoiNameLayer;

    public TextView direccion;
    public RoundedImageView map;


    public RelativeLayout headerLayer;

    public VisualPoiViewHeaderViewHolder(ViewGroup convertView, String from){
        buttons = (ViewGroup) convertView.findViewById(R.id.buttons);

        SaveButton = (ViewGroup) buttons.findViewById(R.id.SaveButton);
        SaveButtonImg = (ImageView) buttons.findViewById(R.id.SaveButtonImg);
        SaveButtonTxt = (TextView) buttons.findViewById(R.id.SaveButtonTxt);

        // The web, share, write and call buttons are cast to ImageView here, so the layout must
        // declare them with that class or the cast throws ClassCastException.
        WebButton = (ImageView) buttons.findViewById(R.id.WebButton);
        ShareButton = (ImageView) buttons.findViewById(R.id.ShareButton);

        WriteButton = (ImageView) buttons.findViewById(R.id.WriteButton);
        CallButton = (ImageView) buttons.findViewById(R.id.CallButton);

        picture_header = (ViewGroup) convertView.findViewById(R.id.picture_header);
        PoiItemPicture = (ImageView) picture_header.findViewById(R.id.PoiItemPicture);
        PoiPicturesCount = (TextView) picture_header.findViewById(R.id.PoiPicturesCount);
        // The name text and its layer are found by the ids nombre_rincon and nombre_rincon_layer
        // and cast to TextView and RelativeLayout.
        PoiItemPoiName = (TextView) picture_header.findViewById(R.id.nombre_rincon);
        PoiItemPoiNameLayer = (RelativeLayout) picture_header.findViewById(R.id.nombre_rincon_layer);

        direccion = (TextView) picture_header.findViewById(R.id.direccion);
        map = (RoundedImageView) picture_header.findViewById(R.id.poi_map);
        // The remaining lookups are scoped to picture_header, so the address text, the map and
        // header_layer must be inside it.
        headerLayer = (RelativeLayout) picture_header.findViewById(R.id.header_layer);

        poiItemPictureLayer = (RelativeLayout) picture_header.findViewById(R.id.PoiItemPictureLayer);

    }
}
