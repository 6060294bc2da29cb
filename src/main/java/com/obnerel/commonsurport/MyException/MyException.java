/*
 * Checked exception whose constructor also logs its message at error level through MLog under the
 * "MyException" tag the moment it is created.
 */
package com.obnerel.commonsurport.MyException;

import com.obnerel.commonsurport.MLog;

/**
 * 自定义异常
 * 
 */
public class MyException extends Exception {
	
	private static final String TAG = "MyException";
	
	private static final long serialVersionUID = 1L;

	public MyException(String resume)
    {
        super(resume);
        MLog.e(TAG,"MyException "+resume);
    }
}
