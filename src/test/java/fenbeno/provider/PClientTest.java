/*
 * Runs PClient against two local gate servers, one per platform host. Both are started once on
 * free ports, and their addresses go into system properties before any PClient is built. Each test
 * builds clients on a shared mock request, so the session a client fills can be read back or
 * handed to a later request. The cases cover A and B keys, an unknown key, an unreachable host,
 * relaying request data with tranByPass, and header and footer HTML.
 */
package fenbeno.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import fenbeno.cmo.UserData;
import gate.PlatformGate;

public class PClientTest {
	/**
	 * The keys differ in their first letter; the B-key test expects that letter to decide which
	 * gate is called and the PF_HOST_TYPE that is reported.
	 */
	private static final String A_KEY = "A2026121200000001";
	private static final String B_KEY = "B2026121200000000000000000000000000001";
	private static PlatformGate gateA;
	private static PlatformGate gateB;

	/**
	 * JUnit 4 makes a new instance for each test method, so each test starts with a fresh request
	 * and no session.
	 */
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	@BeforeClass
	public static void startGates() throws Exception {
		// Port 0 lets the system pick a free port; the key files are opened relative to the
		// working directory.
		gateA = new PlatformGate(0, "stubs/keys-a.json");
		gateB = new PlatformGate(0, "stubs/keys-b.json");
		System.setProperty("fenbeno.AplatFormHost", "http://localhost:" + gateA.getPort());
		System.setProperty("fenbeno.AplatFormProtocol", "http");
		System.setProperty("fenbeno.BplatFormHost", "http://localhost:" + gateB.getPort());
		System.setProperty("fenbeno.BplatFormProtocol", "http");
	}

	@AfterClass
	public static void stopGates() {
		gateA.stop();
		gateB.stop();
	}

	private PClient client() {
		return new PClient(request, new MockHttpServletResponse());
	}

	@Test
	public void keyVaildateWithAKeyKeepsUserInSession() {
		PClient client = client();
		assertTrue(client.keyVaildate(A_KEY));
		assertTrue(client.check());
		assertEquals("0000", client.errorTrace().get("CODE"));

		Map<String, Object> user = client.fnParse();
		assertEquals("A", user.get("PF_HOST_TYPE"));
		assertEquals("hong", user.get("USER_ID"));
		assertEquals("전자세금계산서", user.get("CNTS_NM"));
		assertEquals(2, ((List) user.get("BSUN_REC")).size());
		// A status of "1" on gate A shows that a PROC_STAT change was sent after the key was
		// accepted.
		assertEquals("1", gateA.getStatus(A_KEY));

		// The gate sends USER_DATA as a JSON string, yet here it is read as a JSONObject, so the
		// test expects PClient to parse it before storing it in the session.
		UserData ud = (UserData) request.getSession().getAttribute("PROVIDER_USER_DATA");
		JSONObject json = (JSONObject) ud.getUserData().get("USER_DATA");
		assertEquals("PTL01", json.get("PTL_ID"));
		assertEquals("A 포털", json.get("PTL_NM"));
		assertEquals("홍길동", json.get("USER_NM"));
	}

	@Test
	public void keyVaildateWithBKeyReachesBHostAlone() {
		PClient client = client();
		assertTrue(client.keyVaildate(B_KEY));
		assertEquals("B", client.fnParse().get("PF_HOST_TYPE"));
		assertEquals("1", gateB.getStatus(B_KEY));
		// null from gate A proves that the B key caused no status call there.
		assertNull(gateA.getStatus(B_KEY));
	}

	@Test
	public void unknownKeyGivesGateCodeAndMessage() {
		PClient client = client();
		assertFalse(client.keyVaildate("A2026121299999999"));
		assertFalse(client.check());
		Map<String, String> error = client.errorTrace();
		// The gate's own code and message are expected to pass through errorTrace unchanged.
		assertEquals("9001", error.get("CODE"));
		assertEquals("등록되지 않은 인증키입니다.", error.get("MESSAGE"));
	}

	@Test
	public void noPlatformListeningGivesWAE00009() throws Exception {
		// Binding and then closing a socket leaves a port that is very likely unused, so the
		// connection is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String host = System.getProperty("fenbeno.AplatFormHost");
		System.setProperty("fenbeno.AplatFormHost", "http://localhost:" + closed.getLocalPort());
		PClient client = client();
		// The host is restored before keyVaildate, so the test relies on PClient reading the host
		// when it is built; restoring right away keeps later tests pointed at gate A.
		System.setProperty("fenbeno.AplatFormHost", host);

		assertFalse(client.keyVaildate(A_KEY));
		Map<String, String> error = client.errorTrace();
		assertEquals("WAE00009", error.get("CODE"));
		assertNotNull(error.get("ERROR_TRACE"));
	}

	@Test
	public void tranByPassRelaysRequestDataInSession() {
		assertTrue(client().keyVaildate(A_KEY));
		// 같은 세션의 다음 요청
		MockHttpServletRequest next = new MockHttpServletRequest();
		// Sharing the session stands for a later request from the same user, whose data tranByPass
		// reads from that session.
		next.setSession(request.getSession());
		PClient client = new PClient(next, new MockHttpServletResponse());

		Map fields = new HashMap();
		fields.put("AMT", "1000");
		Map reqData = new HashMap();
		reqData.put("REQ_DATA", fields);
		Map result = client.tranByPass("ORDER_01", reqData);
		assertEquals("0000", result.get("RSLT_CD"));
		// For transaction numbers other than header and footer, the gate echoes REQ_DATA back as
		// the first RESP_DATA item.
		assertEquals(fields, ((List) result.get("RESP_DATA")).get(0));

		Map userData = new HashMap();
		userData.put("USER_ID", "hong");
		// The three-argument form takes user data explicitly, and the test expects PF_HOST_TYPE to
		// be added to that map.
		assertEquals("0000", client.tranByPass("ORDER_01", userData, reqData).get("RSLT_CD"));
		assertEquals("A", userData.get("PF_HOST_TYPE"));

		assertEquals(PClient.TRAN_ID_NOT_FOUND, client.tranByPass(null, reqData).get("RSLT_CD"));
	}

	@Test
	public void tranByPassWithoutSessionGivesUserDataNotFound() {
		// A new request has no session user data, so the relay is refused with
		// USER_DATA_NOT_FOUND.
		assertEquals(PClient.USER_DATA_NOT_FOUND, client().tranByPass("ORDER_01", new HashMap()).get("RSLT_CD"));
	}

	@Test
	public void headerAndFooterHtmlComeFromGate() {
		PClient client = client();
		assertEquals("", client.getHeaderHtml());
		assertTrue(client.keyVaildate(A_KEY));
		assertEquals("<div class=\"header\">전자세금계산서 | hong</div>", client.getHeaderHtml());
		// The identifier argument is appended after the user id, and the footer argument after the
		// customer centre text.
		assertEquals("<div class=\"header\">전자세금계산서 | hong | IDNT99</div>", client.getHeaderHtml("IDNT99"));
		assertEquals("<div class=\"footer\">고객센터</div>", client.getFooterHtml());
		assertEquals("<div class=\"footer\">고객센터 02</div>", client.getFooterHtml("02"));
	}
}
