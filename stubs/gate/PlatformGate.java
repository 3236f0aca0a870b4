/*
 * 플랫폼 게이트 대역 (stand-in): 실제 플랫폼을 대신하여 이 머신에서 PClient 의 요청을 처리한다.
 * 테스트와 예제용이며 실제 플랫폼이 아니다. 프로세스 하나가 호스트(A 또는 B) 하나를 대신한다.
 *
 * 실행: PlatformGate <port> <keys.json>  (keys.json : RDM_KEY -> 사용자 데이터 object)
 */
package gate;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PlatformGate {
	private final JSONObject keys;
	private final Map<String, String> status = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	/**
	 * @param port - 수신 포트 (0 이면 빈 포트)
	 * @param keysFile - 발급된 RDM_KEY 파일
	 */
	public PlatformGate(int port, String keysFile) throws Exception {
		InputStreamReader reader = new InputStreamReader(new FileInputStream(keysFile), "UTF-8");
		keys = (JSONObject) new JSONParser().parse(reader);
		reader.close();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/fenbeNoGate", this::gate);
		server.createContext("/ByPass", this::byPass);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** 인증 상태 (PROC_STAT) */
	public String getStatus(String rdmKey) {
		return status.get(rdmKey);
	}

	public void stop() {
		server.stop(0);
	}

	/** fenbeNoGate : 인증 Key 검증(t003), 인증 상태 변경(t004) */
	private void gate(HttpExchange ex) throws IOException {
		JSONObject res = new JSONObject();
		try {
			JSONObject head = (JSONObject) new JSONParser().parse(jsonData(ex));
			JSONObject reqData = (JSONObject) head.get("_req_data");
			String rdmKey = (String) reqData.get("RDM_KEY");
			Object tranCd = head.get("_tran_cd");
			if ("wac_1001_01_t003".equals(tranCd) && keys.containsKey(rdmKey)) {
				JSONObject item = new JSONObject();
				item.put("USER_DATA", ((JSONObject) keys.get(rdmKey)).toJSONString());
				JSONArray resData = new JSONArray();
				resData.add(item);
				res.put("_res_cd", "0000");
				res.put("_res_data", resData);
			} else if ("wac_1001_01_t003".equals(tranCd)) {
				res.put("_res_cd", "9001");
				res.put("_res_msg", "등록되지 않은 인증키입니다.");
			} else if ("wac_1001_01_t004".equals(tranCd)) {
				status.put(rdmKey, (String) reqData.get("PROC_STAT"));
				System.out.println("[gate:" + getPort() + "] RDM_KEY " + rdmKey + " PROC_STAT=" + reqData.get("PROC_STAT"));
				res.put("_res_cd", "0000");
			} else {
				res.put("_res_cd", "9002");
				res.put("_res_msg", "알 수 없는 전문입니다: " + tranCd);
			}
		} catch (Exception e) {
			res.put("_res_cd", "9999");
			res.put("_res_msg", e.toString());
		}
		reply(ex, res.toJSONString());
	}

	/** ByPass : 헤더/푸터 HTML, 그 외 전문은 REQ_DATA 를 그대로 반환 */
	private void byPass(HttpExchange ex) throws IOException {
		JSONObject res = new JSONObject();
		try {
			JSONObject req = (JSONObject) new JSONParser().parse(URLDecoder.decode(jsonData(ex), "UTF-8"));
			Map reqData = (Map) req.get("REQ_DATA");
			String tranNo = (String) req.get("TRAN_NO");
			Object item = reqData;
			if ("contents_top".equals(tranNo) || "contents_top_to_cnts_idnt_id".equals(tranNo)) {
				String html = "<div class=\"header\">" + req.get("CNTS_NM") + " | " + req.get("USER_ID");
				if ("contents_top_to_cnts_idnt_id".equals(tranNo)) {
					html += " | " + req.get("CNTS_IDNT_ID");
				}
				item = html(html + "</div>");
			} else if ("contents_bottom".equals(tranNo)) {
				Object cd = reqData.get("CUST_CNTR_DV_CD");
				item = html("<div class=\"footer\">고객센터" + (cd == null ? "" : " " + cd) + "</div>");
			}
			JSONArray respData = new JSONArray();
			respData.add(item);
			res.put("RSLT_CD", "0000");
			res.put("RESP_DATA", respData);
		} catch (Exception e) {
			res.put("RSLT_CD", "9999");
			res.put("RSLT_MSG", e.toString());
		}
		reply(ex, URLEncoder.encode(res.toJSONString(), "UTF-8"));
	}

	private static JSONObject html(String html) {
		JSONObject item = new JSONObject();
		item.put("HTML", html);
		return item;
	}

	/** form 본문의 JSONData 값 (한 번 URL 디코딩) */
	private static String jsonData(HttpExchange ex) throws IOException {
		InputStream is = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) != -1;) {
			body.write(buf, 0, n);
		}
		for (String field : new String(body.toByteArray(), "UTF-8").split("&")) {
			if (field.startsWith("JSONData=")) {
				return URLDecoder.decode(field.substring("JSONData=".length()), "UTF-8");
			}
		}
		return "";
	}

	private static void reply(HttpExchange ex, String text) throws IOException {
		byte[] out = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	public static void main(String[] args) throws Exception {
		PlatformGate gate = new PlatformGate(Integer.parseInt(args[0]), args[1]);
		System.out.println("platform gate stand-in on http://localhost:" + gate.getPort() + " (" + args[1] + ")");
	}
}
