package fenbeno.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 외부(플랫폼) HTTP 통신 보조
 */
public class ExternalConnectUtil {
	/**
	 * Milliseconds: 10 s to connect, 30 s allowed between reads.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * params 를 url 에 POST (application/x-www-form-urlencoded) 하고 응답 본문을 반환
	 * @param url - 요청 URL
	 * @param params - 인코딩된 form 본문 (JSONData=...)
	 * @param protocol - http / https (url 의 scheme 과 같음)
	 * @param charset - 요청/응답 charset
	 * @return String - 응답 본문
	 * @throws Exception - SocketTimeoutException, UnknownHostException 등
	 */
	public static String connect(String url, String params, String protocol, String charset) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			OutputStream os = conn.getOutputStream();
			// The body is encoded with the same charset named in Content-Type.
			os.write(params.getBytes(charset));
			os.close();

			// For a status of 400 or above, getInputStream throws IOException, so such a response
			// body is not returned.
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			is.close();
			return new String(body.toByteArray(), charset);
		} finally {
			// disconnect runs on every exit, including when a write or read throws.
			conn.disconnect();
		}
	}
}
