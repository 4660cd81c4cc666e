package com.talleza.travel.importer.core;

import com.evsavel.app.utilities.Utilities;

import java.util.HashMap;

/**
 * Singleton que guarda información sobre lo que se está ejecutando o la última información introducida
 */
public class ControlSingleton {
	/**
	 * This is created on first use. Neither creation nor the maps below use any locking, so calls
	 * are expected from one thread.
	 */
	private static ControlSingleton instance = null;
	
	/**
	 * Devuelve la instancia del ControlSingleton
	 * @return  (ControlSingleton)
	 */
	public static ControlSingleton getInstance(){
		if(instance == null){
			instance = new ControlSingleton();
		}
		return instance;
	}
	
	/**
	 * These maps are keyed by album id. Entries are only overwritten, never removed.
	 */
	private HashMap<Integer, Boolean> PUBLISHING_ALBUM_RUNNING = new HashMap<Integer, Boolean>();
	
	private HashMap<Integer, Boolean> ACCURATE_POIS_RUNNING = new HashMap<Integer, Boolean>();
	
	
	/**
	 * These flags are boxed Booleans, so a null passed to a setter is stored and returned as null.
	 */
	private Boolean CREATE_ALBUMS_RUNNING = false;
	
	// Show trips ready screen
	private Boolean TRIPS_READY_SHOWING = false;
	
	private Boolean CITY_WINDOW_SHOWING = false;
	
	// ProcessReliveNotifications
	private Boolean PROCESS_RELIVE_NOTIFICATIONS_RUNNING = false; 
	
	
	/**
	 * Guarda el valor PROCESS_RELIVE_NOTIFICATIONS_RUNNING
	 * @param is_running 	(Boolean) 
	 */
	public void setReliveNotificationsRunning(Boolean is_running){
		PROCESS_RELIVE_NOTIFICATIONS_RUNNING = is_running;
	}
	
	/**
	 * Devuelve el valor PROCESS_RELIVE_NOTIFICATIONS_RUNNING
	 * @return  (Boolean)
	 */
	public Boolean getReliveNotificationsRunning(){
		return PROCESS_RELIVE_NOTIFICATIONS_RUNNING;
	}
	
	/**
	 * Guarda el valor TRIPS_READY_SHOWING
	 * @param is_showing 	(Boolean) 
	 */
	public void setTripsReadyShowing(Boolean is_showing){
		TRIPS_READY_SHOWING = is_showing;
	}
	
	/**
	 * Devuelve el valor TRIPS_READY_SHOWING
	 * @return  (Boolean)
	 */
	public Boolean getTripsReadyShowing(){
		return TRIPS_READY_SHOWING;
	}
	
	/**
	 * Guarda el valor CITY_WINDOW_SHOWING
	 * @param is_showing 	(Boolean) 
	 */
	public void setCityWindowShowing(Boolean is_showing){
		CITY_WINDOW_SHOWING = is_showing;
	}
	
	/**
	 * Devuelve el valor CITY_WINDOW_SHOWING
	 * @return  (Boolean)
	 */
	public Boolean getCityWindowShowing(){
		return CITY_WINDOW_SHOWING;
	}
	
	
	/**
	 * Indica en el mapa ACCURATE_POIS_RUNNING que el proceso de búsqueda de pois de un álbum está activo.
	 * @param album_id 		
	 * @param is_running 	
	 */
	public void setAccuratePoisRunning(int album_id, Boolean is_running){
		Utilities.log("getAccuratePoisRunning set to " + is_running + " album " + album_id);
		ACCURATE_POIS_RUNNING.put(album_id, is_running);
	}
	
	
	/**
	 * Comprueba que el proceso de búsqueda de pois de un álbum no esté ya en ejecución
	 * @param  album_id        
	 * @return  (Boolean) %ACCURATE_POIS_RUNNING[album_id]%
	 */
	public Boolean getAccuratePoisRunning(int album_id){
		// An album never set reads as false, the same as a stored false. A null passed to the
		// setter comes back as null.
		return ACCURATE_POIS_RUNNING.containsKey(album_id) ? ACCURATE_POIS_RUNNING.get(album_id) : Boolean.valueOf(false); 
	}
	
	
	/**
	 * Almacena el estado de publicación de un álbum.
	 * @param album_id 		
	 * @param is_running 	
	 */
	public void setPublishingAlbumRunning(int album_id, Boolean is_running){
		PUBLISHING_ALBUM_RUNNING.put(album_id, is_running);
	}
	
	
	/**
	 * Devuelve el estado de publicación de un álbum del mapa PUBLISHING_ALBUM_RUNNING
	 * @param 	album_id
	 * @return  (Boolean)
	 */
	public Boolean getPublishingAlbumRunning(int album_id){
		// As with the accurate POIs map, an unknown album reads as false.
		return PUBLISHING_ALBUM_RUNNING.containsKey(album_id) ? PUBLISHING_ALBUM_RUNNING.get(album_id) : Boolean.valueOf(false); 
	}
	
	/**
	 * Almacena el estado de creación de álbumes, para saber si actualmente se están creando álbumes.
	 * @param 	is_running
	 */
	public void setCreateAlbumsRunning(Boolean is_running){
		CREATE_ALBUMS_RUNNING = is_running;
	}
	
	
	/**
	 * Devuelve el estado de creación de álbumes
	 * @return 	(Boolean)
	 */
	public Boolean getCreateAlbumsRunning(){
		return CREATE_ALBUMS_RUNNING;
	}
	
}
