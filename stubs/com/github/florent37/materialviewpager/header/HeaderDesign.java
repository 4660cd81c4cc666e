// Stand-in for MaterialViewPager's HeaderDesign (not served): the colour and image url of a page's
// header.
package com.github.florent37.materialviewpager.header;

public class HeaderDesign {
    private final int color;
    private final String imageUrl;

    private HeaderDesign(int color, String imageUrl) {
        this.color = color;
        this.imageUrl = imageUrl;
    }

    public static HeaderDesign fromColorAndUrl(int color, String imageUrl) {
        return new HeaderDesign(color, imageUrl);
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
