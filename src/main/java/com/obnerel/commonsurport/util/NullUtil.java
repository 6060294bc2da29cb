package com.obnerel.commonsurport.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty tests. The text "null" is a value here; callers test for it themselves.
 */
public class NullUtil {

	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNull(Object[] arr) {
		return arr == null || arr.length == 0;
	}

	public static boolean isNull(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNull(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}
}
