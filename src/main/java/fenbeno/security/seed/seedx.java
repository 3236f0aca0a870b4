package fenbeno.security.seed;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Pack;

/**
 * SEED 블록 암호 (RFC 4269), 16바이트 블록 단위
 * 암복호화는 BouncyCastle SEEDEngine 이 처리한다.
 */
public class seedx {

	/**
	 * 사용자 키(16바이트)를 라운드 키 배열 앞 4칸에 보관
	 * @param pdwRoundKey - 라운드 키 배열
	 * @param pbUserKey - 사용자 키
	 */
	public static void SeedRoundKey(int[] pdwRoundKey, byte[] pbUserKey) {
		// Only the raw user key is packed, big-endian, into the first four ints; no round keys are
		// expanded here.
		Pack.bigEndianToInt(pbUserKey, 0, pdwRoundKey, 0, 4);
	}

	/**
	 * 16바이트 블록 암호화
	 * @param pbData - 평문 블록
	 * @param pdwRoundKey - 라운드 키
	 * @param pbCipher - 암호문 블록
	 */
	public static void SeedEncrypt(byte[] pbData, int[] pdwRoundKey, byte[] pbCipher) {
		processBlock(true, pbData, pdwRoundKey, pbCipher);
	}

	/**
	 * 16바이트 블록 복호화
	 * @param pbCipher - 암호문 블록
	 * @param pdwRoundKey - 라운드 키
	 * @param pbData - 평문 블록
	 */
	public static void SeedDecrypt(byte[] pbCipher, int[] pdwRoundKey, byte[] pbData) {
		processBlock(false, pbCipher, pdwRoundKey, pbData);
	}

	private static void processBlock(boolean encrypt, byte[] in, int[] pdwRoundKey, byte[] out) {
		byte[] key = new byte[16];
		// Each call rebuilds the 16 key bytes and a fresh engine, so calls share no state.
		Pack.intToBigEndian(pdwRoundKey, 0, 4, key, 0);
		SEEDEngine engine = new SEEDEngine();
		engine.init(encrypt, new KeyParameter(key));
		// Exactly one 16-byte block at offset 0; shorter arrays make the engine throw.
		engine.processBlock(in, 0, out, 0);
	}
}
