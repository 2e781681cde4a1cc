/*
 * Holds the string keys, plus two int codes, that screens use to pass values through Intent extras
 * and fragment argument Bundles. A key must be the same string on the writing and the reading
 * side, because a lookup with any other string finds nothing and returns the reader's default.
 */
package com.zalridex.config;

/**
 * intent的key键盘
 * 
 *
 */
public interface IntentKey {
	public static final String ISLOGIN = "islogin";
	public static final String NOLOGIN = "nologin";
	public static final String USERINFO = "userInfo";
	/**
	 * CompanyDetailsFgt reads this with getInt. A missing value becomes 0, and any value at or
	 * below 0 stops the load.
	 */
	public static final String COMPANY_ID = "companyId";
	public static final String POSITIONDETAILS = "positionDetails";
	public static final String EID = "eid";
	public static final String WID = "wid";
	public static final String EVALUATEDETAILS = "evaluatedetails";
	
	public static final String MSELFSKILLSTEXT = "mselfskillstext";
	public static final String MSELFDESCTEXT = "mselfdesctext";
	
	public static final String ACCOUNT = "account";
	// fgtmobileemail取回密码手机或者邮箱
	public static final String FGTMOBILEEMAIL = "fgtmobileemail";
	// undergraduate,college,major,number,department,grade
	public static final String UNIVERSITY = "university";
	public static final String COLLEGE = "college";
	public static final String MMAIOR = "mmaior";
	public static final String MMAIOR1 = "mmaior1";
	public static final String MNUMBER = "mnumber";
	public static final String MNUMBER1 = "mnumber1";
	
	public static final String MDEPCODE1 = "mdepcode1";
	public static final String MDEPART = "mdepart";
	public static final String MDEPART1 = "mdepart1";
	public static final String MGRADE = "mgrade";
	public static final String MGRADE1 = "mgrade1";
	public static final String MGRADETEXT = "mgradetext";
	
	
	
	
//	work
	// 搜索
	   public static final int SEARCH_REQUESTCODE = 0;
	   public static final int SEARCH_RESULTCODE = 0;
	   public static final String HOME_SEARCH = "home_search";
	   
//	  exercation
	   public static final String STATUS = "status";
	   public static final String ABANDON = "abandon";
	   
//	   me
	   public static final String APPFOR = "appfor";
	   public static final String DETAILSINFO = "detailsinfo";
	   public static final String ADD_PRACTICE = "addpractice";
	   public static final String ADD_PRACTICE_FLOG = "addpracticeflog";
	   public static final String EVALUATION = "evaluation";
	   /**
	    * ExerciationListFgt reads this and STATUS with getInt, each defaulting to -1, and reads
	    * ABANDON with getString.
	    */
	   public static final String USERID = "userid";
}
