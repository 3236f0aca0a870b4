package fenbeno.security.md5;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 인코딩 보조
 */
public class Md5 {

	/**
	 * MD5 인코딩
	 * @param str - 원본 문자열 (UTF-8)
	 * @return String - 소문자 16진수 32자리
	 */
	public static String encoding(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest positive, and %032x restores the leading zero digits a
			// small value would drop.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
