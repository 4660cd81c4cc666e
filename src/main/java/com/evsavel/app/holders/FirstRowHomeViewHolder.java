/*
 * Holds the view of the first home row and its list position.
 */
package com.evsavel.app.holders;

import android.view.View;

public class FirstRowHomeViewHolder {

	public View first_row_home;
	public int position;

}
