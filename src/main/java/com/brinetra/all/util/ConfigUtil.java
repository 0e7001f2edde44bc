/*
 * Holds the app's shared configuration as public static fields with no methods: server hosts and
 * API paths, mall and news page addresses for each environment, point and growth task keys, SDK
 * data keys, input limits, home menu indexes and runtime values such as the user id, token and
 * sensor thresholds. Mall page addresses are built when the class is initialized, by joining one
 * of three hosts (local, testing, product) with a path head and HEAD_CONFIG. Each page also has a
 * non-final ..._URL field that starts empty and is not set anywhere in this class. Every field is
 * process-wide state, so a read sees whatever value was last stored.
 */
package com.brinetra.all.util;

import java.util.List;
import java.util.Map;

public class ConfigUtil {

    public static boolean sIsDebug;
    public static int USER_ID;  //当前用户
    public static int CURRENT_DEVICE_ID;   //perf200当前设备sid
    public static String GOOD1_ID;     //主页商品数据
    public static String GOOD2_ID;
    public static String GOOD3_ID;
    public static String GOOD4_ID;
    public static String GOOD5_ID;

    /**
     * BASE_TESTING_URL, BASE_STAGE_URL and BASE_SIT_URL all hold the same host string.
     */
    public static final String BASE_PRODUCT_URL = "https://api.homecloud.example";
    public static final String BASE_TESTING_URL = "https://sit.homecloud.example";
    public static final String BASE_STAGE_URL = "https://sit.homecloud.example";
    //测试环境
    public static String BASE_SIT_URL = "https://sit.homecloud.example";

    /**
     * Copies the value BASE_SIT_URL has when the class is initialized; a later assignment to
     * BASE_SIT_URL does not change sCurrentBaseUrl.
     */
    public static String sCurrentBaseUrl = BASE_SIT_URL;

    public static String SERVER_TOKEN = "";

    /**
     * These API paths start with "/" and carry no host, so they must be joined after a base such
     * as sCurrentBaseUrl, which has no trailing slash.
     */
    public static final String MEMBER_LEVEL_DESCRIPTION_URL = "/javaApis/memberCenter/selectlevelexplain";

    public static final String INTEGRAL_REGULAR_URL = "/javaApis/integralmall/selectintegralexplain";

    public static final String BRINETRA_USER_PROTOCOL = "/javaApis/system/getLawAgreement";

    /**
     * Non-final and ends with "/", so a further path segment goes straight after it.
     */
    public static String LOGIN_SEND_CORE_IMAGE_URL = "/javaApis/fw/regLogin/getVerificationImgV2/";

    public static int isOffline = 0;

    /**
     * Begins with "&", so it can only extend a query string that already has a "?".
     */
    public static final String BACK_FLAG = "&loginSign=fp_mall";

    private final static String BASE_GOODS_LOCALHOST_URL = "http://192.168.11.76:8080";
    private final static String BASE_GOODS_TESTING_URL = "https://mallsit.homecloud.example";
    private final static String BASE_GOODS_PRODUCT_URL = "https://mall.homecloud.example";

    public static int goodsUrlType = 0;
        /**
         * These two timeouts are non-final, so any code can change them at runtime.
         */
        public static int CMD_OVERTIME_UPGRADE = 30;
        public static int CMD_OVERTIME_COMMON = 5;
        /**
         * The password limits keep PASSWORD_MIN_LENGTH (6) no greater than PASSWORD_MAX_LENGTH
         * (15).
         */
        public static final int CODE_LENGTH = 6;
        public static final int NICK_NAME_MAX_LENGTH = 20;
        public static final int PASSWORD_MAX_LENGTH = 15;
        public static final int PASSWORD_MIN_LENGTH = 6;
        public static final int SEND_CODE_COUNT_DOWN_TIME = 60000;
    public static String CAPS400_GOODS_ID = "";

    public final static String ADD_PRODUCT_ACTIVITY_REGULAR = "";

    //积分
    public final static String INTEGRAL_REGULAR_REGISTER = "AddIntegral_Register";
    /**
     * The point rule keys mix case styles, so each must be used exactly as written here.
     */
    public final static String INTEGRAL_REGULAR_SIGN_IN = "AddIntegral_Sign_In";
    public final static String INTEGRAL_REGULAR_SERIES_SIGN_IN = "AddIntegral_Series_Sign_In";
    public final static String INTEGRAL_REGULAR_EXCHANGE_GOODS = "exchange_goods";
    public final static String INTEGRAL_REGULAR_JOIN_ACTIVITY = "join_activity";
    public final static String INTEGRAL_REGULAR_LEVEL_UP = "AddIntegral_Level_Up";
    public final static String INTEGRAL_REGULAR_SECURITY_CODE = "AddIntegral_Security_Code";

    //成长值
    public final static String MEMBER_TASK_PERSONAL = "addgrowth_personal";
    /**
     * Every growth task key is lower case and starts with "addgrowth_".
     */
    public final static String MEMBER_TASK_ADD_SECURITY_CODE = "addgrowth_security_code";
    public final static String MEMBER_TASK_ADD_CONTACT = "addgrowth_friend";
    public final static String MEMBER_TASK_INTEGRAL_DRAW = "addgrowth_integral_draw";
    public final static String MEMBER_TASK_USE_DEVICE = "addgrowth_device";
    public final static String MEMBER_TASK_SIGN_IN = "addgrowth_sign_in";
    public final static String MEMBER_TASK_SHARE_DEVICE = "addgrowth_shared_device";

    public final static String BRINETRA_TMALL_CUSTOMER_SERVICE_URL = "https://online-shop.example/?spm=a230r.7195193.1997079397.2.EeID0G";
    public static String notifyUrl = "";
    public static String newVersion;
    public static String currentVersion;
    public final static String OS = "Android";

    /**
     * Non-final, so the value that code compares against can be changed at runtime.
     */
    public static int ok = 200;

    //sdk
    public static final String MexWifiBaseInfo = "mex_wifi_base_info";
    /**
     * Key strings for SDK data; each is a distinct lower-case snake_case name.
     */
    public static final String MexWifiTempHumDetail = "mex_wifi_temp_hum_detail";
    public static final String MexWifiPm25Detail = "mex_wifi_pm25_detail";
    public static final String MexWifiTvocDetail = "mex_wifi_tvoc_detail";
    public static final String MexWifiCh2oDetail = "mex_wifi_ch2o_detail";
    public static final String MexWifiCustomLight = "mex_wifi_custom_light";
    public static final String MexWifiRealTimeValue = "mex_wifi_real_time_value";
    public static final String DeviceInfoByDid = "device_info_by_did";
    public static final String ShareDeviceInfoByDid = "share_device_info_by_did";
    public static final String GpsSettings = "gps_settings";
    public static final String CAPS400BaseInfo = "caps400_base_info";


    //捆绑产品
    public static List<String> sIotProductValue;
    /**
     * Static reference fields start as null and the primitive ones as 0, so code that reads them
     * before they are assigned gets null lists or a zero version.
     */
    public static int[] sIotShowGuide;
    public static List<String> sSpecialCity;
    public static List<String> sBltProductValue;
    public static long sDatabaseSchemaVersion;
    public static String sDatabaseName;

    //首页菜单
    public static final int MAIN_MENU_HOME = 0;
    /**
     * The menu indexes run 0 to 4 with no gaps.
     */
    public static final int MAIN_MENU_NEWS = 1;
    public static final int MAIN_MENU_GOODS = 2;
    public static final int MAIN_MENU_FIND = 3;
    public static final int MAIN_MENU_MY = 4;


    private static final String FIND_HEAD = "/discovery";

    /**
     * Starts with "?", so it opens the query string and must come after the whole path.
     */
    public static final String HEAD_CONFIG = "?flag=0&os=1";

    //发现首页
    public static final String FIND_HOME_TESTING_URL = BASE_GOODS_TESTING_URL + FIND_HEAD + HEAD_CONFIG;
    /**
     * Only final constants make up this sum, so it is folded at compile time and the order of
     * declarations does not matter; for example, the product form is the product mall host
     * followed by "/discovery?flag=0&os=1".
     */
    public static final String FIND_HOME_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + FIND_HEAD + HEAD_CONFIG;
    public static final String FIND_HOME_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + FIND_HEAD + HEAD_CONFIG;
    /**
     * Starts empty; this class gives it none of the three variants above.
     */
    public static String FIND_HOME_URL = "";


    //商城广告页
    public static String GOODS_ADVERT_URL = "";
    /**
     * The advert addresses are bare hosts, with no path and no HEAD_CONFIG.
     */
    public static final String GOODS_ADVERT_TESTING_URL = BASE_GOODS_TESTING_URL;
    public static final String GOODS_ADVERT_PRODUCT_URL = BASE_GOODS_PRODUCT_URL;
    public static final String GOODS_ADVERT_LOCATION_URL = BASE_GOODS_LOCALHOST_URL;




    //商城主页
    public static String GOODS_HOME_URL = "";

    //商城首页
    public static final String GOODS_HOME_TESTING_URL = BASE_GOODS_TESTING_URL + HEAD_CONFIG;
    /**
     * The home page uses no path head, so it is host plus "?flag=0&os=1".
     */
    public static final String GOODS_HOME_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + HEAD_CONFIG;
    public static final String GOODS_HOME_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + HEAD_CONFIG;

    /**
     * Not final, so every sum that uses it runs in textual order during class initialization; if
     * it were declared below those sums, they would contain "null" in place of "/center".
     */
    private static String GOODS_CENTER_HEAD = "/center";
    //商城用户中心
    public static String GOODS_CENTER_URL = "";
    //商城用户中心
    public static final String GOODS_CENTER_TESTING_URL = BASE_GOODS_TESTING_URL + GOODS_CENTER_HEAD + HEAD_CONFIG;
    /**
     * Worked example: testing host + "/center" + "?flag=0&os=1" gives the testing host followed by
     * "/center?flag=0&os=1".
     */
    public static final String GOODS_CENTER_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + GOODS_CENTER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CENTER_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + GOODS_CENTER_HEAD + HEAD_CONFIG;

    /**
     * Non-final head, like GOODS_CENTER_HEAD, so it must stay declared above the three bargain
     * sums.
     */
    private static String GOODS_BARGAIN_HEAD = "/upcutList";
    //商城砍价
    public static String GOODS_BARGAIN_URL = "";
    //商城砍价
    public static final String GOODS_BARGAIN_TESTING_URL = BASE_GOODS_TESTING_URL + GOODS_BARGAIN_HEAD + HEAD_CONFIG;
    public static final String GOODS_BARGAIN_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + GOODS_BARGAIN_HEAD + HEAD_CONFIG;
    public static final String GOODS_BARGAIN_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + GOODS_BARGAIN_HEAD + HEAD_CONFIG;

    /**
     * Non-final head for the customer service page; the same rule on declaration order applies.
     */
    private static String GOODS_CUSTOMER_HEAD = "/service";

    //商城客服url
    public static String GOODS_CUSTOMER_URL = "";
    public static final String GOODS_CUSTOMER_TESTING_URL = BASE_GOODS_TESTING_URL + GOODS_CUSTOMER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CUSTOMER_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + GOODS_CUSTOMER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CUSTOMER_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + GOODS_CUSTOMER_HEAD + HEAD_CONFIG;


    /**
     * Final, unlike the heads around it, so the MEF200 sums are compile-time constants.
     */
    private static final String MEF200_BUY_HEAD = "/detail";

    //商城大图页面url MEF200_BUY_URL
    public static String MEF200_BUY_URL = ""; 
    //商城大图页面url
    public static final String MEF200_BUY_TESTING_URL = BASE_GOODS_TESTING_URL + MEF200_BUY_HEAD + HEAD_CONFIG;
    public static final String MEF200_BUY_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + MEF200_BUY_HEAD + HEAD_CONFIG;
    public static final String MEF200_BUY_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + MEF200_BUY_HEAD + HEAD_CONFIG;


    /**
     * Ends in "articleId=" and the sums below add no HEAD_CONFIG, so whatever is appended straight
     * after becomes the article id value.
     */
    private static String NEWS_ARTICLES_HEAD = "/skp/sharearticledetail?articleId=";
    //资讯文章分享url
    public static String NEWS_ARTICLES_URL = "";
    //资讯文章分享url
    public static final String NEWS_ARTICLES_TESTING_URL = BASE_GOODS_TESTING_URL + NEWS_ARTICLES_HEAD;
    public static final String NEWS_ARTICLES_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + NEWS_ARTICLES_HEAD;
    public static final String NEWS_ARTICLES_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + NEWS_ARTICLES_HEAD;

    /**
     * Ends in "questionId=", so a question id appended directly completes the query.
     */
    private static String NEWS_ANSWER_HEAD = "/skp/shareanswerdetail?questionId=";
    //资讯问答分享url
    public static String NEWS_ANSWER_URL = "";
    //资讯问答分享url
    public static final String NEWS_ANSWER_TESTING_URL = BASE_GOODS_TESTING_URL + NEWS_ANSWER_HEAD;
    public static final String NEWS_ANSWER_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + NEWS_ANSWER_HEAD;
    public static final String NEWS_ANSWER_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + NEWS_ANSWER_HEAD;


    /**
     * Holds the id as the string "0", not as a number.
     */
    public static String MEF200_GOODS_ID = "0";

    public static String TMALL_URL = "https://flagship-store.example";
    public static String JD_URL = "https://mall.jd.com/index-598774.html";

    /**
     * These store item addresses are non-final and can be replaced at runtime.
     */
    public static String MEF500_URL = "https://detail.tmall.com/item.htm?id=534809564489";
    public static String SK600_URL = "https://detail.tmall.com/item.htm?id=541167080468";
    public static String MEX10_URL = "https://detail.tmall.com/item.htm?id=563081042310";

    public static String MEX10_WIFI_PRODUCT_DESCRIPTION_URL = "https://sitguide.homecloud.example/v1/product/guide?model=MEX10-WIFI";

    /**
     * Standard values for each reading start at 0 until assigned.
     */
    public static int sTempStandardValue;
    public static int sHumStandardValue;
    public static int sPm1StandardValue;
    public static int sPm25StandardValue;
    public static int sPm10StandardValue;
    public static int sTvocStandardValue;
    public static int sCh2oStandardValue;

    /**
     * Separate warn and alarm levels, high and low, for temperature; all start at 0.
     */
    public static int sTempHighWarnValue;
    public static int sTempHighAlarmValue;
    public static int sTempLowWarnValue;
    public static int sTempLowAlarmValue;

    /**
     * The same four-level scheme as the temperature fields, for humidity.
     */
    public static int sHumHighWarnValue;
    public static int sHumHighAlarmValue;
    public static int sHumLowWarnValue;
    public static int sHumLowAlarmValue;

    /**
     * Five composite grade values, all 0 until assigned.
     */
    public static int sCompositeExcellent;
    public static int sCompositeGood;
    public static int sCompositeSecondary;
    public static int sCompositeBad;
    public static int sCompositeDanger;

    /**
     * These type strings start as null until assigned.
     */
    public static String sTypeAccount;
    public static String sTypeCode;
    public static String sTypeSecurityCode;
    public static String sTypeUser;

    /**
     * Null until assigned, so a lookup made earlier fails with a NullPointerException.
     */
    public static Map<String, Integer> sMemberTaskIconMap;

}
