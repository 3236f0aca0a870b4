/*
 * Authenticates a one-time key against a remote platform gateway, keeps the returned user profile
 * in the HTTP session and relays transactions to the platform's pass-through endpoint. keyVaildate
 * posts the key, parses the USER_DATA reply into a UserData object, stores it under the session
 * attribute PROVIDER_USER_DATA and reports the result back through authStsChange. Later calls
 * (fnParse, tranByPass, the header and footer getters) read that session object back as a map, and
 * send turns it into the request body. The code, message and errorTrace fields carry keyVaildate's
 * outcome to errorTrace(), so errorTrace() gives a meaningful result only after keyVaildate has
 * run on the same instance.
 */
package fenbeno.provider;

import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import fenbeno.cmo.UserData;
import fenbeno.util.ExternalConnectUtil;
import fenbeno.util.StringUtil;

public class PClient {
    /**
     * Each host and protocol pair is read from system properties once per instance, with a
     * fallback default. The host string already includes a scheme, and the protocol is passed to
     * ExternalConnectUtil.connect as a separate argument.
     */
    private String AplatFormHost     = System.getProperty("fenbeno.AplatFormHost", "https://host-a.example");
    private String AplatFormProtocol = System.getProperty("fenbeno.AplatFormProtocol", "https");
    private String BplatFormHost     = System.getProperty("fenbeno.BplatFormHost", "http://host-b.example");
    private String BplatFormProtocol = System.getProperty("fenbeno.BplatFormProtocol", "http");

	/**
	 * The request is used only to reach the session; with a null request, fnParse returns null.
	 */
	private HttpServletRequest req;
	private HttpServletResponse res;
	private UserData ud = null;
	
	/**
	 * Outcome of keyVaildate, read by errorTrace(): either a local WAE code, or the platform's
	 * _res_cd and _res_msg when the gateway answers with anything other than "0000".
	 */
	private String code;
	private String message;
	private String errorTrace;
	
	/**
	 * Result codes that send places in the RSLT_CD entry of the error maps built by sendErrorData.
	 */
	public static final String UNDEFINE_ERROR 			= "3000";
	public static final String URL_DECODE_ERROR 		= "3001";
	public static final String PTL_HOST_PARSE_ERROR 	= "3002";
	public static final String SOCKET_TIMEOUT_ERROR 	= "3003";
	public static final String UNKNOWN_HOST_ERROR 		= "3004";
	public static final String USER_DATA_NOT_FOUND 		= "3005";
	public static final String TRAN_ID_NOT_FOUND 		= "3006";
	public static final String RESULT_PARSE_ERROR		= "3007";
	public static final String PF_HOST_TYPE_NOT_FOUND 	= "3008";
	public static final String UNDEFINE_ERROR_MSG 		= "처리중 오류가 발생하였습니다.잠시후 이용하시기 바랍니다.";
	
	/**
	 * @param 	request
	 * @param 	response
	 */
	public PClient(HttpServletRequest request, HttpServletResponse response) {
		this.req 	= request;
		this.res 	= response;
	}
    
	/**
	 * 인증 Key 검증 함수
	 * 
	 * @param strRdmKey
	 * @return 검증 성공 여부
	 */  
	public boolean keyVaildate(String strRdmKey){
		
		// 검증 결과 저장 변수
		String strTranResult 	= "";
		// 사용자데이터 저장 변수
		String strUserData 		= "";
		// 검증 결과 파싱 object
		JSONObject jTranResult 	= null;
		
		String platFormHost = "";
		String platFormProtocol = "";
		
		JSONParser 	parser 		= new JSONParser();
		// 검증 결과 플래그
		boolean check = true;
		
		// Request envelope for the gateway: a transaction code plus a _req_data object that
		// carries the key.
		JSONObject jsonHead 		= new JSONObject();
		JSONObject jsonReqData 		= new JSONObject();		
		
		jsonReqData.put("RDM_KEY", strRdmKey);
		jsonHead.put("_tran_cd", 	"wac_1001_01_t003"); 
		jsonHead.put("_req_data", 	jsonReqData);
		
		// 플랫폼 통신처리
		try{
            // The host is chosen from the key's shape alone, before any user data exists; see
            // getPfHostType.
            if("B".equals(getPfHostType(strRdmKey))){
                platFormHost     = BplatFormHost;
                platFormProtocol = BplatFormProtocol;
            }else{
                platFormHost     = AplatFormHost;
                platFormProtocol = AplatFormProtocol;
            }
			
			strTranResult = ExternalConnectUtil.connect(
			   					platFormHost + "/fenbeNoGate", 
			    				"JSONData=" + URLEncoder.encode(jsonHead.toJSONString(), "UTF-8"), 
			    				platFormProtocol, 
			    				"utf-8" 
			    		   );
			jTranResult = (JSONObject) parser.parse(strTranResult);			
		}
		catch(Exception e)
		{
			// Any failure in host choice, posting or parsing, including a null key, ends here,
			// marks the key's status "0" and reports code WAE00009 with the stack trace text.
			e.printStackTrace();
			authStsChange(strRdmKey, "0");
			code = "WAE00009";
			errorTrace = StringUtil.traceToString(e);
			return check = false;
		}

		// Only "0000" counts as success. Any other reply code is copied into code and message
		// further down, without calling authStsChange.
		if("0000".equals(jTranResult.get("_res_cd")))
		{
			JSONArray res_data = (JSONArray) jTranResult.get("_res_data");
			
			// If _res_data holds several objects, the USER_DATA of the last one wins. An empty
			// array leaves strUserData as the empty string it was initialised to.
			Iterator i = res_data.iterator();
			while (i.hasNext())
			{
				JSONObject ob 		= (JSONObject)i.next();
				strUserData = (String)ob.get("USER_DATA");
			}
			
			// USER_DATA 파라미터 제대로 파싱 되었는지 여부
			// 파싱되었으면 UserData Object 생성
			if(StringUtil.isBlank(strUserData)){
				// A missing user payload is reported as WAE00020, and the key's status is set to
				// "0" as on the other failure paths.
				authStsChange(strRdmKey, "0");
				code = "WAE00020";
				return check = false;
			}
			
			parser = new JSONParser();
			JSONObject jUserData = null;
			
			try {
				jUserData 	= (JSONObject) parser.parse(strUserData);
				
				ud 			= new UserData();				
				// The host type is worked out again from the key and stored, so that later send
				// calls can pick the same host without the key.
				ud.setPfHostType(getPfHostType(strRdmKey));
				ud.setPtlId((String)jUserData.get("PTL_ID"));
				ud.setPtlNm((String)jUserData.get("PTL_NM"));
				ud.setChnlId((String)jUserData.get("CHNL_ID"));
				ud.setChnlNm((String)jUserData.get("CHNL_NM"));
				ud.setUseInttSrno((String)jUserData.get("USE_INTT_SRNO"));
				ud.setUseInttNm((String)jUserData.get("USE_INTT_NM"));
				ud.setBsnnNo((String)jUserData.get("BSNN_NO"));
				ud.setCrtcYn((String)jUserData.get("CRTC_YN"));
				ud.setUserId((String)jUserData.get("USER_ID"));
				ud.setUserNm((String)jUserData.get("USER_NM"));
				ud.setMngrDsnc((String)jUserData.get("MNGR_DSNC"));
				ud.setPtlSts((String)jUserData.get("PTL_STS"));
				ud.setPtlUrl((String)jUserData.get("PTL_URL"));
				ud.setCntsId((String)jUserData.get("CNTS_ID"));
				ud.setCntsNm((String)jUserData.get("CNTS_NM"));
				ud.setCntsIdntId((String)jUserData.get("CNTS_IDNT_ID"));
				ud.setLnggDsnc((String)jUserData.get("LNGG_DSNC"));
				ud.setSvcPtrn((String)jUserData.get("SVC_PTRN"));
				ud.setBaseAmnnDttm((String)jUserData.get("BASE_AMNN_DTTM"));
				ud.setDvsnCd((String)jUserData.get("DVSN_CD"));
				ud.setDvsnNm((String)jUserData.get("DVSN_NM"));
				ud.setPntRsprId((String)jUserData.get("PNT_RSPR_ID"));
				ud.setCctnChnlId((String)jUserData.get("CCTN_CHNL_ID"));
				ud.setCctnChnlNm((String)jUserData.get("CCTN_CHNL_NM"));
				ud.setChnlZoneId((String)jUserData.get("CHNL_ZONE_ID"));
				ud.setAcsDvc((String)jUserData.get("ACS_DVC"));
				ud.setRsvd1((String)jUserData.get("RSVD1"));
				ud.setRsvd2((String)jUserData.get("RSVD2"));
				ud.setRsvd3((String)jUserData.get("RSVD3"));
				ud.setRsvd4((String)jUserData.get("RSVD4"));
				ud.setRsvd5((String)jUserData.get("RSVD5"));
				
				// BSUN_REC is taken as a list from the parsed JSON, while every other field is
				// taken as a string.
				ud.setBsunRec((ArrayList)jUserData.get("BSUN_REC"));
			} catch (ParseException e) {
				authStsChange(strRdmKey, "0");
				code = "WAE00010";
				errorTrace = StringUtil.traceToString(e);
				return check = false;
			}
			
			// The session is created if it does not exist yet. It must hold the profile before
			// fnParse or tranByPass can find it in later requests.
			HttpSession session = req.getSession(true);
			session.setAttribute("PROVIDER_USER_DATA", ud);

			// The status changes to "1" only after the session holds the profile. check stays
			// true, and code stays unset, so errorTrace() will report "0000".
			authStsChange(strRdmKey, "1");
			return(check);
		}
	
		// The platform's own code and message are passed through unchanged. errorTrace() keeps
		// this message because none of its WAE branches match.
		code 				= (String)jTranResult.get("_res_cd");
		message				= (String)jTranResult.get("_res_msg");
		
		return(check = false);
	}

	/**
	 * True once ud is set, either by a successful keyVaildate or by an fnParse call that found the
	 * profile in the session.
	 */
	public boolean check() {
		if(this.ud != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * ProviderUserData 객체 처리 함수
	 * 
	 * @return Map
	 */
	public Map<String, Object> fnParse(){

		Map<String, Object> mUserData = null;
		HttpSession session = null;
		if(req != null) {
			session = req.getSession(true);
			// This overwrites the ud field with whatever the session holds, null included, so
			// check() afterwards reflects the session rather than an earlier keyVaildate.
			ud = (UserData) session.getAttribute("PROVIDER_USER_DATA");	
			if(ud != null){
				mUserData = new HashMap<String, Object>();
				//플랫폼 호스트 타입
				mUserData.put("PF_HOST_TYPE",ud.getPfHostType());
				//사이트ID
				mUserData.put("PTL_ID",ud.getPtlId());
				//사이트 명
				mUserData.put("PTL_NM",ud.getPtlNm());
				//사이트URL
				mUserData.put("PTL_URL",ud.getPtlUrl());

				//채널ID
				mUserData.put("CHNL_ID",ud.getChnlId());
				//채널명
				mUserData.put("CHNL_NM",ud.getChnlNm());

				//콘텐츠 ID
				mUserData.put("CNTS_ID",ud.getCntsId());
				//콘테츠 명
				mUserData.put("CNTS_NM",ud.getCntsNm());
				//콘텐츠 유일 식별KEY
				mUserData.put("CNTS_IDNT_ID",ud.getCntsIdntId());
				//사업자번호
				mUserData.put("BSNN_NO",ud.getBsnnNo());
				//증빙신청 자격 여부
				mUserData.put("CRTC_YN",ud.getCrtcYn());

				//이용기관 코드
				mUserData.put("USE_INTT_SRNO",ud.getUseInttSrno());
				//이용기관이름
				mUserData.put("USE_INTT_NM",ud.getUseInttNm());

				//사용자 ID
				mUserData.put("USER_ID",ud.getUserId());
				//사용자명
				mUserData.put("USER_NM",ud.getUserNm());
				//지정대리점 여부
				mUserData.put("MNGR_DSNC",ud.getMngrDsnc());
				//사이트 이용상태 코드
				mUserData.put("PTL_STS",ud.getPtlSts());

				//언어구분코드
				mUserData.put("LNGG_DSNC",ud.getLnggDsnc());
				//서비스유형 코드
				mUserData.put("SVC_PTRN",ud.getSvcPtrn());
				//변경기준 일시
				mUserData.put("BASE_AMNN_DTTM",ud.getBaseAmnnDttm());
				//구분코드
				mUserData.put("DVSN_CD",ud.getDvsnCd());
				//구분명
				mUserData.put("DVSN_NM",ud.getDvsnNm());
				//영업담당자 ID
				mUserData.put("PNT_RSPR_ID",ud.getPntRsprId());
				//채널종속업체 ID
				mUserData.put("CCTN_CHNL_ID",ud.getCctnChnlId());
				//채널종속업체명
				mUserData.put("CCTN_CHNL_NM",ud.getCctnChnlNm());
				//채널권역ID
				mUserData.put("CHNL_ZONE_ID",ud.getChnlZoneId());
				//접속기기
				mUserData.put("ACS_DVC",ud.getAcsDvc());
				//예비1
				mUserData.put("RSVD1",ud.getRsvd1());
				//예비2
				mUserData.put("RSVD2",ud.getRsvd2());
				//예비3
				mUserData.put("RSVD3",ud.getRsvd3());
				//예비4
				mUserData.put("RSVD4",ud.getRsvd4());
				//예비5
				mUserData.put("RSVD5",ud.getRsvd5());
				//사업자번호 LIST
				mUserData.put("BSUN_REC",ud.getBsunRec());
			}
		}
		
		// Null when there is no request or no stored profile. send turns a null map into a
		// USER_DATA_NOT_FOUND error.
		return(mUserData);
	}
	
	/**
	 * 처리 결과 코드/메시지 반환 함수
	 * 
	 * @return Map
	 */
	public Map<String, String> errorTrace(){
		Map<String, String> mResult = new HashMap<String, String>();
		// An empty code means keyVaildate succeeded or has not set one, and it is reported as
		// "0000". Writing the fields here means a second call returns the same result.
		if(StringUtil.isBlank(code))
		{
			code 				= "0000";
			message				= "정상처리 되었습니다.";
		}
		else
		{
			// Only the three local WAE codes get a fixed message here. Platform codes keep the
			// message stored by keyVaildate.
			if("WAE00009".equals(code))
			{
				message 		= "인증센타 와 연계 중 오류가 발생하였습니다.";
			}
			else if("WAE00020".equals(code))
			{
				message 		= "사용자데이터가 Null입니다..";
			}
			else if("WAE00010".equals(code))
			{
				message 		= "사용자 CMO 생성 중 오류가 발생하였습니다.";
			}
		}
		
		// 결과값 설정
		mResult.put("CODE",		code);
		mResult.put("MESSAGE",	message);
		// ERROR_TRACE is set only by keyVaildate's exception paths and stays null otherwise.
		mResult.put("ERROR_TRACE",	errorTrace);
		return(mResult);
	}	

	/**
	 * 인증 STATUS 상태값 변경 처리 (0/1)
	 * 
	 * @param String rdmKey
	 * @param String sts
	 */
	public void authStsChange(String rdmKey, String sts){
		
		String platFormHost = "";
		String platFormProtocol = "";
		
		// Same gateway envelope as keyVaildate, with transaction code t004 and the status value in
		// PROC_STAT.
		JSONObject jsonHead 		= new JSONObject();
		JSONObject jsonReqData 		= new JSONObject();		
		
		jsonReqData.put("RDM_KEY", rdmKey);
		jsonReqData.put("PROC_STAT", sts);
		jsonHead.put("_tran_cd", 	"wac_1001_01_t004"); 
		jsonHead.put("_req_data", 	jsonReqData);
		
		// 플랫폼 통신처리
		try{
            if("B".equals(getPfHostType(rdmKey))){
                platFormHost     = BplatFormHost;
                platFormProtocol = BplatFormProtocol;
            }else{
                platFormHost     = AplatFormHost;
                platFormProtocol = AplatFormProtocol;
            }
			ExternalConnectUtil.connect(platFormHost + "/fenbeNoGate", 
										"JSONData=" + URLEncoder.encode(jsonHead.toJSONString(), "UTF-8"), 
										platFormProtocol, 
										"utf-8" 
							   );
		}
		catch(Exception e)
		{
			// Failures are only printed. The caller is never told whether the status change
			// reached the platform.
			e.printStackTrace();
		}
	}
	
	/**
	 * TRAN_NO 전송 처리 (전문전송)
	 * 
	 * @param String tranID [필수]
	 * @param Map reqData  [선택]
	 * @return Map
	 */
	public Map tranByPass(String tranID, Map reqData){

		// Relies entirely on the session profile. Without one, ud is null and send returns a
		// USER_DATA_NOT_FOUND map.
		Map ud = fnParse();
		
		// 결과 Send
		return send(tranID,ud, reqData);
	}
	
	/**
	 * TRAN_NO 전송 처리 (전문전송)
	 * 
	 * @param String tranID [필수]
	 * @param Map userData [선택]
	 * @param Map reqData  [선택]
	 * @return Map
	 */
	public Map tranByPass(String tranID, Map userData, Map reqData){

		Map ud = fnParse();
		
		// The session's host type is written into the caller's map, which modifies that map. If
		// either side is missing, the caller's map must already carry PF_HOST_TYPE, or send fails
		// with PF_HOST_TYPE_NOT_FOUND.
		if(userData != null && ud != null && ud.get("PF_HOST_TYPE") != null){
			userData.put("PF_HOST_TYPE", ud.get("PF_HOST_TYPE"));
		}
		
		// 결과 Send
		return send(tranID,userData, reqData);
	}
	
	/**
	 * ByPASS Client 전송 요청 함수
	 * 
	 * @param String tranID
	 * @param Map userData
	 * @param Map reqData
	 * @return Map
	 */
	private Map send(	String tranID, 
						Map userData, 
						Map reqData){

		String platFormHost = "";
		String platFormProtocol = "";

		String strByPassResult 	= "";
		// Request/Response 파라미터 처리용 객체
		JSONObject jReqData 		= new JSONObject();
		JSONParser	parser		= new JSONParser();
		JSONObject 	jRespJson	= new JSONObject();

		Map sData = null;
		// Checks run in the order transaction ID, user map, host type, and the first one missing
		// decides the error code. Error maps use the RSLT_CD and RSLT_MSG keys instead of the
		// platform's reply format.
		if( tranID == null ){
			return sendErrorData(TRAN_ID_NOT_FOUND, "전문ID는 필수 항목입니다.", "");
		}
		
		if( userData == null ){
			return sendErrorData(USER_DATA_NOT_FOUND, "USER_DATA는 필수 항목입니다.", "");
		}
	
		if( userData.get("PF_HOST_TYPE") == null ){
			return sendErrorData(PF_HOST_TYPE_NOT_FOUND, "플랫폼 호스트 타입 정보를 찾을 수 없습니다.", "");
		}
		
		jReqData.put("TRMS_DT", "");							// 전송일자(공백)
		jReqData.put("TRMS_TKTM", "");							// 전송시간(공백)
		jReqData.put("PTL_ID", userData.get("PTL_ID"));			// 사이트ID
		jReqData.put("CHNL_ID", userData.get("CHNL_ID"));		// 채널ID
		// The profile's USE_INTT_SRNO is sent under the different key USE_INTT_ID.
		jReqData.put("USE_INTT_ID", userData.get("USE_INTT_SRNO"));	// 이용기관코드
		jReqData.put("BSNN_NO", userData.get("BSNN_NO"));		// 사업자번호
		jReqData.put("USER_ID", userData.get("USER_ID"));		// 사용자 ID
		jReqData.put("MNGR_DSNC", userData.get("MNGR_DSNC"));	// 지정대리점여부
		jReqData.put("LNGG_DSNC", userData.get("LNGG_DSNC"));	//언어구분코드
		jReqData.put("CNTS_IDNT_ID",userData.get("CNTS_IDNT_ID"));	//콘텐츠 고유 값
		jReqData.put("CNTS_ID",userData.get("CNTS_ID"));	//콘텐츠 코드
		jReqData.put("CNTS_NM",userData.get("CNTS_NM"));	//콘텐츠명

		// The optional CCTN_CHNL_* values are always present in the request, as empty strings when
		// absent.
		if(userData.get("CCTN_CHNL_ID") == null){
			jReqData.put("CCTN_CHNL_ID","");
		}else{
			jReqData.put("CCTN_CHNL_ID",userData.get("CCTN_CHNL_ID"));
		}
		if(userData.get("CCTN_CHNL_NM") == null){
			jReqData.put("CCTN_CHNL_NM","");
		}else{
			jReqData.put("CCTN_CHNL_NM",userData.get("CCTN_CHNL_NM"));
		}
		
		// 전문번호
		jReqData.put("TRAN_NO", tranID);
		
		// 옵션값
		if( reqData == null ){
			// Only the REQ_DATA entry of reqData is forwarded, and any other keys are dropped. For
			// example, {REQ_DATA: {A: 1}, X: 2} sends REQ_DATA {A: 1}; a null map or one without
			// REQ_DATA sends an empty object.
			jReqData.put("REQ_DATA", new HashMap());
		}else{
			if(reqData.get("REQ_DATA") == null){
				jReqData.put("REQ_DATA", new HashMap());
			}else{
				jReqData.put("REQ_DATA", reqData.get("REQ_DATA"));
			}
		}
		
		// 플랫폼 통신처리
		try{
            // Any host type other than "B", "A" included, goes to the A platform.
            if("B".equals(userData.get("PF_HOST_TYPE"))){
                platFormHost     = BplatFormHost;
                platFormProtocol = BplatFormProtocol;
            }else{
                platFormHost     = AplatFormHost;
                platFormProtocol = AplatFormProtocol;
            }
			
			// 요청 데이터는 두 번 URL 인코딩하여 전송
			strByPassResult = ExternalConnectUtil.connect(
									platFormHost + "/ByPass", 
									"JSONData=" + URLEncoder.encode(URLEncoder.encode(jReqData.toJSONString(), "UTF-8"), "UTF-8"), 
									platFormProtocol, 
									"utf-8" );
		}
		catch (SocketTimeoutException e1) {
			// The specific network exceptions are caught before Exception, which they extend;
			// otherwise they would get the generic UNDEFINE_ERROR code.
			return sendErrorData(
						SOCKET_TIMEOUT_ERROR,		// 소켓 타임아웃 오류
						"SOCKET TIMEOUT 오류발생",	// client에 보여줄 메시지
						e1.toString()); 				// debug 메시지

		}
		catch (UnknownHostException e3){
			return sendErrorData(
						UNKNOWN_HOST_ERROR,				// 호스트 정보 오류
						"알수 없는 호스트 정보입니다::" + e3.getMessage(), 			// Client에 보여줄 메시지
						e3.toString());					// debug 메시지
		}
		catch(Exception e2){
			return sendErrorData(
						UNDEFINE_ERROR, 
						UNDEFINE_ERROR_MSG, 
						e2.toString());				
		}
		catch(Throwable e2){
			// Throwable also turns Errors raised during the call into an error map, so send
			// returns a map rather than throwing from here.
			return sendErrorData(
						UNDEFINE_ERROR, 
						UNDEFINE_ERROR_MSG, 
						e2.toString());
		}
		
		try {
			// The reply is URL-decoded once before it is parsed as JSON. A decoding or parsing
			// failure, or a reply that is not a JSON object, gives RESULT_PARSE_ERROR.
			strByPassResult = URLDecoder.decode(strByPassResult, "utf-8");
			// The parsed object is returned as a shallow HashMap clone, so nested values are the
			// parser's own objects.
			jRespJson = (JSONObject) parser.parse(strByPassResult);
			
			// 결과 반환(Map형)
			sData = (Map) jRespJson.clone();
		} catch (ParseException e) {
			e.printStackTrace();
			
			return sendErrorData(
						RESULT_PARSE_ERROR, 
						UNDEFINE_ERROR_MSG, 
						e.toString());
		}
		catch(Exception e){
			e.printStackTrace();
			return sendErrorData(
						RESULT_PARSE_ERROR, 
						UNDEFINE_ERROR_MSG, 
						e.toString());
		}
	
		return(sData);
	}
	
	/**
	 * ByPASS Client 전송 요청 오류 함수
	 * 
	 * @param 	id
	 * @param 	msg
	 * @param 	debugMessage
	 */	
	private Map<String, String> sendErrorData(String id, String msg, String debugMessage){
		
		// The debug text is only printed and is not put in the returned map.
		System.out.println(debugMessage);
		Map<String, String> mErrorMsg = new HashMap<String, String>();
		// Response date and time are left blank, matching the blank TRMS_DT and TRMS_TKTM sent in
		// requests.
		mErrorMsg.put("RSPN_DT", "");
		mErrorMsg.put("RSPN_TKTM", "");
		mErrorMsg.put("RSLT_CD", id);
		mErrorMsg.put("RSLT_MSG", msg);		
		
		return(mErrorMsg);
	}
	
	/**
	 * Header HTML Source Parser Method
	 * 
	 * @return 	String
	 */
	public String getHeaderHtml(){
		
		String res = "";

		try {
			
			fnParse();

			// Without a session profile, send returns an error map with no RESP_DATA, and the
			// method returns the empty string.
			Map mResult = send("contents_top", fnParse(), new HashMap());

			if(mResult.get("RESP_DATA") != null){
				List lResp = (List)mResult.get("RESP_DATA");
				
				// Only the first RESP_DATA item's HTML is used. An empty list or a missing HTML
				// key throws, which the catch turns into an empty result.
				Map mItem = (Map)lResp.get(0);
				if(mItem != null){
					res = mItem.get("HTML").toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return(res);
	}
	
	/**
	 * Header HTML Source Parser Method
	 * 
	 * @param 	strCntsIdntId
	 * @return 	String
	 */
	public String getHeaderHtml(String strCntsIdntId){
		
		String res = "";

		try {
			
			Map mUd = fnParse();
			
			// Without a session profile, mUd is null and this put throws; the catch below then
			// returns the empty string.
			mUd.put("CNTS_IDNT_ID", strCntsIdntId);
			
			Map mResult = send("contents_top_to_cnts_idnt_id", mUd, new HashMap());

			if(mResult.get("RESP_DATA") != null){
				List lResp = (List)mResult.get("RESP_DATA");
				
				Map mItem = (Map)lResp.get(0);
				if(mItem != null){
					res = mItem.get("HTML").toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return(res);
	}
	
	/**
	 * Footer HTML Source Parser Method
	 * 
	 * @return 	String
	 */
	public String getFooterHtml(){
		
		String res = "";
		
		try {

			fnParse();

			Map mResult = send("contents_bottom", fnParse(), new HashMap());

			if(mResult.get("RESP_DATA") != null){
				List lResp = (List)mResult.get("RESP_DATA");
				
				Map mItem = (Map)lResp.get(0);
				if(mItem != null){
					res = mItem.get("HTML").toString();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return(res);
	}

	/**
	 * Footer HTML Source Parser Method
	 * 
	 * @param 	strCustCntrDvCd
	 * @return 	String
	 */
	public String getFooterHtml(String strCustCntrDvCd){
		
		String res = "";

		try {

			fnParse();
			Map mReq = new HashMap();
			Map mParam = new HashMap();
			// The code is wrapped under REQ_DATA because send forwards only that entry of the
			// request map.
			mParam.put("CUST_CNTR_DV_CD", strCustCntrDvCd);
			mReq.put("REQ_DATA", mParam);
			Map mResult = send("contents_bottom", fnParse(), mReq);
			
			if(mResult.get("RESP_DATA") != null){
				List lResp = (List)mResult.get("RESP_DATA");
				
				Map mItem = (Map)lResp.get(0);
				if(mItem != null){
					res = mItem.get("HTML").toString();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return(res);
	}
	
	
    /**
     * RDM_KEY가 38자리이고 첫자리가 B인 경우 멀티플랫폼(B)
     * 그 외의 경우 계열사플랫폼(A)
     *
     * @param strRdmKey
     * @return 플랫폼 호스트 타입 (A/B)
     */
    private String getPfHostType(String strRdmKey){
        String strPlatformType = "";

        // The host type is "B" only for a 38-character key whose first character is "B". For
        // example, a 38-character key starting with "B" gives "B", and a 37-character key with the
        // same start gives "A". A null key throws NullPointerException here.
        if(strRdmKey.length() == 38){
            if("B".equals(strRdmKey.substring(0, 1))){
                strPlatformType = "B";
            }
            else{
                strPlatformType = "A";
            }
        }else{
            strPlatformType = "A";
        }
        
        return strPlatformType;
    }
}
