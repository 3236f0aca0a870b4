package fenbeno.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 문자열 처리 보조
 */
public class StringUtil {

	/**
	 * null, 빈 문자열, 공백만 있는 문자열 여부
	 * @param str - 검사할 문자열
	 * @return boolean
	 */
	public static boolean isBlank(String str) {
		// Null is checked first so trim never runs on null.
		return str == null || str.trim().isEmpty();
	}

	/**
	 * 예외의 stack trace 를 문자열로 변환
	 * @param e - 예외
	 * @return String
	 */
	public static String traceToString(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
