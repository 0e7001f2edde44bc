/*
 * Declares the app's Retrofit service contract: each abstract method maps one server endpoint to a
 * POST request and returns an RxJava Flowable that yields the converted response model. Retrofit
 * builds the implementation from the annotations, so a method's path, its encoding annotation and
 * its parameter annotations together fix the request shape, and the interface holds no state. Most
 * calls send a caller-built map as form fields. A few send multipart parts for uploads, one sends
 * a prebuilt JSON body, one takes a whole URL, and a group fills a {key} path segment from a
 * string argument. Several endpoints are declared more than once with different result types.
 */
package com.brinetra.all.net;

import com.brinetra.all.model.AboutDeviceResult;
import com.brinetra.all.model.AboutProductResult;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.AdUrlModel;
import com.brinetra.all.model.AddRecordLabelResult;
import com.brinetra.all.model.AirConditionResult;
import com.brinetra.all.model.AirDay;
import com.brinetra.all.model.AirHour;
import com.brinetra.all.model.AirMonth;
import com.brinetra.all.model.ArticleCommentsResult;
import com.brinetra.all.model.ArticleDetailResult;
import com.brinetra.all.model.ArticleResult;
import com.brinetra.all.model.BaiBaoBoxRsp;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CAPS400ControlCommandBean;
import com.brinetra.all.model.CAPS400SettingBean;
import com.brinetra.all.model.CAPSControlResult;
import com.brinetra.all.model.CBS30ConfigBean;
import com.brinetra.all.model.CashEnvelopesRsp;
import com.brinetra.all.model.CashRecordRsp;
import com.brinetra.all.model.ChartMeasureResult;
import com.brinetra.all.model.CollectionResult;
import com.brinetra.all.model.ContactListNewResult;
import com.brinetra.all.model.ContactListResult;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.CutGoodsDetailResult;
import com.brinetra.all.model.DeleteRecordLabelResult;
import com.brinetra.all.model.DeviceInfoResult;
import com.brinetra.all.model.DeviceMsgResult;
import com.brinetra.all.model.DeviceMsgTypeResult;
import com.brinetra.all.model.DevicesDataInfoResult;
import com.brinetra.all.model.ECGoodsDetailResult;
import com.brinetra.all.model.FangData;
import com.brinetra.all.model.FeedBackTypeResult;
import com.brinetra.all.model.FileListResult;
import com.brinetra.all.model.FlowResult;
import com.brinetra.all.model.FromaldehydeListVauleResult;
import com.brinetra.all.model.FromaldehydeVauleResult;
import com.brinetra.all.model.GoodsDetailResult;
import com.brinetra.all.model.GoodsListResult;
import com.brinetra.all.model.GoodsRecommdLIst;
import com.brinetra.all.model.GoodsSpannerResult;
import com.brinetra.all.model.HelpFeedListResult;
import com.brinetra.all.model.HisDataDetailResult;
import com.brinetra.all.model.HistorySelectedEntity;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsAddUserResult;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsDistaceResult;
import com.brinetra.all.model.IbsUserInfoEntity;
import com.brinetra.all.model.IntegralGoodsDetailResult;
import com.brinetra.all.model.IntegralGoodsResult;
import com.brinetra.all.model.InvoiceResult;
import com.brinetra.all.model.IotActiveResult;
import com.brinetra.all.model.IotOnlineResult;
import com.brinetra.all.model.JifenListResult;
import com.brinetra.all.model.KernalMEF200DATA;
import com.brinetra.all.model.LabelTypeResult;
import com.brinetra.all.model.Last2MesResult;
import com.brinetra.all.model.Last7DayGrowResult;
import com.brinetra.all.model.LastHisDataDetailResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.model.LuckyDrawResult;
import com.brinetra.all.model.LuckyListResult;
import com.brinetra.all.model.LuckyLogResult;
import com.brinetra.all.model.MeF200GoodsResult;
import com.brinetra.all.model.MemberInfoResult;
import com.brinetra.all.model.MemberLevelResult;
import com.brinetra.all.model.MemberTaskResult;
import com.brinetra.all.model.MessageSetResult;
import com.brinetra.all.model.MinBargainCutResult;
import com.brinetra.all.model.MyAllDeviceResult;
import com.brinetra.all.model.MyArticleCollectionResult;
import com.brinetra.all.model.MyAttentionResult;
import com.brinetra.all.model.MyCouponResult;
import com.brinetra.all.model.MyFanResult;
import com.brinetra.all.model.MyGCutGoodsDetail;
import com.brinetra.all.model.MyPlaceDeviceResult;
import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.model.MySelfResult;
import com.brinetra.all.model.MyShareId;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsArticlesResult;
import com.brinetra.all.model.NewsUserInfoResult;
import com.brinetra.all.model.NoReadCountResult;
import com.brinetra.all.model.NoReadMsgResult;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.model.PayBillResult;
import com.brinetra.all.model.PayWxBillResult;
import com.brinetra.all.model.ProductResult;
import com.brinetra.all.model.ProductSceneResult;
import com.brinetra.all.model.QuerySecurityCodeResult;
import com.brinetra.all.model.QuestionAnserListResult;
import com.brinetra.all.model.QuestionAnswersResult;
import com.brinetra.all.model.QuestionDetailResult;
import com.brinetra.all.model.RecordLabelResult;
import com.brinetra.all.model.RegisterResult;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.model.SelectVersionResult;
import com.brinetra.all.model.SetDefaultRecordLabelResult;
import com.brinetra.all.model.ShareContactResult;
import com.brinetra.all.model.ShareDeviceResult;
import com.brinetra.all.model.ShowSceneListResult;
import com.brinetra.all.model.SignResult;
import com.brinetra.all.model.SplashAdvertResult;
import com.brinetra.all.model.SystemDataResult;
import com.brinetra.all.model.SystemMsgListResult;
import com.brinetra.all.model.SystemMsgNoReadResult;
import com.brinetra.all.model.SystemMsgSettingResult;
import com.brinetra.all.model.SystemMsgTypeResult;
import com.brinetra.all.model.ThirdBindResult;
import com.brinetra.all.model.UpdataResult;
import com.brinetra.all.model.UserExistResult;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.model.VerifySecurityCodeResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.model.WishPoolResult;
import com.brinetra.all.model.WishTypeResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.AddAreaResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.AddFenceResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSCollectResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSCollectionResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceParentResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRailOpenResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRecordResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSetingsBaseResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettingsResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailDetailResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailItemResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.ThemeResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RealValueData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RecordDayDataResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RecordHourDataResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SensorData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SingleParameterDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.TempHumDetailResult;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 用户中心模块
     */
    @POST("/javaApis/reg/smsSend")
    @FormUrlEncoded
    Flowable<BaseResult> getCode(@FieldMap Map<String, Object> params);

    /**
     * Posts each map entry as one url-encoded form field. Retrofit throws IllegalArgumentException
     * for a null key or a null value in the map before any request goes out. Absent fields
     * therefore have to be left out of the map instead of being set to null.
     */
    @POST("/javaApis/reg/userexist")
    @FormUrlEncoded
    Flowable<UserExistResult> userexist(@FieldMap Map<String, Object> params);

    /**
     * Returns RegisterResult, whereas registerByCode, which posts to /javaApis/fw/regLogin/signup,
     * returns LoginResult, so the two sign-up routes need different response handling.
     */
    @POST("/javaApis/reg/signup")
    @FormUrlEncoded
    Flowable<RegisterResult> register(@FieldMap Map<String, Object> params);

    /**
     * Posts to /javaApis/user/initpass, a different path from the change-password calls under reg
     * and fw/regLogin. All of these take the same untyped map, so the method chosen, not the map
     * contents, decides which route is hit.
     */
    @POST("/javaApis/user/initpass")
    @FormUrlEncoded
    Flowable<BaseResult> initpass(@FieldMap Map<String, Object> params);

    /**
     * login, emailLogin and sanfang are three sign-in routes under /javaApis/login. Each yields
     * LoginResult, so one response handler can serve all three.
     */
    @POST("/javaApis/login/loginByPhone")
    @FormUrlEncoded
    Flowable<LoginResult> login(@FieldMap Map<String, Object> map);

    @POST("/javaApis/login/loginByAccout")
    @FormUrlEncoded
    Flowable<LoginResult> emailLogin(@FieldMap Map<String, Object> map);

    @POST("/javaApis/login/sanfang")
    @FormUrlEncoded
    Flowable<LoginResult> sanfang(@FieldMap Map<String, Object> map);

    /**
     * registerByCode, loginSanFang and the two loginByPhone methods below form the
     * /javaApis/fw/regLogin group, which parallels the reg and login paths. Moving a caller
     * between groups means calling different methods, since the parameter type is identical.
     */
    @POST("/javaApis/fw/regLogin/signup")
    @FormUrlEncoded
    Flowable<LoginResult> registerByCode(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/regLogin/sanfang")
    @FormUrlEncoded
    Flowable<LoginResult> loginSanFang(@FieldMap Map<String, Object> map);

    /**
     * The password and code variants of phone login are separate endpoints that both return
     * LoginResult. The route is chosen by which method is called, whatever keys the map holds.
     */
    @POST("/javaApis/fw/regLogin/loginByPhoneAndPw")
    @FormUrlEncoded
    Flowable<LoginResult> loginByPhoneAndPw(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/regLogin/loginByPhoneAndCode")
    @FormUrlEncoded
    Flowable<LoginResult> loginByPhoneAndCode(@FieldMap Map<String, Object> map);

    /**
     * changePassword returns BaseResult, while changePwdByPhone and changePwdByEmail below return
     * LoginResult. Callers of that pair read their response through the login model.
     */
    @POST("/javaApis/fw/regLogin/changepass")
    @FormUrlEncoded
    Flowable<BaseResult> changePassword(@FieldMap Map<String, Object> map);

    @POST("/javaApis/reg/changepass")
    @FormUrlEncoded
    Flowable<LoginResult> changePwdByPhone(@FieldMap Map<String, Object> map);

    @POST("/javaApis/reg/changepasswithmail")
    @FormUrlEncoded
    Flowable<LoginResult> changePwdByEmail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/user/updatePwAndNickname")
    @FormUrlEncoded
    Flowable<BaseResult> updatePwAndNickname(@FieldMap Map<String, Object> map);

    /**
     * sendEmailCode posts to fw/regLogin/emailSend while getCodeFromEmail posts to
     * /javaApis/mail/send. Both return BaseResult, so the response type does not reveal which
     * route was used.
     */
    @POST("/javaApis/fw/regLogin/emailSend")
    @FormUrlEncoded
    Flowable<BaseResult> sendEmailCode(@FieldMap Map<String, Object> map);

    /**
     * changePwdByOldPwd and changepassByOld reach different paths, under fw/regLogin and under
     * user, with the same map parameter and the same BaseResult result.
     */
    @POST("/javaApis/fw/regLogin/changePwdByOldPwd")
    @FormUrlEncoded
    Flowable<BaseResult> changePwdByOldPwd(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/regLogin/verify")
    @FormUrlEncoded
    Flowable<BaseResult> verifyCode(@FieldMap Map<String, Object> map);

    /**
     * sendSMSCode is the fw/regLogin counterpart of getCode, which posts to /javaApis/reg/smsSend;
     * both answer with BaseResult.
     */
    @POST("/javaApis/fw/regLogin/smsSend")
    @FormUrlEncoded
    Flowable<BaseResult> sendSMSCode(@FieldMap Map<String, Object> map);

    /**
     * bindSfPhone and sfphonereg share the sfphonereg path tail but sit under fw/regLogin and reg
     * respectively, and both return LoginResult.
     */
    @POST("/javaApis/fw/regLogin/sfphonereg")
    @FormUrlEncoded
    Flowable<LoginResult> bindSfPhone(@FieldMap Map<String, Object> map);

    @POST("/javaApis/reg/sfphonereg")
    @FormUrlEncoded
    Flowable<LoginResult> sfphonereg(@FieldMap Map<String, Object> map);

    @POST("/javaApis/mail/send")
    @FormUrlEncoded
    Flowable<BaseResult> getCodeFromEmail(@FieldMap Map<String, Object> map);

    /**
     * emailExist returns the same UserExistResult model as userexist, so one existence-check
     * handler can serve both the phone lookup and the mail lookup.
     */
    @POST("/javaApis/mail/exist")
    @FormUrlEncoded
    Flowable<UserExistResult> emailExist(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/bindmail")
    @FormUrlEncoded
    Flowable<BaseResult> bindEmail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/changepass")
    @FormUrlEncoded
    Flowable<BaseResult> changepassByOld(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/changemail")
    @FormUrlEncoded
    Flowable<BaseResult> changeEmail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/changephone")
    @FormUrlEncoded
    Flowable<BaseResult> changephone(@FieldMap Map<String, Object> map);

    /**
     * thirdBind answers with ThirdBindResult while its counterpart thirdUnbind answers with
     * BaseResult. The sangfang spelling in both paths must match the server route exactly, since
     * Retrofit sends the path string unchanged.
     */
    @POST("/javaApis/user/sangfangBind")
    @FormUrlEncoded
    Flowable<ThirdBindResult> thirdBind(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/sangfangUnbind")
    @FormUrlEncoded
    Flowable<BaseResult> thirdUnbind(@FieldMap Map<String, Object> map);

    //按完整地址请求
    @POST
    Flowable<BaseResult> getWifiIp(@Url String url);

    /**
     * createScene, updateScene and deleteScene all return BaseResult. In this group only
     * getSceneList returns a scene-specific model, SceneListResult.
     */
    @POST("/javaApis/user/createScene")
    @FormUrlEncoded
    Flowable<BaseResult> createScene(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/editScene")
    @FormUrlEncoded
    Flowable<BaseResult> updateScene(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/deleteScene")
    @FormUrlEncoded
    Flowable<BaseResult> deleteScene(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/getSceneList")
    @FormUrlEncoded
    Flowable<SceneListResult> getSceneList(@FieldMap Map<String, Object> map);

    /**
     * jifenList reads /javaApis/user/getIntegralLog into JifenListResult. The method name and the
     * route differ, so trace it by path.
     */
    @POST("/javaApis/user/getIntegralLog")
    @FormUrlEncoded
    Flowable<JifenListResult> jifenList(@FieldMap Map<String, Object> map);

    /**
     * The memberCenter calls read member info, the level list, the growth task list and the last
     * seven days of growth, each into its own result model.
     */
    @POST("/javaApis/memberCenter/selectMemberCenter")
    @FormUrlEncoded
    Flowable<MemberInfoResult> getMemberInfo(@FieldMap Map<String, Object> map);

    @POST("/javaApis/memberCenter/selectMemberLevelList")
    @FormUrlEncoded
    Flowable<MemberLevelResult> getMemberLevelList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/memberCenter/selectMemberGrowthTaskList")
    @FormUrlEncoded
    Flowable<MemberTaskResult> getMemberTaskList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/memberCenter/getLast7Days")
    @FormUrlEncoded
    Flowable<Last7DayGrowResult> getLast7Days(@FieldMap Map<String, Object> map);

    /**
     * deleteAllNotice posts under the /v1 prefix while deleteNotice uses /javaApis. Both paths
     * begin with a slash, so each replaces the whole path of the base URL and only the host part
     * of the base URL is shared.
     */
    @POST("/v1/message/batchdelete")
    @FormUrlEncoded
    Flowable<BaseResult> deleteAllNotice(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/delete")
    @FormUrlEncoded
    Flowable<BaseResult> deleteNotice(@FieldMap Map<String, Object> map);


    @POST("/javaApis/message/list")
    @FormUrlEncoded
    Flowable<NoticeListResult> noticeList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/javaApis/message/hasNoReadV2")
    Flowable<NoReadMsgResult> hasNoReadMsg(@FieldMap Map<String, Object> map);

    /**
     * 个人中心模块
     */

    @POST("/javaApis/user/getUserInfo")
    @FormUrlEncoded
    Flowable<UserInfoResult> getPersonalInfo(@FieldMap Map<String, Object> map);

    @POST("/javaApis/my/selectMyCoupons")
    @FormUrlEncoded
    Flowable<MyCouponResult> getMyCoupons(@FieldMap Map<String, Object> map);

    /**
     * The integralmall trio lists goods, fetches one item's detail and exchanges an item. The
     * listing and the detail return their own models, while the exchange answers with BaseResult.
     */
    @POST("/javaApis/integralmall/selectAllGoods")
    @FormUrlEncoded
    Flowable<IntegralGoodsResult> getIntegralGoods(@FieldMap Map<String, Object> map);

    @POST("/javaApis/integralmall/getGoodsById")
    @FormUrlEncoded
    Flowable<IntegralGoodsDetailResult> getIntegralGoodsDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/integralmall/exchangeGoods")
    @FormUrlEncoded
    Flowable<BaseResult> exchangeIntegralGoods(@FieldMap Map<String, Object> map);

    /**
     * signIn returns SignResult rather than BaseResult, so its response is read through a
     * sign-specific model.
     */
    @POST("/javaApis/user/sign")
    @FormUrlEncoded
    Flowable<SignResult> signIn(@FieldMap Map<String, Object> map);

    /**
     * uploadRegInfo, uploadWifiInfo and uploadContactsData all post under /javaApis/data and
     * return BaseResult. The fields sent are exactly whatever the caller puts into the map.
     */
    @POST("/javaApis/data/uploadRegInfo")
    @FormUrlEncoded
    Flowable<BaseResult> uploadRegInfo(@FieldMap Map<String, Object> map);

    @POST("/javaApis/data/uploadWifiInfo")
    @FormUrlEncoded
    Flowable<BaseResult> uploadWifiInfo(@FieldMap Map<String, Object> map);

    @POST("/javaApis/data/ual")
    @FormUrlEncoded
    Flowable<BaseResult> uploadContactsData(@FieldMap Map<String, Object> map);

    /**
     * getSystemSettings and uploadAppInfo share the /javaApis/system prefix with getFaqList,
     * selectAppVersions, getAdUrl, getbylatlon and feedBack.
     */
    @POST("/javaApis/system/getSystemSettings")
    @FormUrlEncoded
    Flowable<SystemDataResult> getSystemSettings(@FieldMap Map<String, Object> map);

    @POST("/javaApis/system/uploadAppInfo")
    @FormUrlEncoded
    Flowable<BaseResult> uploadAppInfo(@FieldMap Map<String, Object> map);

    /**
     * The /javaApis/mall group lists goods, reads banner images into GoodsSpannerResult through
     * getSpinnerList, loads one item's detail and toggles its collection state.
     */
    @POST("/javaApis/mall/getGoodsList")
    @FormUrlEncoded
    Flowable<GoodsListResult> getGoodsList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/mall/getAdvertImgs")
    @FormUrlEncoded
    Flowable<GoodsSpannerResult> getSpinnerList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/mall/getGoodsDetail")
    @FormUrlEncoded
    Flowable<GoodsDetailResult> getGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * collect and cancelCollect form a pair over goodsCollect and goodsUncollect, and both answer
     * with BaseResult.
     */
    @POST("/javaApis/mall/goodsCollect")
    @FormUrlEncoded
    Flowable<BaseResult> collect(@FieldMap Map<String, Object> map);

    @POST("/javaApis/mall/goodsUncollect")
    @FormUrlEncoded
    Flowable<BaseResult> cancelCollect(@FieldMap Map<String, Object> map);

    /**
     * This has the same path, encoding and result type as cancelCollect, so both methods send an
     * identical request. Keep them in step if the route changes.
     */
    @POST("/javaApis/mall/goodsUncollect")
    @FormUrlEncoded
    Flowable<BaseResult> cancelCollection(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/changehead")
    @Multipart
    Flowable<UserInfoResult> updateAvatar(@PartMap Map<String, RequestBody> imagesPath, @Part MultipartBody.Part images);


    /**
     * getCollections reads the collected goods into CollectionResult, and its route sits under
     * mall, not user.
     */
    @POST("/javaApis/mall/getCollectionListByUid")
    @FormUrlEncoded
    Flowable<CollectionResult> getCollections(@FieldMap Map<String, Object> map);


    @POST("/javaApis/user/updateUserInfo")
    @FormUrlEncoded
    Flowable<BaseResult> editPersonalInfo(@FieldMap Map<String, Object> map);

    @POST("/javaApis/user/validatepass")
    @FormUrlEncoded
    Flowable<BaseResult> veryfyPwd(@FieldMap Map<String, Object> map);

    /**
     * The product group reads the product list, one product's info, recommendations and resources
     * by model. getProfileList reads getProductResourceByModel into FileListResult, and getFaqList
     * reads the FAQ by model from the system prefix.
     */
    @POST("/javaApis/product/selectProductList")
    @FormUrlEncoded
    Flowable<ProductResult> getProductList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/product/info")
    @FormUrlEncoded
    Flowable<AboutProductResult> aboutProduct(@FieldMap Map<String, Object> map);

    @POST("/javaApis/product/getProductRecommends")
    @FormUrlEncoded
    Flowable<GoodsRecommdLIst> getProductRecommends(@FieldMap Map<String, Object> map);

    @POST("/javaApis/product/getProductResourceByModel")
    @FormUrlEncoded
    Flowable<FileListResult> getProfileList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/system/getCommonFaqByModel")
    @FormUrlEncoded
    Flowable<QuestionAnserListResult> getFaqList(@FieldMap Map<String, Object> map);


    /**
     * 智慧家
     */
    //我的设备列表接口
    @FormUrlEncoded
    @POST("/javaApis/smartHome/selectMyAllDeviceListV2")
    Flowable<MyAllDeviceResult> getMyDeviceListAll(@FieldMap Map<String, Object> map);

    /**
     * remarkDevice and addDeviceAlias both post to device/remarkDevice and both return BaseResult,
     * so they send the same request under two names.
     */
    @FormUrlEncoded
    @POST("/javaApis/device/remarkDevice")
    Flowable<BaseResult> remarkDevice(@FieldMap Map<String, Object> map);

    /**
     * getDeviceInfo reads device/aboutDevice into AboutDeviceResult; the method name and the route
     * differ.
     */
    @FormUrlEncoded
    @POST("/javaApis/device/aboutDevice")
    Flowable<AboutDeviceResult> getDeviceInfo(@FieldMap Map<String, Object> map);

    /**
     * getMyDeviceList reads the scene-based list into MyPlaceDeviceResult, while
     * getMyDeviceListAll above reads MyAllDeviceResult. Which scene is read depends on the fields
     * the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/javaApis/smartHome/selectDeviceListBySceneId")
    Flowable<MyPlaceDeviceResult> getMyDeviceList(@FieldMap Map<String, Object> map);

    /**
     * selectAppVersions sits in this group but posts under /javaApis/system, not smartHome.
     */
    @FormUrlEncoded
    @POST("/javaApis/system/selectAppVersions")
    Flowable<SelectVersionResult> selectAppVersions(@FieldMap Map<String, Object> map);

    /**
     * deleteDevice and deleteDeviceFromServer further down post to the same smartHome/deleteDevice
     * path with the same result type.
     */
    @FormUrlEncoded
    @POST("/javaApis/smartHome/deleteDevice")
    Flowable<BaseResult> deleteDevice(@FieldMap Map<String, Object> map);

    /**
     * This duplicates remarkDevice, with an identical path, encoding and result.
     */
    @FormUrlEncoded
    @POST("/javaApis/device/remarkDevice")
    Flowable<BaseResult> addDeviceAlias(@FieldMap Map<String, Object> map);


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/javaApis/uba/uploadUbaData")
    Flowable<BaseResult> getPageEmbedment(@Body RequestBody body);


    /**
     * getAdUrl reads system/getSplashAdvert into AdUrlModel, while getSplashAdvert reads the
     * fw/base endpoint of the same name into SplashAdvertResult. These are separate routes with
     * separate models.
     */
    @FormUrlEncoded
    @POST("/javaApis/system/getSplashAdvert")
    Flowable<AdUrlModel> getAdUrl(@FieldMap Map<String, Object> params);

    @Deprecated
    @POST("/javaApis/devicemex10/queryV2")
    @FormUrlEncoded
    Flowable<AlarmData> getAlarmData(@FieldMap Map<String, Object> map);

    @Deprecated
    @FormUrlEncoded
    @POST("/javaApis/devicemex10/queryV2")
    Flowable<RealValueData> getRealValueData(@FieldMap Map<String, Object> map);

    @Deprecated
    @FormUrlEncoded
    @POST("/javaApis/devicemex10/queryV2")
    Flowable<SensorData> getSensorData(@FieldMap Map<String, Object> map);

    @Deprecated
    @FormUrlEncoded
    @POST("/javaApis/devicemex10/queryV2")
    Flowable<DeviceArgsData> getDeviceArgsData(@FieldMap Map<String, Object> map);

    @Deprecated
    @FormUrlEncoded
    @POST("/javaApis/devicemex10/queryV2")
    Flowable<LightData> getLightData(@FieldMap Map<String, Object> map);


    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than replacing that path. It matches the slashed queryIotISOnline route only when the base
     * URL has no path below the host. The response is read into DeviceInfoResult.
     */
    @POST("javaApis/iotDevice/queryIsOnline")
    @FormUrlEncoded
    Flowable<DeviceInfoResult> queryIsOnline(@FieldMap Map<String, Object> map);

    /**
     * This is the same endpoint as queryIsOnline, written with a leading slash and converted into
     * a different model, IotOnlineResult.
     */
    @POST("/javaApis/iotDevice/queryIsOnline")
    @FormUrlEncoded
    Flowable<IotOnlineResult> queryIotISOnline(@FieldMap Map<String, Object> map);

    /**
     * activeIotDevice returns IotActiveResult, and its counterpart unbindIotDevice returns only
     * BaseResult.
     */
    @POST("/javaApis/iotDevice/activeIotDevice")
    @FormUrlEncoded
    Flowable<IotActiveResult> activeIotDevice(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iotDevice/unbindIotDevice")
    @FormUrlEncoded
    Flowable<BaseResult> unbindIotDevice(@FieldMap Map<String, Object> map);

    /**
     * The mex20 lighting calls find, add and delete custom lights. The find returns
     * CustomLightResult, the same model the mex20p find uses, and the other two return BaseResult.
     */
    @POST("/javaApis/iot/mex20/findLight")
    @FormUrlEncoded
    Flowable<CustomLightResult> findCustomLight(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20/addLight")
    @FormUrlEncoded
    Flowable<BaseResult> addCustomLight(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20/deleteLight")
    @FormUrlEncoded
    Flowable<BaseResult> deleteCustomLight(@FieldMap Map<String, Object> map);

    /**
     * sendCommand posts a mex20 instruction through sendinst. Every instruction field comes from
     * the map, and the reply is a BaseResult.
     */
    @POST("/javaApis/iot/mex20/sendinst")
    @FormUrlEncoded
    Flowable<BaseResult> sendCommand(@FieldMap Map<String, Object> map);

    /**
     * The caps400 control route answers with CAPS400ControlCommandBean rather than BaseResult.
     */
    @POST("/javaApis/iot/caps400/control")
    @FormUrlEncoded
    Flowable<CAPS400ControlCommandBean> sendCommandcaps400(@FieldMap Map<String, Object> map);

    /**
     * Like queryIsOnline, this path lacks a leading slash and is resolved under the base URL's
     * path. The other caps400 routes in this interface start with a slash and are resolved from
     * the host root.
     */
    @POST("javaApis/iot/caps400/getShadow")
    @FormUrlEncoded
    Flowable<CAPSControlResult> getShadow(@FieldMap Map<String, Object> map);


    /**
     * getTempHumDetail and getAirParameterDetail both post to mex20/stats30 and differ only in the
     * response model, TempHumDetailResult or SingleParameterDetailResult. The mex20p pair further
     * down repeats the same split.
     */
    @POST("/javaApis/iot/mex20/stats30")
    @FormUrlEncoded
    Flowable<TempHumDetailResult> getTempHumDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20/stats30")
    @FormUrlEncoded
    Flowable<SingleParameterDetailResult> getAirParameterDetail(@FieldMap Map<String, Object> map);

    /**
     * deleteHistoryData removes mex20 history through delData and answers with BaseResult. The
     * hour and day readers that follow return RecordHourDataResult and RecordDayDataResult.
     */
    @POST("/javaApis/iot/mex20/delData")
    @FormUrlEncoded
    Flowable<BaseResult> deleteHistoryData(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20/findHisDataHour")
    @FormUrlEncoded
    Flowable<RecordHourDataResult> getHistoryDataByHour(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20/findHisDataDay")
    @FormUrlEncoded
    Flowable<RecordDayDataResult> getHistoryDataByDay(@FieldMap Map<String, Object> map);

    /**
     * The mex20p methods mirror the mex20 ones one for one, with the same models and encodings.
     * Only the path segment differs, so the two families can be compared line by line.
     */
    @POST("/javaApis/iot/mex20p/findLight")
    @FormUrlEncoded
    Flowable<CustomLightResult> findCustomLight20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/addLight")
    @FormUrlEncoded
    Flowable<BaseResult> addCustomLight20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/deleteLight")
    @FormUrlEncoded
    Flowable<BaseResult> deleteCustomLight20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/sendinst")
    @FormUrlEncoded
    Flowable<BaseResult> sendCommand20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/stats30")
    @FormUrlEncoded
    Flowable<TempHumDetailResult> getTempHumDetail20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/stats30")
    @FormUrlEncoded
    Flowable<SingleParameterDetailResult> getAirParameterDetail20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/delData")
    @FormUrlEncoded
    Flowable<BaseResult> deleteHistoryData20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/findHisDataHour")
    @FormUrlEncoded
    Flowable<RecordHourDataResult> getHistoryDataByHour20p(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20p/findHisDataDay")
    @FormUrlEncoded
    Flowable<RecordDayDataResult> getHistoryDataByDay20p(@FieldMap Map<String, Object> map);

    /**
     * The /javaApis/iot/gps group covers settings, trips, rails and areas, collected positions,
     * records, commands, topics, card queries and messages. Most reads use models from the gps
     * data package, though flowQuery uses FlowResult from the shared model package.
     */
    @POST("/javaApis/iot/gps/getSettings")
    @FormUrlEncoded
    Flowable<GPSSettingsResult> getGpsSettings(@FieldMap Map<String, Object> map);

    /**
     * getTrip lists trips into GPSTrailItemResult, and getTripDetail reads getPageByTripId into
     * GPSTrailDetailResult.
     */
    @POST("/javaApis/iot/gps/getTrip")
    @FormUrlEncoded
    Flowable<GPSTrailItemResult> getTrip(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/getPageByTripId")
    @FormUrlEncoded
    Flowable<GPSTrailDetailResult> getTripDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/getRailOpen")
    @FormUrlEncoded
    Flowable<GPSRailOpenResult> getRailOpen(@FieldMap Map<String, Object> map);

    /**
     * collectPosition returns GPSCollectResult. cancelGpsCollection answers with BaseResult, and
     * getGpsCollection lists collected positions into GPSCollectionResult.
     */
    @POST("/javaApis/iot/gps/collect")
    @FormUrlEncoded
    Flowable<GPSCollectResult> collectPosition(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/cancelCollect")
    @FormUrlEncoded
    Flowable<BaseResult> cancelGpsCollection(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/getCollection")
    @FormUrlEncoded
    Flowable<GPSCollectionResult> getGpsCollection(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/getRecord")
    @FormUrlEncoded
    Flowable<GPSRecordResult> getGpsRecord(@FieldMap Map<String, Object> map);

    /**
     * deleteGpsRecordById posts to gps/deleteRecord. The records it acts on are the ones
     * getGpsRecord reads into GPSRecordResult.
     */
    @POST("/javaApis/iot/gps/deleteRecord")
    @FormUrlEncoded
    Flowable<BaseResult> deleteGpsRecordById(@FieldMap Map<String, Object> map);

    /**
     * sendGpsCommand posts through gps/sendCmd and returns BaseResult, unlike the mex20 and mex20p
     * command calls, which use sendinst.
     */
    @POST("/javaApis/iot/gps/sendCmd")
    @FormUrlEncoded
    Flowable<BaseResult> sendGpsCommand(@FieldMap Map<String, Object> map);

    /**
     * getGpsTheme and setGpsTheme map to getTopic and setTopic. The method names and the route
     * names differ here.
     */
    @POST("/javaApis/iot/gps/getTopic")
    @FormUrlEncoded
    Flowable<ThemeResult> getGpsTheme(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/setTopic")
    @FormUrlEncoded
    Flowable<BaseResult> setGpsTheme(@FieldMap Map<String, Object> map);

    /**
     * getSettingsBase reads getSettingsBase into GPSSetingsBaseResult, a separate route and model
     * from getGpsSettings and its GPSSettingsResult.
     */
    @POST("/javaApis/iot/gps/getSettingsBase")
    @FormUrlEncoded
    Flowable<GPSSetingsBaseResult> getSettingsBase(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/querycard")
    @FormUrlEncoded
    Flowable<FlowResult> flowQuery(@FieldMap Map<String, Object> map);

    /**
     * getFence reads getRails into GPSFenceParentResult. addArea, deleteArea and editFence map to
     * area routes, and editFence posts to modifyArea, not modifyRail.
     */
    @POST("/javaApis/iot/gps/getRails")
    @FormUrlEncoded
    Flowable<GPSFenceParentResult> getFence(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/addArea")
    @FormUrlEncoded
    Flowable<AddAreaResult> addArea(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/deleteArea")
    @FormUrlEncoded
    Flowable<BaseResult> deleteArea(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/javaApis/iot/gps/modifyArea")
    Flowable<BaseResult> editFence(@FieldMap Map<String, Object> map);

    /**
     * addFence returns AddFenceResult from addRail. modifyRail and deleteBashFence, which posts to
     * deleteBashRail, complete the rail calls and answer with BaseResult.
     */
    @FormUrlEncoded
    @POST("/javaApis/iot/gps/addRail")
    Flowable<AddFenceResult> addFence(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/javaApis/iot/gps/modifyRail")
    Flowable<BaseResult> modifyRail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/javaApis/iot/gps/deleteBashRail")
    Flowable<BaseResult> deleteBashFence(@FieldMap Map<String, Object> map);

    /**
     * The mef200common group uploads collected data through a method named get, reads the area
     * list into KernalMEF200DATA, selects a program and submits answers into FangData. The box and
     * click calls near the end of this interface use the same prefix.
     */
    @POST("/javaApis/iot/mef200common/upload")
    @FormUrlEncoded
    Flowable<BaseResult> getCollectMef200Common(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200common/getAreaList")
    @FormUrlEncoded
    Flowable<KernalMEF200DATA> getAreaList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200common/selectProgram")
    @FormUrlEncoded
    Flowable<BaseResult> getSubmitselectProgram(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200common/submitAnswers")
    @FormUrlEncoded
    Flowable<FangData> getSubmitAnswers(@FieldMap Map<String, Object> map);


    /**
     * Most mef200 methods below have a twin that posts to the same path tail under mef200dt with
     * the same model. The DT suffix on the method name marks the twin.
     */
    @POST("/javaApis/iot/mef200/dataStatistics")
    @FormUrlEncoded
    Flowable<FromaldehydeVauleResult> requsetDataStatistics(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/dataStatistics")
    @FormUrlEncoded
    Flowable<FromaldehydeVauleResult> requsetDataStatisticsDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200/lastHisDataDetail")
    @FormUrlEncoded
    Flowable<LastHisDataDetailResult> requestlastHisDataDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/lastHisDataDetail")
    @FormUrlEncoded
    Flowable<LastHisDataDetailResult> requestlastHisDataDetailDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200/dataStatisticsDetail")
    @FormUrlEncoded
    Flowable<FromaldehydeListVauleResult> requsetDataStatisticsDetail(@FieldMap Map<String, Object> map);


    @POST("/javaApis/iot/mef200dt/dataStatisticsDetail")
    @FormUrlEncoded
    Flowable<FromaldehydeListVauleResult> requsetDataStatisticsDetailDT(@FieldMap Map<String, Object> map);

    /**
     * uploadDevicesData and its DT twin answer with DevicesDataInfoResult rather than BaseResult.
     */
    @POST("/javaApis/iot/mef200/uploadData")
    @FormUrlEncoded
    Flowable<DevicesDataInfoResult> uploadDevicesData(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/uploadData")
    @FormUrlEncoded
    Flowable<DevicesDataInfoResult> uploadDevicesDataDT(@FieldMap Map<String, Object> map);

    /**
     * The label calls list labels, set the last label through setDefaultRecordLabel, add and
     * delete. Each has its own result model: RecordLabelResult, SetDefaultRecordLabelResult,
     * AddRecordLabelResult and DeleteRecordLabelResult.
     */
    @POST("/javaApis/iot/mef200/getLabelList")
    @FormUrlEncoded
    Flowable<RecordLabelResult> getRecordLabelList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/getLabelList")
    @FormUrlEncoded
    Flowable<RecordLabelResult> getRecordLabelListDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200/setLastLabel")
    @FormUrlEncoded
    Flowable<SetDefaultRecordLabelResult> setDefaultRecordLabel(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/setLastLabel")
    @FormUrlEncoded
    Flowable<SetDefaultRecordLabelResult> setDefaultRecordLabelDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200/addLabel")
    @FormUrlEncoded
    Flowable<AddRecordLabelResult> addRecordLabel(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/addLabel")
    @FormUrlEncoded
    Flowable<AddRecordLabelResult> addRecordLabelDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200/deleteLabel")
    @FormUrlEncoded
    Flowable<DeleteRecordLabelResult> deleteRecordLabel(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/deleteLabel")
    @FormUrlEncoded
    Flowable<DeleteRecordLabelResult> deleteRecordLabelDT(@FieldMap Map<String, Object> map);

    /**
     * requestHisDataList reads hisDataList into HistorySelectedEntity, and requestHisDataDetail
     * reads hisDataDetail into HisDataDetailResult.
     */
    @POST("/javaApis/iot/mef200/hisDataList")
    @FormUrlEncoded
    Flowable<HistorySelectedEntity> requestHisDataList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/hisDataList")
    @FormUrlEncoded
    Flowable<HistorySelectedEntity> requestHisDataListDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200/hisDataDetail")
    @FormUrlEncoded
    Flowable<HisDataDetailResult> requestHisDataDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/hisDataDetail")
    @FormUrlEncoded
    Flowable<HisDataDetailResult> requestHisDataDetailDT(@FieldMap Map<String, Object> map);

    /**
     * requestMeF200GoodsList reads ec/getAssociateGoods into MeF200GoodsResult. Its route is under
     * the ec prefix even though it sits among the mef200 calls.
     */
    @POST("/javaApis/ec/getAssociateGoods")
    @FormUrlEncoded
    Flowable<MeF200GoodsResult> requestMeF200GoodsList(@FieldMap Map<String, Object> map);


    /**
     * requsetCustomerPhone reads mef200/getConfig. requsetSettings, getMex10BleSettings,
     * getECSettings and requsetCustomerPhoneDT read other config or settings routes, all into the
     * same CustomerPhoneResult model, so one parser serves these routes.
     */
    @POST("/javaApis/iot/mef200/getConfig")
    @FormUrlEncoded
    Flowable<CustomerPhoneResult> requsetCustomerPhone(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex20/getSettings")
    @FormUrlEncoded
    Flowable<CustomerPhoneResult> requsetSettings(@FieldMap Map<String, Object> map);

    /**
     * requGetSettings reads caps400 settings into CAPS400SettingBean, a model of its own, unlike
     * the mef200 and mex20 settings calls.
     */
    @POST("/javaApis/iot/caps400/getSettings")
    @FormUrlEncoded
    Flowable<CAPS400SettingBean> requGetSettings(@FieldMap Map<String, Object> map);

    /**
     * cbs30GetSettings answers with IbsDistaceResult, the same model getConfig returns for the
     * {key} routes. cbs30GetConfig further down reads cbs30/getConfig into CBS30ConfigBean
     * instead.
     */
    @POST("/javaApis/iot/cbs30/getSettings")
    @FormUrlEncoded
    Flowable<IbsDistaceResult> cbs30GetSettings(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/getConfig")
    @FormUrlEncoded
    Flowable<CustomerPhoneResult> requsetCustomerPhoneDT(@FieldMap Map<String, Object> map);

    /**
     * requsetCalculator, requsetCalculator500 and requsetCalculatorDT post to the mef200, mef500
     * and mef200dt calculator routes and share LabelTypeResult.
     */
    @POST("/javaApis/iot/mef200/calculator")
    @FormUrlEncoded
    Flowable<LabelTypeResult> requsetCalculator(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef500/calculator")
    @FormUrlEncoded
    Flowable<LabelTypeResult> requsetCalculator500(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200dt/calculator")
    @FormUrlEncoded
    Flowable<LabelTypeResult> requsetCalculatorDT(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mex10/getSettings")
    @FormUrlEncoded
    Flowable<CustomerPhoneResult> getMex10BleSettings(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/firstNoReadMsg")
    @FormUrlEncoded
    Flowable<MySelfNoReadMsgResult> getMySelfNoReadMsg(@FieldMap Map<String, Object> map);

    /**
     * The ec/redPacket group reads the total amount into CashEnvelopesRsp, applies through a
     * multipart post and lists records into CashRecordRsp.
     */
    @POST("/javaApis/ec/redPacket/totalAmount")
    @FormUrlEncoded
    Flowable<CashEnvelopesRsp> redPacketAmount(@FieldMap Map<String, Object> map);

    /**
     * Passing no images adds no file parts, and a null element is skipped. If the map is empty as
     * well, OkHttp refuses to build a multipart body with no parts and the call fails.
     */
    @Multipart
    @POST("/javaApis/ec/redPacket/apply")
    Flowable<BaseResult> redPacketApply(@PartMap Map<String, RequestBody> imagesPath, @Part MultipartBody.Part... images);

    @POST("/javaApis/ec/redPacket/list")
    @FormUrlEncoded
    Flowable<CashRecordRsp> redPacketList(@FieldMap Map<String, Object> map);

    /**
     * 文章模块
     */
    @FormUrlEncoded
    @POST("/javaApis/ec/discovery/getArticle")
    Flowable<ArticleResult> getArticle(@FieldMap Map<String, Object> param);

    /**
     * getArticleCollection posts to im/article/collect and returns BaseResult, while
     * getCollectArticles further down lists collected articles into MyArticleCollectionResult.
     */
    @POST("/javaApis/im/article/collect")
    @FormUrlEncoded
    Flowable<BaseResult> getArticleCollection(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/javaApis/im/article/getArticleDetail")
    Flowable<ArticleDetailResult> getArticleDetail(@FieldMap Map<String, Object> param);
    @FormUrlEncoded
    @POST("/javaApis/im/article/getArticleComments")
    Flowable<ArticleCommentsResult> getArticleComments(@FieldMap Map<String, Object> param);

    /**
     * This multipart overload posts to ec/addComment, while the form overload below posts to
     * im/article/addComment. The argument types the caller passes decide which route is hit.
     */
    @Multipart
    @POST("/javaApis/ec/addComment")
    Flowable<BaseResult> addComment(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... images);

    /**
     * A Map<String, RequestBody> passed alone does not match this overload, because Java generic
     * maps are invariant. It resolves instead to the multipart overload with zero parts and
     * reaches ec/addComment.
     */
    @POST("/javaApis/im/article/addComment")
    @FormUrlEncoded
    Flowable<BaseResult> addComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/javaApis/im/article/like")
    Flowable<BaseResult> getArticleLike(@FieldMap Map<String, Object> map);

    /**
     * getArticlesBySceneId returns NewsArticlesResult, while getArticle above reads ec/discovery
     * into ArticleResult. The two article lists come from different prefixes and models.
     */
    @FormUrlEncoded
    @POST("/javaApis/im/article/getArticlesBySceneId")
    Flowable<NewsArticlesResult> getArticlesBySceneId(@FieldMap Map<String, Object> map);

    /**
     * getAttentions, getFans and newsAttention make up the im/my follow calls. newsAttention posts
     * the action and returns BaseResult.
     */
    @POST("/javaApis/im/my/getAttentions")
    @FormUrlEncoded
    Flowable<MyAttentionResult> getAttentions(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/my/getFans")
    @FormUrlEncoded
    Flowable<MyFanResult> getFans(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/my/attention")
    @FormUrlEncoded
    Flowable<BaseResult> newsAttention(@FieldMap Map<String, Object> map);

    /**
     * getNewsUserInfo reads im/my/getUserInfo into NewsUserInfoResult, distinct from
     * getPersonalInfo, which reads user/getUserInfo into UserInfoResult.
     */
    @POST("/javaApis/im/my/getUserInfo")
    @FormUrlEncoded
    Flowable<NewsUserInfoResult> getNewsUserInfo(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/my/editPersonalSign")
    @FormUrlEncoded
    Flowable<BaseResult> editPersonalSign(@FieldMap Map<String, Object> map);

    /**
     * getQuestionList, getQuestionListByUid and getQuestionListByAnswerUid all return
     * NewsAnswerListResult, so one response handler can serve all three lists.
     */
    @POST("/javaApis/im/question/getQuestionList")
    @FormUrlEncoded
    Flowable<NewsAnswerListResult> getQuestionList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/my/getQuestionListByUid")
    @FormUrlEncoded
    Flowable<NewsAnswerListResult> getQuestionListByUid(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/my/getQuestionListByAnswerUid")
    @FormUrlEncoded
    Flowable<NewsAnswerListResult> getQuestionListByAnswerUid(@FieldMap Map<String, Object> map);

    /**
     * getQuestionDetail and getQuestionAnswers read two separate routes into QuestionDetailResult
     * and QuestionAnswersResult.
     */
    @POST("/javaApis/im/question/getQuestionDetail")
    @FormUrlEncoded
    Flowable<QuestionDetailResult> getQuestionDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/question/getQuestionAnswers")
    @FormUrlEncoded
    Flowable<QuestionAnswersResult> getQuestionAnswers(@FieldMap Map<String, Object> map);

    /**
     * addQuestion and editQuestion are multipart posts with the same parameter shape as
     * submitFeedback and feedBack below. The image varargs may be empty, and a null RequestBody in
     * the map throws before sending.
     */
    @Multipart
    @POST("/javaApis/im/question/addQuestion")
    Flowable<BaseResult> addQuestion(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... images);

    @Multipart
    @POST("/javaApis/im/question/editQuestion")
    Flowable<BaseResult> editQuestion(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... images);

    @POST("/javaApis/im/question/addAnswer")
    @FormUrlEncoded
    Flowable<BaseResult> addAnswer(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/question/like")
    @FormUrlEncoded
    Flowable<BaseResult> questionLike(@FieldMap Map<String, Object> map);

    /**
     * getImSettingsForFront and getAboutSettings read different im and fw settings routes into the
     * same AboutResult model.
     */
    @POST("/javaApis/im/base/getImSettingsForFront")
    @FormUrlEncoded
    Flowable<AboutResult> getImSettingsForFront(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/base/getProductScene")
    @FormUrlEncoded
    Flowable<ProductSceneResult> getProductScene(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/base/getFwSettingsForFront")
    @FormUrlEncoded
    Flowable<AboutResult> getAboutSettings(@FieldMap Map<String, Object> map);

    /**
     * getFeedbackType reads types into FeedBackTypeResult. submitFeedback posts under fw/base and
     * feedBack posts to system/upload, so the two share one signature but hit different routes.
     */
    @POST("/javaApis/fw/base/getFeedbackType")
    @FormUrlEncoded
    Flowable<FeedBackTypeResult> getFeedbackType(@FieldMap Map<String, Object> map);

    @Multipart
    @POST("/javaApis/fw/base/submitFeedback")
    Flowable<BaseResult> submitFeedback(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... images);

    @Multipart
    @POST("/javaApis/system/upload")
    Flowable<BaseResult> feedBack(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... images);

    @POST("/javaApis/fw/base/getMyFeedbackList")
    @FormUrlEncoded
    Flowable<HelpFeedListResult> getMyFeedbackList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/fw/base/getSplashAdvert")
    @FormUrlEncoded
    Flowable<SplashAdvertResult> getSplashAdvert(@FieldMap Map<String, Object> map);

    @POST("/javaApis/im/article/getCollectArticles")
    @FormUrlEncoded
    Flowable<MyArticleCollectionResult> getCollectArticles(@FieldMap Map<String, Object> map);

    @POST("/javaApis/ec/base/getSettings")
    @FormUrlEncoded
    Flowable<CustomerPhoneResult> getECSettings(@FieldMap Map<String, Object> map);

    /**
     * The linkman group adds, lists, deletes, edits, reads one contact by account and searches.
     * getContactList, getContactByAccount and searchContact each use a different model.
     */
    @POST("/javaApis/linkman/apply")
    @FormUrlEncoded
    Flowable<BaseResult> addContact(@FieldMap Map<String, Object> map);

    @POST("/javaApis/linkman/list")
    @FormUrlEncoded
    Flowable<ContactListResult> getContactList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/linkman/delete")
    @FormUrlEncoded
    Flowable<BaseResult> deleteContact(@FieldMap Map<String, Object> map);

    @POST("/javaApis/linkman/edit")
    @FormUrlEncoded
    Flowable<BaseResult> updateContact(@FieldMap Map<String, Object> map);

    @POST("/javaApis/linkman/info")
    @FormUrlEncoded
    Flowable<ContactListNewResult> getContactByAccount(@FieldMap Map<String, Object> map);

    @POST("/javaApis/linkman/search")
    @FormUrlEncoded
    Flowable<ContactResult> searchContact(@FieldMap Map<String, Object> map);

    /**
     * getEcGoodsDetail reads ec/getGoodsDetail into ECGoodsDetailResult, a different route and
     * model from the mall getGoodsDetail above.
     */
    @POST("/javaApis/ec/getGoodsDetail")
    @FormUrlEncoded
    Flowable<ECGoodsDetailResult> getEcGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * getPayBill and getWxPayBill read two pay routes into separate models, PayBillResult and
     * PayWxBillResult.
     */
    @POST("/javaApis/ec/pay/getPayBill")
    @FormUrlEncoded
    Flowable<PayBillResult> getPayBill(@FieldMap Map<String, Object> map);

    @POST("/javaApis/ec/pay/getWxPayBill")
    @FormUrlEncoded
    Flowable<PayWxBillResult> getWxPayBill(@FieldMap Map<String, Object> map);

    /**
     * getInvoiceList reads getBillDownloadList into InvoiceResult.
     */
    @POST("/javaApis/ec/base/getBillDownloadList")
    @FormUrlEncoded
    Flowable<InvoiceResult> getInvoiceList(@FieldMap Map<String, Object> map);

    /**
     * messageGet and messageSet both answer with MessageSetResult, so the set call's reply is read
     * with the same model as the get call.
     */
    @POST("/javaApis/message/getMsgSet")
    @FormUrlEncoded
    Flowable<MessageSetResult> messageGet(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/msgSet")
    @FormUrlEncoded
    Flowable<MessageSetResult> messageSet(@FieldMap Map<String, Object> map);

    /**
     * 系统消息
     */
    @POST("/javaApis/message/getSysMsgType")
    @FormUrlEncoded
    Flowable<SystemMsgTypeResult> getSystemMgsType(@FieldMap Map<String, Object> map);


    /**
     * The system message calls read types, lists, per-uid settings and the unread count, and post
     * setting changes, single reads and read-all. Only the reads carry their own models; the posts
     * return BaseResult.
     */
    @POST("/javaApis/message/getMsgSystem")
    @FormUrlEncoded
    Flowable<SystemMsgListResult> getSystemMsg(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/getMsgSettingByUid")
    @FormUrlEncoded
    Flowable<SystemMsgSettingResult> getSystemMsgSetting(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/setMsgSetting")
    @FormUrlEncoded
    Flowable<BaseResult> setSystemMgsSetting(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/readMsgSystem")
    @FormUrlEncoded
    Flowable<BaseResult> readSystemMgs(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/readAll")
    @FormUrlEncoded
    Flowable<BaseResult> readAll(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/getNoreadcount")
    @FormUrlEncoded
    Flowable<SystemMsgNoReadResult> getNorReadSystemMsgCount(@FieldMap Map<String, Object> map);

    /**
     * getDeviceNoReadCount reads the gps unread count into SystemMsgNoReadResult, the same model
     * as getNorReadSystemMsgCount, although its route is under iot/gps.
     */
    @POST("/javaApis/iot/gps/getNoreadcount")
    @FormUrlEncoded
    Flowable<SystemMsgNoReadResult> getDeviceNoReadCount(@FieldMap Map<String, Object> map);

    /**
     * getDeviceMsg and readIotMessage use gps message routes, while deleteDeviceMsg posts under
     * message rather than iot/gps.
     */
    @POST("/javaApis/iot/gps/getIotMessage")
    @FormUrlEncoded
    Flowable<DeviceMsgResult> getDeviceMsg(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/gps/readIotMessage")
    @FormUrlEncoded
    Flowable<BaseResult> readIotMessage(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/deleteDeviceMsg")
    @FormUrlEncoded
    Flowable<BaseResult> deleteDeviceMsg(@FieldMap Map<String, Object> map);

    /**
     * The deviceShare group lists shares, cancels a share, lists unshared and shared friends into
     * ShareContactResult, invites, and edits a remark. getInviteList reads the unshared list.
     */
    @POST("/javaApis/deviceShare/shareList")
    @FormUrlEncoded
    Flowable<ShareDeviceResult> getShareDeviceList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/deviceShare/cancel")
    @FormUrlEncoded
    Flowable<BaseResult> cancelShare(@FieldMap Map<String, Object> map);

    /**
     * getDeviceMsgType sits among the share calls but posts to gps/getMsgType and returns
     * DeviceMsgTypeResult.
     */
    @POST("/javaApis/iot/gps/getMsgType")
    @FormUrlEncoded
    Flowable<DeviceMsgTypeResult> getDeviceMsgType(@FieldMap Map<String, Object> map);

    @POST("/javaApis/deviceShare/unSharedFriendsList")
    @FormUrlEncoded
    Flowable<ShareContactResult> getInviteList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/deviceShare/sharedFriendsList")
    @FormUrlEncoded
    Flowable<ShareContactResult> getSharedList(@FieldMap Map<String, Object> map);

    @POST("/javaApis/deviceShare/invite")
    @FormUrlEncoded
    Flowable<BaseResult> inviteShareDevice(@FieldMap Map<String, Object> map);

    @POST("/javaApis/deviceShare/edit")
    @FormUrlEncoded
    Flowable<BaseResult> alertShareDeviceRemark(@FieldMap Map<String, Object> map);

    /**
     * modifyDeviceRoomScene posts to device/modifyRS and answers with BaseResult.
     */
    @POST("/javaApis/device/modifyRS")
    @FormUrlEncoded
    Flowable<BaseResult> modifyDeviceRoomScene(@FieldMap Map<String, Object> map);

    /**
     * This duplicates deleteDevice, with the same path, encoding and result type.
     */
    @POST("/javaApis/smartHome/deleteDevice")
    @FormUrlEncoded
    Flowable<BaseResult> deleteDeviceFromServer(@FieldMap Map<String, Object> map);

    @POST("/javaApis/smartHome/useUp")
    @FormUrlEncoded
    Flowable<BaseResult> useUp(@FieldMap Map<String, Object> map);

    /**
     * The /v1/scene calls use the /v1 prefix. setdisplay and getdisplay both read
     * ShowSceneListResult, getshowparams reads AirConditionResult, and setshowparams returns
     * BaseResult.
     */
    @POST("/v1/scene/setshowparams")
    @FormUrlEncoded
    Flowable<BaseResult> setshowparams(@FieldMap Map<String, Object> map);

    @POST("/v1/scene/showdisplay")
    @FormUrlEncoded
    Flowable<ShowSceneListResult> setdisplay(@FieldMap Map<String, Object> map);

    @POST("/v1/scene/getshowparams")
    @FormUrlEncoded
    Flowable<AirConditionResult> getshowparams(@FieldMap Map<String, Object> map);

    @POST("/v1/scene/getdisplay")
    @FormUrlEncoded
    Flowable<ShowSceneListResult> getdisplay(@FieldMap Map<String, Object> map);

    /**
     * getbySceneid reads scene weather from /v1, while getbylatlon reads /javaApis/system. Both
     * return WeatherResult, so one weather parser fits both.
     */
    @POST("/v1/scene/getsceneweather")
    @FormUrlEncoded
    Flowable<WeatherResult> getbySceneid(@FieldMap Map<String, Object> map);

    @POST("/javaApis/system/getbylatlon")
    @FormUrlEncoded
    Flowable<WeatherResult> getbylatlon(@FieldMap Map<String, Object> map);

    /**
     * The caps400 day, hour and month readers share a path prefix, but each has its own model:
     * AirDay, AirHour and AirMonth.
     */
    @POST("/javaApis/iot/caps400/getDayData")
    @FormUrlEncoded
    Flowable<AirDay> getDayData(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/caps400/getHourData")
    @FormUrlEncoded
    Flowable<AirHour> getHourData(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/caps400/getMonthData")
    @FormUrlEncoded
    Flowable<AirMonth> getMonthData(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/handApply")
    @FormUrlEncoded
    Flowable<BaseResult> handApply(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/read")
    @FormUrlEncoded
    Flowable<BaseResult> readMsg(@FieldMap Map<String, Object> map);

    /**
     * last2mes reads getLastMsg2 into Last2MesResult, and noreadcount reads noReadCount into
     * NoReadCountResult.
     */
    @POST("/javaApis/message/getLastMsg2")
    @FormUrlEncoded
    Flowable<Last2MesResult> last2mes(@FieldMap Map<String, Object> map);

    @POST("/javaApis/message/noReadCount")
    @FormUrlEncoded
    Flowable<NoReadCountResult> noreadcount(@FieldMap Map<String, Object> map);

    /**
     * mef200CommonGetBox reads getBox into BaiBaoBoxRsp. mef200CommonBoxClick and PPmLowClick post
     * the boxClick and click actions on the same prefix and return BaseResult.
     */
    @POST("/javaApis/iot/mef200common/getBox")
    @FormUrlEncoded
    Flowable<BaiBaoBoxRsp> mef200CommonGetBox(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200common/boxClick")
    @FormUrlEncoded
    Flowable<BaseResult> mef200CommonBoxClick(@FieldMap Map<String, Object> map);

    @POST("/javaApis/iot/mef200common/click")
    @FormUrlEncoded
    Flowable<BaseResult>PPmLowClick(@FieldMap Map<String, Object> map);
    /**
     * uploadAcData posts under /javaApis/ac and returns BaseResult.
     */
    @POST("/javaApis/ac/uploadAcData")
    @FormUrlEncoded
    Flowable<BaseResult> uploadAcData(@FieldMap Map<String, Object> map);

    /**
     * The willpool group publishes a wish, reads getPage into WishPoolResult through wishPool, and
     * reads types into WishTypeResult.
     */
    @POST("/javaApis/willpool/publishWill")
    @FormUrlEncoded
    Flowable<BaseResult> publishWish(@FieldMap Map<String, Object> map);

    @POST("/javaApis/willpool/getPage")
    @FormUrlEncoded
    Flowable<WishPoolResult> wishPool(@FieldMap Map<String, Object> map);

    @POST("/javaApis/willpool/getMsgType")
    @FormUrlEncoded
    Flowable<WishTypeResult> wishType(@FieldMap Map<String, Object> map);

    /**
     * querySecurityCode reads queryAntifakecode into QuerySecurityCodeResult.
     * addDeviceSecurityCode and deviceBindSecurityCode share VerifySecurityCodeResult, although
     * the first posts to device/addDevice.
     */
    @POST("/javaApis/antifakecode/queryAntifakecode")
    @FormUrlEncoded
    Flowable<QuerySecurityCodeResult> querySecurityCode(@FieldMap Map<String, Object> map);

    @POST("/javaApis/device/addDevice")
    @FormUrlEncoded
    Flowable<VerifySecurityCodeResult> addDeviceSecurityCode(@FieldMap Map<String, Object> map);

    @POST("/javaApis/device/deviceBindAntiFakeCode")
    @FormUrlEncoded
    Flowable<VerifySecurityCodeResult> deviceBindSecurityCode(@FieldMap Map<String, Object> map);

    //------------------------活动-------------------

    @POST("/javaApis/activity/drawBigWheel")
    @FormUrlEncoded
    Flowable<LuckyDrawResult> drawBigWheel(@FieldMap Map<String, Object> map);

    /**
     * getLuckyActivity reads getBigWheel and getLuckyResultList reads getBigWheelLog, while
     * drawBigWheel above returns LuckyDrawResult.
     */
    @POST("/javaApis/activity/getBigWheel")
    @FormUrlEncoded
    Flowable<LuckyListResult> getLuckyActivity(@FieldMap Map<String, Object> map);

    @POST("/javaApis/activity/getBigWheelLog")
    @FormUrlEncoded
    Flowable<LuckyLogResult> getLuckyResultList(@FieldMap Map<String, Object> map);

    /**
     * iotDeviceAddGrowthValue posts under iotDevice, not memberCenter, and returns BaseResult.
     */
    @POST("/javaApis/iotDevice/IotDeviceAddGrowth")
    @FormUrlEncoded
    Flowable<BaseResult> iotDeviceAddGrowthValue(@FieldMap Map<String, Object> map);

    /**
     * getMyCutDetail, getGbDetail and getMyGCutDetail read the cut, gb and gcut routes under
     * ec/sales into separate models. getGbDetail's model is MyShareId.
     */
    @POST("/javaApis/ec/sales/cut/getMyCutDetail")
    @FormUrlEncoded
    Flowable<CutGoodsDetailResult> getMyCutDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/ec/sales/gb/getGbDetail")
    @FormUrlEncoded
    Flowable<MyShareId> getGbDetail(@FieldMap Map<String, Object> map);

    @POST("/javaApis/ec/sales/gcut/getMyCutDetail")
    @FormUrlEncoded
    Flowable<MyGCutGoodsDetail> getMyGCutDetail(@FieldMap Map<String, Object> map);

    /**
     * getMySelfList reads fw/base/getMy into MySelfResult. In the {key} methods after it, Retrofit
     * percent-encodes the sha256 argument into the key segment and throws IllegalArgumentException
     * on null. One method therefore serves any path segment the caller supplies. The addUser and
     * editUser overloads pick form or multipart encoding by argument types.
     */
    @POST("/javaApis/fw/base/getMy")
    @FormUrlEncoded
    Flowable<MySelfResult> getMySelfList(@FieldMap Map<String, Object> map);

    //获取设备首页数据
    @POST("/javaApis/iot/{key}/getHome")
    @FormUrlEncoded
    Flowable<IbsControlResult> getHome(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //获取测量列表
    @POST("/javaApis/iot/{key}/getMeasureList")
    @FormUrlEncoded
    Flowable<IBSHistoricalEntitiy> getMeasureList(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //获取图表测量数据
    @POST("/javaApis/iot/{key}/getChartMeasure")
    @FormUrlEncoded
    Flowable<ChartMeasureResult> getChartMeasure(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //获取配置
    @POST("/javaApis/iot/{key}/getConfig")
    @FormUrlEncoded
    Flowable<IbsDistaceResult> getConfig(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //获取最低减价活动商品列表
    @POST("/javaApis/ec/sales/gcut/hasTradableGcut")
    @FormUrlEncoded
    Flowable<MinBargainCutResult> hasTradableGcut(@FieldMap Map<String , Object> map);

    //上传测量数据
    @POST("/javaApis/iot/{key}/uploadMeasureInfo")
    @FormUrlEncoded
    Flowable<UpdataResult> uploadData(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //删除历史数据
    @POST("/javaApis/iot/{key}/deleteMeasure")
    @FormUrlEncoded
    Flowable<BaseResult> deleteMeasure(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //获取用户列表
    @POST("/javaApis/iot/{key}/getUserList")
    @FormUrlEncoded
    Flowable<IbsUserInfoEntity> getUserList(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //上传用户信息
    @POST("/javaApis/iot/{key}/uploadUserInfo")
    @FormUrlEncoded
    Flowable<BaseResult> uploadUserInfo(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //添加用户
    @POST("/javaApis/iot/{key}/addUser")
    @FormUrlEncoded
    Flowable<IbsAddUserResult> addUser(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //添加用户
    @POST("/javaApis/iot/{key}/addUser")
    @Multipart
    Flowable<IbsAddUserResult> addUser(@Path("key") String sha256, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part images);


    //删除用户
    @POST("/javaApis/iot/{key}/deleteUser")
    @FormUrlEncoded
    Flowable<BaseResult> deleteUser(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //编辑用户
    @POST("/javaApis/iot/{key}/editUser")
    @FormUrlEncoded
    Flowable<IbsAddUserResult> editUser(@Path("key") String sha256, @FieldMap Map<String , Object> map);

    //编辑用户
    @POST("/javaApis/iot/{key}/editUser")
    @Multipart
    Flowable<IbsAddUserResult> editUser(@Path("key") String sha256, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part images);

    //cbs30获取配置
    @POST("/javaApis/iot/cbs30/getConfig")
    @FormUrlEncoded
    Flowable<CBS30ConfigBean> cbs30GetConfig(@FieldMap Map<String , Object> map);

    //cbs30更新配置
    @POST("/javaApis/iot/cbs30/updateConfig")
    @FormUrlEncoded
    Flowable<CBS30ConfigBean> cbs30UpdateConfig(@FieldMap Map<String , Object> map);

    //cbs30获取程序列表
    @POST("/javaApis/iot/cbs30/getProgramList")
    @FormUrlEncoded
    Flowable<BaseResult> getProgramList(@FieldMap Map<String , Object> map);
}
