/*
 * Converts digit strings to letters and back through LETTERS, where digit d maps to LETTERS[d],
 * and checks numbers against known phone prefixes. Type 2 means six characters and any other type
 * means eleven.
 */
package com.evlevik.widget.woshare.utils;

public class NumberToLetter {
	public static final String[] LETTERS = { "a", "m", "t", "h", "l", "i",
			"n", "k", "@", "*" };
	
	public static final int LETTER_PHONE_NUMBER = 1;
		
	/**电话号码前三位数*/
	public static final String[] mPhoneNumberSegment = {"130","131","132","155","156","186","185"};
	
	/**
	 * Example with type 2: "123450" becomes "mthlia". A non-digit character makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	public static String toLetter(String number, int type) {
		int len = 11;
		if(type==2){
			len=6;
		}
		String letters = "";
		if (number == null || "".equals(number) || number.length() != len) {
			return letters;
		}
		for (int i = 0; i < len; i++) {
			letters += LETTERS[Integer.parseInt(number.substring(i, i + 1))];
		}
		if(letters.length() != len){
			letters = "";
		}
		return letters;
	}

	public static String toNumber(String letters, int type) {
		int len = 11;
		if(type==2){
			len=6;
		}
		String number = "";
		if (letters == null || "".equals(letters) || letters.length() != len) {
			return number;
		}
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < LETTERS.length; j++) {
				if (LETTERS[j].equals(letters.substring(i, i + 1))) {
					number += j;
				}
			}
		}
		
		// A character missing from LETTERS adds no digit, which leaves the result short, so the
		// whole result is cleared to empty.
		if(number.length() != len){
			number = "";
		}
		
		return number;
	}
	
	/**
	 *<b>功能：</b>验证手机号码<br/>
	 *@param value
	 *@return true 号码以已知号段开头 ,false 不是
	 */
	public static boolean Validate(String value){
		boolean isPass = false;
		for(int i = 0 ; i < mPhoneNumberSegment.length;i++){
			// The value needs more than three characters, so a bare prefix such as "130" fails,
			// and so does null.
			if(value != null && value.length()>3 && value.startsWith(mPhoneNumberSegment[i])){
				isPass = true;
				break;
			}
		}
		return isPass;
	}
}
