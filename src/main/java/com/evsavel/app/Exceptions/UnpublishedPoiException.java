/*
 * Checked exception that carries only a message string.
 */
package com.evsavel.app.Exceptions;

public class UnpublishedPoiException extends Exception {

	private static final long	serialVersionUID	= 1L;

	public UnpublishedPoiException(String msg) {
		super(msg);
	}

}
