package com.evsavel.app.sorters;

import com.evsavel.app.model.api.response.GetLodgesFetch;

import java.util.Comparator;

public class LodgesFetchSorter implements Comparator<GetLodgesFetch.ResultItem> {
	
	/**
	 * Sorts by SPECIAL_SCORE parsed as an int, highest first; equal scores give 0. A score that
	 * fails to parse counts as the lowest possible score.
	 */
	public int compare(GetLodgesFetch.ResultItem o1, GetLodgesFetch.ResultItem o2) 
    {
		int result = 1;
		
		try
		{
	        if(score(o1) > score(o2))
	        {
	        	result = -1;
	        }
	        else
	        {
	        	if(score(o1) >= score(o2))
	        	{
	        		result = 0;
	        	}
	        }
	        
		}catch (Exception e) {
		
		}
		
		return result;
    }

	private static int score(GetLodgesFetch.ResultItem item)
	{
		try
		{
			return Integer.parseInt(item.SPECIAL_SCORE);
		}catch (Exception e) {
			return Integer.MIN_VALUE;
		}
	}

}
