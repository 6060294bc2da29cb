package com.obnerel.commonsurport.MyException;

/**
 * A request could not be built, sent or read.
 */
public class AndroidHttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public AndroidHttpException(String message) {
		super(message);
	}

	public AndroidHttpException(Throwable cause) {
		super(cause);
	}
}
