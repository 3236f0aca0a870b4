/*
 * Serves one page per request through Jetty with sessions enabled. When an RDM_KEY parameter is
 * present, it validates the key through PClient and prints the returned code and message. It then
 * prints the platform header, the session's PROVIDER_USER_DATA as JSON, and the footer. When
 * TRAN_NO is present, every other parameter is wrapped under REQ_DATA, relayed with tranByPass,
 * and the JSON result is printed. main listens on the port given as the first argument.
 */
package fenbeno.example;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.simple.JSONValue;

import fenbeno.cmo.UserData;
import fenbeno.provider.PClient;

/**
 * 예제: 콘텐츠 제공자 페이지 하나를 Jetty(세션 사용)로 제공한다.
 * 실행: ExamplePage <port>, 플랫폼 주소는 -Dfenbeno.AplatFormHost 등으로 지정
 */
public class ExamplePage extends HttpServlet {

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
		res.setContentType("text/html; charset=UTF-8");
		PrintWriter out = res.getWriter();
		PClient client = new PClient(req, res);

		String rdmKey = req.getParameter("RDM_KEY");
		// Validation runs before getHeaderHtml, so a key accepted in this request already shapes
		// the header; PClientTest expects an empty header before any valid key.
		if (rdmKey != null) {
			client.keyVaildate(rdmKey);
			Map<String, String> result = client.errorTrace();
			out.println("<p>" + result.get("CODE") + " " + result.get("MESSAGE") + "</p>");
		}

		out.println(client.getHeaderHtml());
		// getSession(true) creates a session when none exists, so on a first visit ud is null and
		// an empty pre block is printed.
		UserData ud = (UserData) req.getSession(true).getAttribute("PROVIDER_USER_DATA");
		out.println("<pre>" + (ud == null ? "" : ud.getUserData().toJSONString()) + "</pre>");
		out.println(client.getFooterHtml());

		String tranNo = req.getParameter("TRAN_NO");
		if (tranNo != null) {
			Map<String, String> params = new HashMap<String, String>();
			for (Enumeration<String> names = req.getParameterNames(); names.hasMoreElements();) {
				String name = names.nextElement();
				// TRAN_NO selects the transaction and is not relayed as a field; for a repeated
				// parameter, getParameter keeps only its first value.
				if (!"TRAN_NO".equals(name)) {
					params.put(name, req.getParameter(name));
				}
			}
			Map<String, Object> reqData = new HashMap<String, Object>();
			reqData.put("REQ_DATA", params);
			out.println("<pre>" + JSONValue.toJSONString(client.tranByPass(tranNo, reqData)) + "</pre>");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Integer.parseInt(args[0]));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(new ServletHolder(new ExamplePage()), "/*");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
