package com.evsavel.app.sorters;

import com.evsavel.app.entities.Trip;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class TripsSorter implements Comparator<Trip> {
	private static SimpleDateFormat sdf = null;
	
	/**
	 * Sorts by Trip_last_update, most recent first, parsed as "yyyy-MM-dd HH:mm:ss". Equal times
	 * give 0; a trip whose time cannot be parsed sorts after the others, and two such trips give 0.
	 */
	public int compare(Trip o1, Trip o2) 
    {
		int result = 1;
		if(sdf == null)
		{
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		try
		{
	        Date date1 = sdf.parse(o1.Trip_last_update);
	        Date date2 = sdf.parse(o2.Trip_last_update);
	        
	        if(date1.getTime() > date2.getTime())
	        {
	        	result = -1;
	        }
	        else
	        {
	        	if(date1.getTime() >= date2.getTime())
	        	{
	        		if(date1.getTime() == date2.getTime())
	        		{
	        			result = 0;
	        		}
	        	}
	        }
	        
		}catch (Exception e) {
			boolean ok1 = parses(o1.Trip_last_update);
			boolean ok2 = parses(o2.Trip_last_update);
			result = ok1 == ok2 ? 0 : (ok1 ? -1 : 1);
		}
		
		return result;
    }

	private static boolean parses(String s)
	{
		try
		{
			sdf.parse(s);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

}
