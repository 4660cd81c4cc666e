/*
 * Maps a category key such as "gastronomy" or "city" to Android resource ids: an icon, a
 * background shape, a colour, and enabled and selected button drawables. Each public method is a
 * separate chain of exact, case-sensitive equals checks that starts from 0 and returns the id of
 * the first matching key. Only getIconByKey reads the private static fields; the other methods
 * return R ids directly. No state changes, so the methods can be called in any order.
 */
package com.evsavel.app.core;

import com.evsavel.app.R;

/**
 * Holds only static lookups and constants; all methods are pure functions of the key string.
 */
public class InspiratorConstants {

	//City
	private static final int city = R.drawable.xx_r32_c115;
	//Culture
	private static final int culture = R.drawable.xx_r30_c75;
	//Adventure
	private static final int adventure = R.drawable.xx_r32_c86;
	//Relax
	private static final int relax = R.drawable.xx_r32_c96;
	//Love
	private static final int love = R.drawable.xx_r32_c105;
	//Kids
	private static final int kids = R.drawable.xx_r32_c111;
	//Gastronomy
	private static final int gastronomy = R.drawable.xx_r31_c27;
	//Weekend
	private static final int weekend = R.drawable.xx_r31_c8;
	//Disappear
	private static final int disappear = R.drawable.xx_r29_c44;
	//Friends
	private static final int friends = R.drawable.xx_r30_c62;

	/**
	 * Returns one of the ten static icon fields. "all" is not among its keys, so
	 * getIconByKey("all") returns 0.
	 */
	public static int getIconByKey(String key) {
		// Android resource ids are never 0, so 0 is the no-match result. For example, "City"
		// returns 0 because the case differs from "city".
		int icon = 0;
		// The key must not be null: key.equals is called on it first, so null throws
		// NullPointerException instead of returning 0.
		if (key.equals("gastronomy")) {
			icon = gastronomy;
		} else if (key.equals("disappear")) {
			icon = disappear;
		} else if (key.equals("friends")) {
			icon = friends;
		} else if (key.equals("adventure")) {
			icon = adventure;
		} else if (key.equals("culture")) {
			icon = culture;
		} else if (key.equals("relax")) {
			icon = relax;
		} else if (key.equals("love")) {
			icon = love;
		} else if (key.equals("kids")) {
			icon = kids;
		} else if (key.equals("city")) {
			icon = city;
		} else if (key.equals("weekend")) {
			icon = weekend;
		}
		
		return icon;
	}
	
	/**
	 * Covers the same ten keys as getIconByKey and returns shape drawables. "all" also falls
	 * through to 0 here.
	 */
	public static int getDrawableByKey(String key) {
		int drawable = 0;
		if (key.equals("gastronomy")) {
			drawable = R.drawable.shape_inspirator_gastronomy;
		} else if (key.equals("weekend")) {
			drawable = R.drawable.shape_inspirator_weekend;
		} else if (key.equals("disappear")) {
			drawable = R.drawable.shape_inspirator_disappear;
		} else if (key.equals("friends")) {
			drawable = R.drawable.shape_inspirator_friends;
		} else if (key.equals("adventure")) {
			drawable = R.drawable.shape_inspirator_adventure;
		} else if (key.equals("culture")) {
			drawable = R.drawable.shape_inspirator_culture;
		} else if (key.equals("relax")) {
			drawable = R.drawable.shape_inspirator_relax;
		} else if (key.equals("love")) {
			drawable = R.drawable.shape_inspirator_love;
		} else if (key.equals("kids")) {
			drawable = R.drawable.shape_inspirator_kids;
		} else if (key.equals("city")) {
			drawable = R.drawable.shape_inspirator_city;
		} 
		
		return drawable;
	}
	
	/**
	 * Returns an R.color resource id, not an ARGB value; it must still be resolved through
	 * Resources before use. This is the only method with a distinct entry for "all", giving eleven
	 * keys.
	 */
	public static int getColorTrByKey(String key) {
		int color = 0;
		if (key.equals("all")) {
			color = R.color.inspirador_all_tr;
		} else if (key.equals("gastronomy")) {
			color = R.color.inspirador_gastronomy_tr;
		} else if (key.equals("weekend")) {
			color = R.color.inspirador_weekend_tr;
		} else if (key.equals("disappear")) {
			color = R.color.inspirador_disappear_tr;
		} else if (key.equals("friends")) {
			color = R.color.inspirador_friends_tr;
		} else if (key.equals("adventure")) {
			color = R.color.inspirador_adventure_tr;
		} else if (key.equals("culture")) {
			color = R.color.inspirador_culture_tr;
		} else if (key.equals("relax")) {
			color = R.color.inspirador_relax_tr;
		} else if (key.equals("love")) {
			color = R.color.inspirador_love_tr;
		} else if (key.equals("kids")) {
			color = R.color.inspirador_kids_tr;
		} else if (key.equals("city")) {
			color = R.color.inspirador_city_tr;
		} 
		
		return color;
	}
	
	/**
	 * Enabled-state button drawable for a category; pairs with getSelectedCategoryDrawableByKey,
	 * which covers the same key set.
	 */
	public static int getEnabledCategoryDrawableByKey(String key) {
		int icon = 0;
		if (key.equals("gastronomy")) {
			icon = R.drawable.button_cat_inspirator_gastronomy;
		} else if (key.equals("disappear")) {
			icon = R.drawable.button_cat_inspirator_disappear;
		} else if (key.equals("friends")) {
			icon = R.drawable.button_cat_inspirator_friends;
		} else if (key.equals("adventure")) {
			icon = R.drawable.button_cat_inspirator_adventure;
		} else if (key.equals("culture")) {
			icon = R.drawable.button_cat_inspirator_culture;
		} else if (key.equals("relax")) {
			icon = R.drawable.button_cat_inspirator_relax;
		} else if (key.equals("love")) {
			icon = R.drawable.button_cat_inspirator_love;
		} else if (key.equals("kids")) {
			icon = R.drawable.button_cat_inspirator_kids;
		} else if (key.equals("city")) {
			icon = R.drawable.button_cat_inspirator_city;
		} else if (key.equals("weekend") || key.equals("all")) {
			icon = R.drawable.button_cat_inspirator_weekend;
		}
		
		return icon;
	}
	
	/**
	 * Selected-state counterpart of getEnabledCategoryDrawableByKey. Any key that has an enabled
	 * drawable there also has a selected one here.
	 */
	public static int getSelectedCategoryDrawableByKey(String key) {
		int icon = 0;
		if (key.equals("gastronomy")) {
			icon = R.drawable.shape_cat_inspirator_gastronomy_selected;
		} else if (key.equals("disappear")) {
			icon = R.drawable.shape_cat_inspirator_disappear_selected;
		} else if (key.equals("friends")) {
			icon = R.drawable.shape_cat_inspirator_friends_selected;
		} else if (key.equals("adventure")) {
			icon = R.drawable.shape_cat_inspirator_adventure_selected;
		} else if (key.equals("culture")) {
			icon = R.drawable.shape_cat_inspirator_culture_selected;
		} else if (key.equals("relax")) {
			icon = R.drawable.shape_cat_inspirator_relax_selected;
		} else if (key.equals("love")) {
			icon = R.drawable.shape_cat_inspirator_love_selected;
		} else if (key.equals("kids")) {
			icon = R.drawable.shape_cat_inspirator_kids_selected;
		} else if (key.equals("city")) {
			icon = R.drawable.shape_cat_inspirator_city_selected;
		} else if (key.equals("weekend") || key.equals("all")) {
			// As in the enabled variant, "all" reuses the weekend selected shape.
			icon = R.drawable.shape_cat_inspirator_weekend_selected;
		}
		
		return icon;
	}
}
