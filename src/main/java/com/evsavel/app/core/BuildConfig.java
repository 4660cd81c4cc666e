package com.evsavel.app.core;

public class BuildConfig {
	
    public final static Boolean DEBUG_MODE = false;
    
    public final static Boolean STRICT_MODE = false;
    
    public final static Boolean VIEW_SERVER = false;
	
	public static final String DATABASE_NAME = "mndbv3";  
	
	public static final int DATABASE_VERSION = 1;
	
	/*APIBASE Tables Time to live*/
	public static final int APIBASE_TABLE_ROW_TTL = 43200; 
	public static final int POIS_TABLE_ROW_TTL = 86400;
	public static final int POIS_CACHE_FOR_API_REQUEST = 600;
}
