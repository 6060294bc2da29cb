package com.obnerel.commonsurport.MyException;

/**
 * A cache file could not be located or read.
 */
public class AndroidCacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public AndroidCacheException(String message) {
		super(message);
	}
}
