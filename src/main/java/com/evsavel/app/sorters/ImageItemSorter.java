/*
 * Orders ImageItem objects by their time field in ascending order, so the smaller time sorts first
 * and equal times compare as 0.
 */
package com.evsavel.app.sorters;

import com.evsavel.app.model.ImageItem;

import java.util.Comparator;

public class ImageItemSorter implements Comparator<ImageItem> {
    
    public int compare(ImageItem o1, ImageItem o2) 
    {

        if(o1.time > o2.time)
        {
        	return 1;
        }
        else
        {
        	if(o1.time < o2.time)
        	{
        		return -1;
        	}
        	else
        	{
        		return 0;
        	}
        }
    }

}
