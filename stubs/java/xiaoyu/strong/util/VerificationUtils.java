/*
 * Accepts 17 digits plus digit or X, a valid non-future birth date and matching check character.
 */
package xiaoyu.strong.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): checks a PRC
 * resident ID number: 18 characters, 17 digits, a valid birth date not in the future at 7-14, and
 * the ISO 7064 MOD 11-2 check character (0-9 or X) last.
 */
public class VerificationUtils {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECKS = "10X98765432";

	public static boolean verify(String idCard) {
		if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			if (format.parse(idCard.substring(6, 14)).after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECKS.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
