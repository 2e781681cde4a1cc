/*
 * Defines the server endpoints as string constants. Every API constant is built from URL_API_HOST,
 * which joins the HTTPS scheme with HOST, so changing either value moves all endpoints at once. A
 * few constants end in an open query parameter such as '?mobile=' and expect the value to be
 * concatenated straight after it. The rest are bare paths, and callers add the query themselves,
 * either as a '?name=value' suffix or as name-value pairs handed to the network helper.
 */
package com.zalridex.config;

/**
 * url链接
 * 
 *
 */
public interface URL {
	/**
	 * base URL
	 */
	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	public static final String HOST = "www.app-server.example";
	
	
	/**
	 * home API
	 */
	public static final String URL_API_HOST = HTTPS + HOST;
//	登录接口：loginAcc   密码：loginPass  0:学生 1:企业
	public static final String USER_LOGIN = URL_API_HOST + "/appZalriDex/login";
	
//	验证类型
    public static final String USER_GET_VERIFY_TYPE = URL_API_HOST + "/appInfoMg/getEmailMobile";
    
    //mobile or email
    public static final String REGIST_VERIFY_CODE = URL_API_HOST + "/appInfoMg/appPhoneYZM?mobile=";
    /**
     * The email is concatenated straight after 'email='; nothing here encodes it.
     */
    public static final String REGIST_VERIFY_CODE_EMAIL = URL_API_HOST + "/appVol/getEmailYZMapp?email=";
    
//    找回密码，更新密码，以及手机验证码
    public static final String USER_RESET_PASS = URL_API_HOST + "/appInfoMg/findPassWord";
    
//    查询地域parentCode=0  获取省级信息
    public static final String GET_AREA = URL_API_HOST + "/appZalriDex/getArea?areaCode=";
    
//    查询学校findSchoolTwoZM  numberCode=050101 生成院系
    public static final String COLLEGE = URL_API_HOST + "/appZalriDex/findSchoolTwoZM";
   
//    查询学校findSchoolOneZMbyId  id=1111 根据ID生成院系
    public static final String UNIVERSITY = URL_API_HOST + "/appZalriDex/findSchoolOneZMbyId";
    
   public static final String SEARCH_POSITION = URL_API_HOST + "/appZalriDex/searchPosition";
   
   
   public static final String HOT_POSITION = URL_API_HOST + "/appZalriDex/hotPosition";
   
   /**
    * 首页更新地址
    */
   public static final String APPUPDATE = URL_API_HOST + "/appZalriDex/appUpdate";
   
   
   /**
    * CompanyDetailsFgt appends '?eid=' and the company id, so id 42 yields this path followed by
    * ?eid=42.
    */
   public static final String COMPANY_DETAILS = URL_API_HOST + "/appZalriDex/getEnterpriseDetails";
   
   
   /**
    * ExerciationListFgt appends '?wid=' and the tapped record's wid to fetch the details it then
    * opens.
    */
   public static final String POSITION_DETAILS = URL_API_HOST + "/appZalriDex/getPositionDetails";
   public static final String APPLY_POSITION = URL_API_HOST + "/appZalriDex/applyPosition";
   
   public static final String APPLYWORK = URL_API_HOST + "/appZalriDex/applyWork";
   
   public static final String VOL_POSDETAILS = URL_API_HOST + "/appZalriDex/getVolPosDetails";
   
	public static final String VOL_ABANDONEXERCIATION = URL_API_HOST + "/appZalriDex/giveUpWork";
	/**
	 * ExerciationListFgt sends id, pageNumber, pageSize (10) and status as GET parameters to page
	 * through practice records.
	 */
	public static final String VOL_MYEXERCIATION = URL_API_HOST + "/appZalriDex/myPractice";
   
	
	public static final String VOL_MYWORKVERIFY = URL_API_HOST + "/appZalriDex/myWorkVerify";
	public static final String VOL_UPDATEPOSCONTENT = URL_API_HOST + "/appZalriDex/updatePosContent";
	public static final String VOL_UPDATESELFINFO = URL_API_HOST + "/appZalriDex/updateWorkerInfo";
	
	public static final String EXERCIATION_EVALUATE = URL_API_HOST + "/appZalriDex/studentAppraise";
	public static final String EXERCIATION_EVALUATE_DETAILS = URL_API_HOST + "/appZalriDex/queryAppraise";
	public static final String EXERCIATION_ABANDON_EVALUATE_DETAILS = URL_API_HOST + "/appZalriDex/queryText";

	public static final String LOOK_ALLMESSAGE = URL_API_HOST + "/appZalriDex/getAllMess";
	public static final String LOOK_MESSAGE = URL_API_HOST + "/appZalriDex/lookMess";
	
	public static final String ACQUIRE_INFO = URL_API_HOST + "/appZalriDex/getStuMess";
	
}
