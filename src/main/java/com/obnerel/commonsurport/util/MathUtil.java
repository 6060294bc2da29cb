/*
 * Random ints from one shared Random; n must be positive or nextInt throws.
 */
package com.obnerel.commonsurport.util;

import java.util.Random;

public class MathUtil {

	private static final Random RANDOM = new Random();

	/**
	 * A value in [0, n).
	 */
	public static int getRandomInt(int n) {
		return RANDOM.nextInt(n);
	}
}
