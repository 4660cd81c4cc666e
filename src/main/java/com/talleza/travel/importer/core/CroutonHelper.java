package com.talleza.travel.importer.core;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class CroutonHelper {
	
	/**
	 * Lanza un crouton con fondo rojo con el mensaje croutonText
	 * @param 	mActivity
	 * @param 	croutonText
	 * @param 	croutonDuration
	 * @return 	mCrouton {Crouton}
	 */
	public static Crouton getRedCrouton(Activity mActivity, String croutonText, int croutonDuration){
		// The caller's duration goes into this Configuration and replaces the default display
		// time.
		Configuration croutonConfiguration = new Configuration.Builder()
    		.setDuration(croutonDuration)
    		.build();
			
		Crouton mCrouton = Crouton.makeText(mActivity, croutonText, Style.ALERT);
		// The crouton is already shown when it is returned. Callers keep it only for further
		// handling.
		mCrouton.setConfiguration(croutonConfiguration).show();
		return mCrouton;
	}
	
	/**
	 * Lanza un crouton con fondo azul con el mensaje croutonText
	 * @param 	mActivity
	 * @return  (Crouton)
	 */
	public static Crouton getBlueCrouton(Activity mActivity, String croutonText, int croutonDuration){
		Configuration croutonConfiguration = new Configuration.Builder()
    		.setDuration(croutonDuration)
    		.build();
			
		// This is the same as getRedCrouton, except for Style.INFO.
		Crouton mCrouton = Crouton.makeText(mActivity, croutonText, Style.INFO);
		mCrouton.setConfiguration(croutonConfiguration).show();
		return mCrouton;
	}
}
