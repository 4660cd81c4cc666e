/*
 * Checked exception that carries only a message string.
 */
package com.evsavel.app.Exceptions;

public class MalformedJsonException extends Exception {

	private static final long	serialVersionUID	= 1L;

	public MalformedJsonException(String msg) {
		super(msg);
	}

}
