/*
 * Orders AlbumCreator.TempCityAlbum entries by their counter field in descending order: the larger
 * counter sorts first and equal counters compare as 0.
 */
package com.evsavel.app.sorters;

import com.talleza.travel.importer.core.AlbumCreator;

import java.util.Comparator;

public class TempCityAlbumSorter implements Comparator<AlbumCreator.TempCityAlbum> {
    
    public int compare(AlbumCreator.TempCityAlbum o1, AlbumCreator.TempCityAlbum o2) 
    {

        if(o1.counter > o2.counter)
        {
        	// Returning -1 for the larger counter reverses the natural order.
        	return -1;
        }
        else
        {
        	if(o1.counter < o2.counter)
        	{
        		return 1;
        	}
        	else
        	{
        		return 0;
        	}
        }
    }

}
