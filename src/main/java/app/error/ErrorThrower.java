package app.error;

import com.obnerel.commonsurport.MyException.AndroidHttpException;

/**
 * Turns any failure met during a request into the one checked exception callers catch.
 */
public class ErrorThrower {

	public static void throwHttpException(Exception e) throws AndroidHttpException {
		throw new AndroidHttpException(e);
	}
}
