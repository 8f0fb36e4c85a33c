/*
 * Converts text to Hanyu pinyin with pinyin4j, using one shared format: lowercase, no tone marks,
 * and ü written as v. Only chars in U+4E00–U+9FA5 are converted; every other char is copied as is.
 * For a polyphonic char the first reading pinyin4j returns is used. The methods give an index
 * letter, initials, full spelling, or spelling per char.
 */
package com.evlevik.widget.woshare.message.contact;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinYinUtil {
	
	/**
	 * Public and mutable, and shared by every method here, so changing it changes all their
	 * output.
	 */
	public static HanyuPinyinOutputFormat format = null;
	static {
		if (format == null) {
			format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			format.setVCharType(HanyuPinyinVCharType.WITH_V);
		}
	}

	public static String getStrFirstSpell(String chinese) {
		  char[] param  = chinese.trim().toCharArray();
		  int value = param.length;
		  StringBuilder pinyin = new StringBuilder();
		  if (value > 0) {
			 
			  try {
				  if(Character.toString(param[0])
					 				.matches("[\\u4E00-\\u9FA5]+")){  					  
						  String[] temp = PinyinHelper.toHanyuPinyinStringArray(
								  param[0], format);
						  if (temp != null && temp.length > 0) {
							  pinyin.append(temp[0].charAt(0));	
						  }		
				  } else{
					  pinyin.append(Character.toString(param[0]));		  
				  }
			  } catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
		  }
		  param = null;
		  // The pattern matches exactly one char, so only a one-char letter or digit is kept.
		  return pinyin.toString().toUpperCase().matches("[0-9a-zA-Z]")?
				  pinyin.toString().toUpperCase(): "#";
	}
	
	
	public static String cn2FirstSpell(String chinese) {
		  char[] param  = chinese.trim().toCharArray();
		  int value = param.length;
		  StringBuilder pinyin = new StringBuilder();
		  // Appends the initial of each Chinese char and every other char unchanged. For example,
		  // "王a1" gives "wa1". A format exception stops the loop and returns what was built so
		  // far.
		  for (int i = 0; i < value; i++) {
			 
			  try {
				  if(Character.toString(param[i])
					 				.matches("[\\u4E00-\\u9FA5]+")){  					  
						  String[] temp = PinyinHelper.toHanyuPinyinStringArray(
								  param[i], format);
						  if (temp != null && temp.length > 0) {
							  pinyin.append(temp[0].charAt(0));	
						  }		
				  } else{
					  pinyin.append(Character.toString(param[i]));		  
				  }
			  } catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
					break;
				}
		  }
		  param = null;
		  return pinyin.toString();
	}
	
	/**
	 * Like cn2FirstSpell but appends whole syllables, so "中国" gives "zhongguo".
	 */
	public static String cn2Spell(String chinese) {
		  char[] param  = chinese.trim().toCharArray();
		  int value = param.length;
		  StringBuilder pinyin = new StringBuilder();
		  for (int i = 0; i < value; i++) {
			 
			  try {
				  if(Character.toString(param[i])
					 				.matches("[\\u4E00-\\u9FA5]+")){  					  
						  String[] temp = PinyinHelper.toHanyuPinyinStringArray(
								  param[i], format);
						  if (temp != null && temp.length > 0) {
							  pinyin.append(temp[0]);	
						  }		
				  } else{
					  pinyin.append(Character.toString(param[i]));		  
				  }
			  } catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
					break;
				}
		  }
		  param = null;
		  return pinyin.toString();
	}
	
	public static String[] cn2SpellArray(String chinese) {
		// Has one slot per UTF-16 char of the trimmed text. Each slot holds cn2Spell of that char
		// lowercased.
		String[] pinyin = new String[chinese.trim().length()];
		char[] param  = chinese.trim().toCharArray();
		int value = param.length;
		for (int i = 0; i < value ; i++) {
			pinyin[i]=cn2Spell(Character.toString(param[i]).toLowerCase());
		}
		param = null;
		return pinyin;
	}
}
