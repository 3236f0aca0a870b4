package fenbeno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import fenbeno.security.seed.CryptoSeed;

public class SeedManagerTest {

	@Test
	public void getKeyIsMd5OfPrefixAndSuffix() {
		assertEquals("95b3099f20751d24db0090e7b3324a40", SeedManager.getKey("abc"));
	}

	@Test
	public void zeroKeyEncodingMatchesRfc4269() throws Exception {
		String block = "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f";
		assertEquals("XrrG4AVOFmgZr/HMbTRs2w==", CryptoSeed.encoding(block, "UTF-8"));
	}

	@Test
	public void encryptThenDecryptGivesPaddedText() {
		String key = SeedManager.getKey("provider");
		String text = "안녕하세요 SEED";	// UTF-8 20바이트 -> 공백 12개로 32바이트
		String encrypted = SeedManager.encrypt(key, text);
		assertEquals(text + "            ", SeedManager.decrypt(key, encrypted));
	}

	@Test
	public void twoThreadsWithTwoKeysKeepTheirOwnKey() throws Exception {
		final String text = "동시에 암호화하는 긴 문장입니다. 여러 블록에 걸칩니다. 0123456789abcdef";
		final String[] keys = { SeedManager.getKey("a"), SeedManager.getKey("b") };
		final String[] expected = { SeedManager.encrypt(keys[0], text), SeedManager.encrypt(keys[1], text) };
		final boolean[] wrong = new boolean[2];
		Thread[] threads = new Thread[2];
		for (int t = 0; t < 2; t++) {
			final int n = t;
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 2000 && !wrong[n]; i++) {
						wrong[n] = !expected[n].equals(SeedManager.encrypt(keys[n], text));
					}
				}
			};
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertFalse(wrong[0] || wrong[1]);
	}

	@Test
	public void decryptOfNonBase64GivesEmpty() {
		assertEquals("", SeedManager.decrypt(SeedManager.getKey("abc"), "not base64 !"));
	}
}
