/*
 * Spreads a table of display names over three lists keyed MAX, MID and MIN, and a weighted random
 * draw picks each name's list. Each row is visited once, in random order. A full list passes the
 * name on to another list, and names are padded with spaces before they are stored.
 */
package com.evlevik.widget.woshare.settting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public class RandomThanks {

	/**
	 * Each row is a display string and three integer weights; getNames reads only the first two,
	 * as upper bounds of a draw from 0 to 99.
	 */
	public static final Object[][] THANKS_NAMES = {
			{ "张晨", 20, 30, 50 }, 
			{ "王子安", 20, 30, 50 },
			{ "赵宇航", 20, 30, 50 }, { "孙浩", 20, 30, 50 },
			{ "吴思远", 20, 30, 50 }, { "钱博然", 20, 30, 50 },
			{ "马雨轩", 20, 30, 50 }, { "@朱琪", 20, 30, 50 },
			{ "林欣", 20, 30, 50 }, { "郭睿", 20, 30, 50 },
			{ "宋佳怡", 20, 30, 50 }, { "唐泽宇", 20, 30, 50 },
			{ "许晓东", 20, 30, 50 }, { "@韩亦舟", 0, 0, 100 },
			{ "@冯书语",
					20, 30, 50 }, { "邓子涵", 20, 30, 50 },
			{ "曹阳", 20, 30, 50 }, { "@彭晋安", 20, 30, 50 },
			{ "@曾一鸣", 20, 30, 50 }, { "@萧远航", 20, 30, 50 },
			{ "邓子涵", 20, 30, 50 }, { "@田思睿_lucas", 0, 0, 100 },
			{ "董悦", 20, 30, 50 }, { "潘辰", 20, 30, 50 }, { "蔡宁", 20, 30, 50 },
			{ "蒋天佑", 20, 30, 50 }, { "余昊", 20, 30, 50 }, { "杜航", 20, 30, 50 }

	};

	/**
	 * 
	 * @param s
	 * @return hashmap 包含三种集合 MAX MID MIN
	 */
	public static HashMap<String, ArrayList<String>> getNames(
			final Object[][] s) {

		HashMap<String, ArrayList<String>> data = new HashMap<String, ArrayList<String>>();

		HashSet<Integer> randoms = new HashSet<Integer>();
		ArrayList<String> maxList = new ArrayList<String>();
		ArrayList<String> midList = new ArrayList<String>();
		ArrayList<String> minList = new ArrayList<String>();
		Random randomNumber = new Random();

		for (int i = 0; i < s.length; i++) {

			int index = randomNumber.nextInt(s.length);

			// A repeated index undoes the loop step and draws again, so the loop ends once every
			// row index has been drawn. Rows with the same text both appear.
			if (!randoms.add(index)) {
				i--;
			} else {
				int random = randomNumber.nextInt(100);

				int max = (Integer) s[index][1];
				int mid = (Integer) s[index][2];

				// With weights 20 and 30, draws 0 to 20 pick MAX, 21 to 50 pick MID and 51 to 99
				// pick MIN. With weights 0 and 0, only a draw of 0 picks MAX.
				if (random <= max) {

					if (maxList.size() < 4) {
						maxList.add(length4String((String) s[index][0]));
					} else if (midList.size() < 8) {
						midList.add(length4String((String) s[index][0]));
					} else {
						minList.add(length4String((String) s[index][0]));
					}

				} else if (random <= max + mid && random > max) {
					if (midList.size() < 8) {
						midList.add(length4String((String) s[index][0]));
					} else if (minList.size() < 4) {
						minList.add(length4String((String) s[index][0]));
					} else {

						maxList.add(length4String((String) s[index][0]));
					}
				} else if (random > max + mid) {
					if (minList.size() < 4) {
						minList.add(length4String((String) s[index][0]));
					} else if (midList.size() < 8) {
						midList.add(length4String((String) s[index][0]));
					} else {
						maxList.add(length4String((String) s[index][0]));
					}
				}
			}
		}

		if (minList.size() < 4) {

			minList.add("");

		}
		if (maxList.size() < 4) {

			maxList.add("");

		}
		if (midList.size() < 8) {

			midList.add("");
		}
		data.put("MAX", maxList);
		data.put("MID", midList);
		data.put("MIN", minList);

		return data;
	}

	/**
	 * Adds two spaces on each side of a 3-character string and three spaces on each side of a
	 * 2-character string; other lengths pass unchanged.
	 */
	private static String length4String(String str) {
		if (str.length() == 3) {
			str = "  " + str + "  ";
		} else if (str.length() == 2) {
			str = "   " + str + "   ";
		}
		return str;
	}
}
