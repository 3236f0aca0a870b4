package fenbeno.util;

import fenbeno.security.md5.Md5;
import fenbeno.security.seed.CryptoSeed;

/**
 * Seed 암복호화 메소드 보조
 */
public class SeedManager {
	public static String SUFFIX = "FenbeNo";

	/**
	 * Seed 키 값 생성 헬퍼 메소드
	 * @param prefix - 키 값
	 * @return String - md5 encode 문자열
	 */
	public static String getKey(String prefix) {
		// For prefix "abc" the key is the Md5 encoding of "abc_FenbeNo".
		String strKey = prefix + "_" + SUFFIX;
		return Md5.encoding(strKey);
	}

	/**
	 * Seed 암호화 헬퍼 메소드(Encrypt Key, Data)
	 * @param encryptKey - encrypt key
	 * @param encrypt - 암호화할 text
	 * @return String
	 */
	public static String encrypt(String encryptKey, String encrypt) {
		String strEncData = "";
		
		// Any exception is printed and swallowed, and the caller gets "".
		try {
			strEncData = CryptoSeed.encoding(encrypt, encryptKey, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strEncData;
	}
	
	/**
	 * Seed 복호화 헬퍼 메소드(Decrypt Key, Data)
	 * @param decryptKey - decrypt key
	 * @param decrypt - 복호화할 text
	 * @return String
	 */
	public static String decrypt(String decryptKey, String decrypt) {
		String strDecData = "";
		// On failure the caller gets "" rather than an exception.
		try {
			strDecData = CryptoSeed.decoding(decrypt, decryptKey, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strDecData;
	}
}
