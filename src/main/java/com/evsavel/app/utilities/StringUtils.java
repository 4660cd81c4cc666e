/*
 * Static text helpers for capitalising words, changing the case of a first letter, folding Polish
 * and Spanish accented letters, Gson serialisation and null-or-empty checks.
 */
package com.evsavel.app.utilities;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

public class StringUtils {
	
	/**
	 * Splits on single spaces and capitalises each piece, so "hello  WORLD" becomes "Hello
	 * World". A null target throws inside the try, is logged, and null is returned.
	 */
	public static final String ucwords(String target) {

		try {

			String[] tmp = target.split(" ");

			String out = "";
			for (String t : tmp) {

				out += asUpperCaseFirstChar(t.toLowerCase(Locale.getDefault())) + " ";

			}
			target = out.trim();
			
		} catch(Exception e) {
			Utilities.log("ucwords exception");
		}

		return target;

	}
	

	public static final String asLowerCaseFirstChar(String target) {
		if ((target == null) || (target.length() == 0)) {
			return target;
		}
		return new StringBuilder(target.length())
				.append(Character.toLowerCase(target.charAt(0)))
				.append((target.length() > 1) ? target.substring(1) : "")
				.toString();

	}
	
	/**
	 * Lowercases the rest of the string, so "mIXED" becomes "Mixed", whereas asLowerCaseFirstChar
	 * leaves the rest as it is.
	 */
	public static final String asUpperCaseFirstChar(String target) {
		if ((target == null) || (target.length() == 0)) {
			return target;
		}
		return new StringBuilder(target.length())
				.append(Character.toUpperCase(target.charAt(0)))
				.append((target.length() > 1) ? target.toLowerCase(Locale.getDefault()).substring(1) : "")
				.toString();

	}
	

	/**
	 * Lowercases the whole string first, then swaps each mapped letter one for one, so the length
	 * never changes and unmapped characters stay as they are. For example, "Łódź" becomes "łódź"
	 * and then "lodz". The input must not be null.
	 */
	public static String normalizeText(String in) {
        HashMap<Character,Character> accents = new HashMap<Character,Character>(){
            {
                put('Ą', 'A');
                put('Ę', 'E');
                put('Ć', 'C');
                put('Ł', 'L');
                put('Ń', 'N');
                put('Ó', 'O');
                put('Ś', 'S');
                put('Ż', 'Z');
                put('Ź', 'Z');
                put('ą', 'a');
                put('ę', 'e');
                put('ć', 'c');
                put('ł', 'l');
                put('ń', 'n');
                put('ó', 'o');
                put('ś', 's');
                put('ż', 'z');
                put('ź', 'z');
                put('á', 'a');
                put('é', 'e');
                put('í', 'i');
                put('ó', 'o');
                put('ú', 'u');
                put('Á', 'a');
                put('É', 'e');
                put('Í', 'i');
                put('Ó', 'o');
                put('Ú', 'u');
            }
        };
        char result[] = in.toLowerCase().toCharArray();
        for(int i=0; i < result.length; i++){
            Character c = accents.get(result[i]);
            if(c != null)
                result[i] = c;
        }
        return new String(result);
    }
	

	/**
	 * The object as JSON (Gson), e.g. for a request's payload parameter.
	 */
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * Whether the text is null or has no characters.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}
}
