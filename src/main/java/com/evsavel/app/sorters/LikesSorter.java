/*
 * Orders Like objects by unixtime parsed as a long, newest first.
 */
package com.evsavel.app.sorters;

import com.evsavel.app.model.Like;

import java.util.Comparator;

public class LikesSorter implements Comparator<Like> {
	
	public int compare(Like o1, Like o2) 
    {
		// Stays 0 when the times are equal or when either unixtime fails to parse, because the
		// exception is swallowed.
		int result = 0;
		
		try
		{
	        if(Long.parseLong(o1.unixtime) < Long.parseLong(o2.unixtime))
	        {
	        	result = 1;
	        }
	        else
	        {
	        	if(Long.parseLong(o1.unixtime) > Long.parseLong(o2.unixtime))
	        	{
	        		result = -1;
	        	}
	        }
	        
		}catch (Exception e) {
		
		}
		
		return result;
    }

}
