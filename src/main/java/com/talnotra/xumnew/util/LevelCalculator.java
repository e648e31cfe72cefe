/*
 * Maps a point total to a level from 1 to 8 using fixed thresholds.
 */
package com.talnotra.xumnew.util;

public class LevelCalculator {

	/**
	 * 	根据用户的积分来计算用户的级别
	 * @param points		用户积分
	 */
	public static int getLevel(int points) {
		// Each bound is exclusive: 499 gives 2 and 500 gives 3; negative totals give 1, and 10500
		// or more gives 8.
		return points < 100 ? 1 : (
				points < 500 ? 2 : (
						points < 1500 ? 3 : (
								points < 3000 ? 4 : (
										points < 5000 ? 5 : (
												points < 7500 ? 6 :(
														points < 10500 ? 7 : 8
												)
										)
								)
						)
				)
		);
	}
}
