/*
 * Converts text to pinyin character by character with pinyin4j.
 */
package com.zalridex.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

	/**
	 * The upper-case pinyin of a name without tones, e.g. "成都市" gives "CHENGDUSHI"; other characters
	 * stay as they are.
	 */
	public static String getPinyin(String name) {
		// A fresh format on each call; upper case without tones makes every reading plain letters.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder pinyin = new StringBuilder();
		for (char c : name.toCharArray()) {
			try {
				String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
				// A character with several readings adds only the first; null means the character
				// has no pinyin, as for digits or Latin letters, and it is kept unchanged.
				pinyin.append(readings == null ? String.valueOf(c) : readings[0]);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// Raised only for an invalid case and tone combination; the character is then kept
				// as it is.
				pinyin.append(c);
			}
		}
		return pinyin.toString();
	}
}
