package com.obnerel.commonsurport.MyException;

/**
 * The server answered, but not with a usable result.
 */
public class AndroidServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public AndroidServerException(String message) {
		super(message);
	}
}
