/*
 * Holds one user's record as string fields plus a list of string maps, filled through setters,
 * read through getters, and turned into a nested JSON object by getUserData. Each string field
 * starts as the empty string and the list starts as null, so a fresh instance already yields a
 * complete JSON object with no null values. getUserData reads every field through its getter and
 * copies none of them, so what it returns reflects the values set before the call. Because the
 * class is Serializable, serializing it only works if the list and maps stored in BSUN_REC are
 * serializable too.
 */
package fenbeno.cmo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

public class UserData implements Serializable{
  	
  	   /**
  	    * Every string field defaults to "" rather than null, so a field whose setter is never
  	    * called still appears in the JSON as an empty string; a setter given null replaces that
  	    * default with null.
  	    */
  	   private String PF_HOST_TYPE 		= "";
	   private String PTL_RCGN_CD  		= "";
	   private String PTL_ID     		= "";
	   private String PTL_NM       		= "";
	   private String PTL_STS        	= "";
	   private String PTL_URL        	= "";
	   private String CNTS_ID        	= "";
	   private String CNTS_NM    		= "";
	   private String CNTS_IDNT_ID      = "";
	   private String BSNN_NO       	= "";
	   private String CRTC_YN       	= "";
	   private String CHNL_ID           = "";
	   private String CHNL_NM           = "";
	   private String USE_INTT_SRNO     = "";
	   private String USE_INTT_NM       = "";
	   private String USER_ID           = "";
	   private String USER_NM           = "";
	   private String MNGR_DSNC         = "";
	   private String LNGG_DSNC         = "";
	   private String SVC_PTRN          = "";
	   private String BASE_AMNN_DTTM    = "";
	   private String DVSN_CD           = "";
	   private String DVSN_NM           = "";
	   private String PNT_RSPR_ID       = "";
	   private String CCTN_CHNL_ID      = "";
	   private String CCTN_CHNL_NM      = "";
	   private String CHNL_ZONE_ID      = "";
	   private String ACS_DVC           = "";
	   private String RSVD1             = "";
	   private String RSVD2             = "";
	   private String RSVD3             = "";
	   private String RSVD4             = "";
	   private String RSVD5             = "";
	   /**
	    * Stays null until setBsunRec is called; getBsunRec hides this by returning an empty list
	    * instead.
	    */
	   private List<Map<String, String>> BSUN_REC = null;
	
	
	/**
	 * Setters store the argument as given, with no trimming, checking or null replacement, and
	 * later calls overwrite earlier ones.
	 */
	public void setPfHostType(String PF_HOST_TYPE) {
		this.PF_HOST_TYPE = PF_HOST_TYPE;
	}

	public void setPtlRcgnCd(String PTL_RCGN_CD) {
		this.PTL_RCGN_CD = PTL_RCGN_CD;
	}

	public void setPtlId(String PTL_ID) {
		this.PTL_ID = PTL_ID;
	}

	public void setPtlNm(String PTL_NM) {
		this.PTL_NM = PTL_NM;
	}

	public void setPtlUrl(String PTL_URL) {
		this.PTL_URL = PTL_URL;
	}

	public void setCntsId(String CNTS_ID) {
		this.CNTS_ID = CNTS_ID;
	}

	public void setCntsNm(String CNTS_NM) {
		this.CNTS_NM = CNTS_NM;
	}

	public void setCntsIdntId(String CNTS_IDNT_ID) {
		this.CNTS_IDNT_ID = CNTS_IDNT_ID;
	}

	public void setChnlId(String CHNL_ID) {
		this.CHNL_ID = CHNL_ID;
	}

	public void setChnlNm(String CHNL_NM) {
		this.CHNL_NM = CHNL_NM;
	}

	public void setUseInttSrno(String USE_INTT_SRNO) {
		this.USE_INTT_SRNO = USE_INTT_SRNO;
	}

	public void setUseInttNm(String USE_INTT_NM) {
		this.USE_INTT_NM = USE_INTT_NM;
	}

	public void setBsnnNo(String BSNN_NO) {
		this.BSNN_NO = BSNN_NO;
	}

	public void setUserId(String USER_ID) {
		this.USER_ID = USER_ID;
	}

	public void setUserNm(String USER_NM) {
		this.USER_NM = USER_NM;
	}

	public void setMngrDsnc(String MNGR_DSNC) {
		this.MNGR_DSNC = MNGR_DSNC;
	}

	public void setLnggDsnc(String LNGG_DSNC) {
		this.LNGG_DSNC = LNGG_DSNC;
	}

	public void setPtlSts(String PTL_STS) {
		this.PTL_STS = PTL_STS;
	}

	public void setSvcPtrn(String SVC_PTRN) {
		this.SVC_PTRN = SVC_PTRN;
	}

	public void setBaseAmnnDttm(String BASE_AMNN_DTTM) {
		this.BASE_AMNN_DTTM = BASE_AMNN_DTTM;
	}

	public void setDvsnCd(String DVSN_CD) {
		this.DVSN_CD = DVSN_CD;
	}

	public void setDvsnNm(String DVSN_NM) {
		this.DVSN_NM = DVSN_NM;
	}

	public void setPntRsprId(String PNT_RSPR_ID) {
		this.PNT_RSPR_ID = PNT_RSPR_ID;
	}

	public void setCctnChnlId(String CCTN_CHNL_ID) {
		this.CCTN_CHNL_ID = CCTN_CHNL_ID;
	}

	public void setCctnChnlNm(String CCTN_CHNL_NM) {
		this.CCTN_CHNL_NM = CCTN_CHNL_NM;
	}

	public void setChnlZoneId(String CHNL_ZONE_ID) {
		this.CHNL_ZONE_ID = CHNL_ZONE_ID;
	}

	public void setAcsDvc(String ACS_DVC) {
		this.ACS_DVC = ACS_DVC;
	}

	public void setRsvd1(String RSVD1) {
		this.RSVD1 = RSVD1;
	}

	public void setRsvd2(String RSVD2) {
		this.RSVD2 = RSVD2;
	}

	public void setRsvd3(String RSVD3) {
		this.RSVD3 = RSVD3;
	}

	public void setRsvd4(String RSVD4) {
		this.RSVD4 = RSVD4;
	}

	public void setRsvd5(String RSVD5) {
		this.RSVD5 = RSVD5;
	}

	/**
	 * Accepts only an ArrayList although the field is a List; the list is kept by reference, so
	 * later changes made by the caller show through getBsunRec and getUserData.
	 */
	public void setBsunRec(ArrayList<Map<String, String>> BSUN_REC) {
		this.BSUN_REC = BSUN_REC;
	}
	
	public void setCrtcYn(String CRTC_YN) {
		this.CRTC_YN = CRTC_YN;
	}
	
	/**
	 * Getters return the stored value unchanged, which is "" for any field whose setter was never
	 * called.
	 */
	public String getPfHostType() {
		return this.PF_HOST_TYPE ;
	}	
	public String getPtlId() {
		return this.PTL_ID;
	}
	public String getPtlNm() {
		return this.PTL_NM;
	}
	public String getPtlUrl() {
		return this.PTL_URL;
	}	
	public String getPtlRcgnCd() {
		return PTL_RCGN_CD;
	}
	public String getCntsId() {
		return CNTS_ID;
	}
	public String getCntsNm() {
		return CNTS_NM;
	}
	public String getCntsIdntId() {
		return CNTS_IDNT_ID;
	}
	public String getChnlId() {
		return CHNL_ID;
	}
	public String getChnlNm() {
		return CHNL_NM;
	}
	public String getUseInttSrno() {
		return USE_INTT_SRNO;
	}
	public String getUseInttNm() {
		return USE_INTT_NM;
	}
	public String getBsnnNo() {
		return BSNN_NO;
	}
	public String getUserId() {
		return USER_ID;
	}
	public String getUserNm() {
		return USER_NM;
	}
	public String getMngrDsnc() {
		return MNGR_DSNC;
	}
	public String getPtlSts() {
		return PTL_STS;
	}
	public String getLnggDsnc() {
		return LNGG_DSNC;
	}
	public String getSvcPtrn() {
		return SVC_PTRN;
	}
	
	public String getBaseAmnnDttm() {
		return BASE_AMNN_DTTM;
	}

	
	public String getDvsnCd() {
		return DVSN_CD;
	}

	
	public String getDvsnNm() {
		return DVSN_NM;
	}

	
	public String getPntRsprId() {
		return PNT_RSPR_ID;
	}

	
	public String getCctnChnlId() {
		return CCTN_CHNL_ID;
	}

	
	public String getCctnChnlNm() {
		return CCTN_CHNL_NM;
	}

	
	public String getChnlZoneId() {
		return CHNL_ZONE_ID;
	}

	
	public String getAcsDvc() {
		return ACS_DVC;
	}

	
	public String getRsvd1() {
		return RSVD1;
	}

	
	public String getRsvd2() {
		return RSVD2;
	}

	
	public String getRsvd3() {
		return RSVD3;
	}

	
	public String getRsvd4() {
		return RSVD4;
	}

	
	public String getRsvd5() {
		return RSVD5;
	}

	/**
	 * The annotation covers the raw ArrayList created in the null branch being returned as a typed
	 * List.
	 */
	@SuppressWarnings("unchecked")
	public  List<Map<String, String>> getBsunRec() {
		// When no list was set, a new empty list is built on each call and never stored, so items
		// added to that returned list are lost; once a list is set, every caller gets that same
		// instance.
		if(BSUN_REC == null) {
			return new ArrayList();
		}else {
			return BSUN_REC;
		}
	}
	
	public String getCrtcYn() {
		return CRTC_YN;
	}
	
	/**
	 * Builds two new JSONObjects on each call: an inner one keyed by the field names and an outer
	 * one that wraps it under USER_DATA. For example, after only setUserId("u1"), the result is
	 * {"USER_DATA":{"USER_ID":"u1","USER_NM":"",…,"BSUN_REC":[]}}, with 34 keys inside USER_DATA
	 * and every key except USER_ID left at its default.
	 */
	public JSONObject getUserData() {
		JSONObject returnDATA = new JSONObject();
		JSONObject userDATA = new JSONObject();
		// The put order has no effect on the output, since a json-simple JSONObject is a HashMap
		// and does not keep insertion order; each key matches its field name exactly.
		userDATA.put("PF_HOST_TYPE", getPfHostType());
		userDATA.put("PTL_RCGN_CD", getPtlRcgnCd());
		userDATA.put("PTL_ID", getPtlId());
		userDATA.put("PTL_NM", getPtlNm());
		userDATA.put("CHNL_ID", getChnlId());
		userDATA.put("CHNL_NM", getChnlNm());
		userDATA.put("CNTS_ID", getCntsId());
		userDATA.put("CNTS_NM", getCntsNm());
		userDATA.put("CNTS_IDNT_ID", getCntsIdntId());
		userDATA.put("BSNN_NO", getBsnnNo());
		userDATA.put("CRTC_YN",getCrtcYn());
		userDATA.put("USE_INTT_SRNO", getUseInttSrno());
		userDATA.put("USE_INTT_NM", getUseInttNm());
		userDATA.put("USER_ID", getUserId());
		userDATA.put("USER_NM", getUserNm());
		userDATA.put("MNGR_DSNC", getMngrDsnc());
		userDATA.put("LNGG_DSNC", getLnggDsnc());
		userDATA.put("SVC_PTRN", getSvcPtrn());
		userDATA.put("BASE_AMNN_DTTM", getBaseAmnnDttm());
		userDATA.put("PTL_STS", getPtlSts());
		userDATA.put("PTL_URL", getPtlUrl());
		userDATA.put("DVSN_NM", getDvsnNm());
		userDATA.put("DVSN_CD", getDvsnCd());
		userDATA.put("PNT_RSPR_ID", getPntRsprId());
		userDATA.put("CCTN_CHNL_ID", getCctnChnlId());
		userDATA.put("CCTN_CHNL_NM", getCctnChnlNm());
		userDATA.put("CHNL_ZONE_ID", getChnlZoneId());
		userDATA.put("ACS_DVC", getAcsDvc());
		userDATA.put("RSVD1", getRsvd1());
		userDATA.put("RSVD2", getRsvd2());
		userDATA.put("RSVD3", getRsvd3());
		userDATA.put("RSVD4", getRsvd4());
		userDATA.put("RSVD5", getRsvd5());

		// Puts the list itself, not a copy, so the JSON shares it with this object; when the list
		// is unset, the value is a fresh empty list.
		userDATA.put("BSUN_REC", getBsunRec());

		// Callers read the field values under the USER_DATA key, not at the top level of the
		// returned object.
		returnDATA.put("USER_DATA",userDATA);
		return returnDATA;
	}
	
}
