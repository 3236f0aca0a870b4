package fenbeno.security.seed;

import net.iharder.Base64;

/**
 * Key state lives in static fields shared by every call, so each public entry point is
 * synchronized and sets pbUserKey before encrypting or decrypting.
 */
public class CryptoSeed {
    private static byte[] pbUserKey;
    private static int[] pdwRoundKey = new int[32];

    /**
     * SEED 암호화
     * @param text - 단문 내용
     * @param key - 암호화 키
     * @param charSet - charset
     * @return String
     * @throws Exception
     */
    public static synchronized String encoding(String text, String key, String charSet) throws Exception {
        // The key is cut or zero-padded to exactly 16 bytes, so bytes past the 16th have no
        // effect.
        pbUserKey = fixlength(0, 16, key, (char) 0).getBytes();
        return seedEncrypt(text, charSet);
    }

    public static synchronized String encoding(String text, String charSet) throws Exception {
        pbUserKey = fixlength(0, 16, "", (char) 0).getBytes();
        return seedEncrypt(text, charSet);
    }

    /**
     * SEED 복호화
     * @param text - 암호문
     * @param key - 복호화 키
     * @param charSet - charset
     * @return String
     * @throws Exception
     */
    public static synchronized String decoding(String text, String key, String charSet) throws Exception {
        pbUserKey = fixlength(0, 16, key, (char) 0).getBytes();
        return seedDecrypt(text, charSet);
    }

    public static synchronized String decoding(String text, String charSet) throws Exception {
        pbUserKey = fixlength(0, 16, "", (char) 0).getBytes();
        return seedDecrypt(text, charSet);
    }

    /**
     * 사용자 키로 라운드 키 생성
     * @return int[]
     */
    private static int[] getRoundKey() {
        // The round key is rebuilt from pbUserKey on every call, so it always matches the key set
        // by the current public call.
        seedx.SeedRoundKey(pdwRoundKey, pbUserKey);
        return pdwRoundKey;
    }

    /**
     * SEED 암호화
     * @param txt - 암호화할 내용
     * @param charSet - charset
     * @return String
     * @throws Exception
     */
    private static String seedEncrypt(String txt, String charSet) throws Exception {
        try {

            String strenc = txt;
            int max = 0;
            // 16바이트 블록 단위가 되도록 공백으로 채움
            if ((strenc.getBytes(charSet).length % 16) != 0) {
                max = 16 - (strenc.getBytes(charSet).length % 16);
            }
            for (int i = 0; i < max; i++) {
                strenc += " ";
            }
            int size = strenc.getBytes(charSet).length;

            byte[] pbData = strenc.getBytes(charSet);
            byte[] pbCipher = new byte[16];
            // One row per 16-byte block; size is a multiple of 16 here after padding.
            byte[][] reData = new byte[size / 16][16];
            byte[] reCipher = new byte[size];

            for (int i = 0; i < size; i++) {
                reData[i / 16][i % 16] = pbData[i];
            }

            int rf = 0;
            for (int i = 0; i < reData.length; i++) {
                seedx.SeedEncrypt(reData[i], getRoundKey(), pbCipher);
                for (int j = 0; j < pbCipher.length; j++) {
                    reCipher[rf++] = pbCipher[j];
                }
            }
            return Base64.encodeBytes(reCipher);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * SEED 복호화
     * @param enChar - 복호화할 내용
     * @param charSet - charset
     * @return String
     * @throws Exception
     */
    private static String seedDecrypt(String enChar, String charSet) throws Exception {
        try {

            // The decoded length must be a multiple of 16, otherwise the copy loop below runs past
            // the last row and throws ArrayIndexOutOfBoundsException.
            byte[] reCipher = Base64.decode(enChar);
            int size = reCipher.length;
            byte[] pbPlain = new byte[16];
            byte[][] reData = new byte[size / 16][16];
            byte[] rePlain = new byte[size];
            for (int i = 0; i < size; i++) {
                reData[i / 16][i % 16] = reCipher[i];
            }

            int rf = 0;
            for (int i = 0; i < reData.length; i++) {
                seedx.SeedDecrypt(reData[i], getRoundKey(), pbPlain);
                for (int j = 0; j < pbPlain.length; j++) {
                    rePlain[rf++] = pbPlain[j];
                }
            }
            // The spaces added on encryption are not stripped, so the result keeps them.
            return new String(rePlain, charSet);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *
     * @param kind - 0 : 좌측 정렬(left align), 1 : 우측 정렬(right align)
     * @param outLen - 출력 문자열의 길이
     * @param str - 원본 문자열
     * @param fillCh - 공백문자 char
     * @return String - 변경된 문자열
     */
    private static String fixlength(int kind, int outLen, String str, char fillCh) {
        byte[] temp = new byte[outLen];
        int i;

        for (i = 0; i < outLen; i++) {
            temp[i] = (byte) fillCh;
        }
        // Null or blank str leaves the output made only of fillCh.
        if (str == null || str.trim().equals("") || str.equals(null)) {
        } else {
            // This and the final new String use the platform default charset, not the charSet
            // passed for the data.
            byte[] input = str.getBytes();
            int inLen = input.length;
            if (inLen > outLen)
                inLen = outLen;

            if (kind == 1) {
                int j = 0;
                for (i = outLen - inLen; i < outLen; i++, j++) {
                    temp[i] = input[j];
                }
            } else {
                for (i = 0; i < inLen; i++) {
                    temp[i] = input[i];
                }
            }
        }

        return new String(temp, 0, outLen);
    }
}
