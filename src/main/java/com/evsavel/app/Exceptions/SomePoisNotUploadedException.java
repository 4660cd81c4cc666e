/*
 * Checked exception that carries only a message string.
 */
package com.evsavel.app.Exceptions;

public class SomePoisNotUploadedException extends Exception {

	private static final long	serialVersionUID	= 1L;

	public SomePoisNotUploadedException(String msg) {
		super(msg);
	}

}
