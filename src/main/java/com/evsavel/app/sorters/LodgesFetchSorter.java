package com.evsavel.app.sorters;

import com.evsavel.app.model.api.response.GetLodgesFetch;

import java.util.Comparator;

public class LodgesFetchSorter implements Comparator<GetLodgesFetch.ResultItem> {
	
	/**
	 * Sorts by SPECIAL_SCORE parsed as an int, highest first; equal scores give 0. If either score
	 * fails to parse, the result stays 1.
	 */
	public int compare(GetLodgesFetch.ResultItem o1, GetLodgesFetch.ResultItem o2) 
    {
		int result = 1;
		
		try
		{
	        if(Integer.parseInt(o1.SPECIAL_SCORE) > Integer.parseInt(o2.SPECIAL_SCORE))
	        {
	        	result = -1;
	        }
	        else
	        {
	        	if(Integer.parseInt(o1.SPECIAL_SCORE) >= Integer.parseInt(o2.SPECIAL_SCORE))
	        	{
	        		result = 0;
	        	}
	        }
	        
		}catch (Exception e) {
		
		}
		
		return result;
    }

}
