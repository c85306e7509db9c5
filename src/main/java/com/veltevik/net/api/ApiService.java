/*
 * Declares the HTTP endpoints the app calls through Retrofit, one abstract method per request,
 * each mapping a verb, a relative path and its parameters to an RxJava Observable of a response
 * bean. Callers get an implementation from Retrofit.create and subscribe to the returned
 * Observable. Nothing is sent until subscription, and each new subscription sends a fresh request.
 * Data goes out as query pairs, query maps, path segments, per-call depaid headers or a
 * RequestBody that the caller builds. Many methods also carry a fixed hostName header, and the
 * rest send none.
 */
package com.veltevik.net.api;

import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.ClassBean;
import com.veltevik.net.bean.ConfigBean;
import com.veltevik.net.bean.FileBean;
import com.veltevik.net.bean.GradeBean;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.OrganBean;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.SchoolBean;
import com.veltevik.net.bean.StudentBean;
import com.veltevik.net.bean.TermBean;
import com.veltevik.net.bean.amb.Account;
import com.veltevik.net.bean.amb.AddVisteBean;
import com.veltevik.net.bean.amb.ApplyTokenBean;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.CheckIsRegisterBean;
import com.veltevik.net.bean.amb.CodeStartRegiserBean;
import com.veltevik.net.bean.amb.DiskListBean;
import com.veltevik.net.bean.amb.DiskSizeBean;
import com.veltevik.net.bean.amb.HospitalDoctorBean;
import com.veltevik.net.bean.amb.HospitalDpmBean;
import com.veltevik.net.bean.amb.HospitalPatientbBean;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.amb.PaystartBean;
import com.veltevik.net.bean.amb.ProviceListBean;
import com.veltevik.net.bean.amb.QuestionnaireDetailBean;
import com.veltevik.net.bean.amb.RegisterLoginBean;
import com.veltevik.net.bean.amb.SearchHosiptalBean;
import com.veltevik.net.bean.amb.UpLoadHeaderImageBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;
import com.veltevik.net.bean.amb.UserBindTenant;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.veltevik.net.bean.amb.UserClassifyListBean;
import com.veltevik.net.bean.amb.UserDateListBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;
import com.veltevik.net.bean.mzbl.PatiInfoBean;
import com.veltevik.net.bean.mzbl.TreatBean;
import com.veltevik.net.bean.mzbl.TreatDetailBean;
import com.veltevik.net.bean.order.AppointBean;
import com.veltevik.net.bean.order.AppointPatientBean;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.patient.OphtItemBean;
import com.veltevik.net.bean.patient.SlitItemBean;
import com.veltevik.net.bean.patient.SlitlampBean;
import com.veltevik.net.bean.record.BinocularFirstBean;
import com.veltevik.net.bean.record.BinocularFollowBean;
import com.veltevik.net.bean.record.ClinRecoBean;
import com.veltevik.net.bean.record.ConfigListBean;
import com.veltevik.net.bean.record.DocAdviceListBean;
import com.veltevik.net.bean.record.ExamInfoListBean;
import com.veltevik.net.bean.record.ExamListModel;
import com.veltevik.net.bean.record.LowVersionFirstBean;
import com.veltevik.net.bean.record.MsgBean;
import com.veltevik.net.bean.record.MsgResultBean;
import com.veltevik.net.bean.record.MydriasisBean;
import com.veltevik.net.bean.record.MydriasisDetailBean;
import com.veltevik.net.bean.record.OKInitialBean;
import com.veltevik.net.bean.record.OKRecheckBean;
import com.veltevik.net.bean.record.OKTryBean;
import com.veltevik.net.bean.record.OptoViewBean;
import com.veltevik.net.bean.record.OrderBean;
import com.veltevik.net.bean.record.RGPDistributeBean;
import com.veltevik.net.bean.record.RGPInitialBean;
import com.veltevik.net.bean.record.RGPRecheckBean;
import com.veltevik.net.bean.record.RGPTryBean;
import com.veltevik.net.bean.record.RecordDataBean;
import com.veltevik.net.bean.record.RecordListBean;
import com.veltevik.net.bean.record.SaleBean;
import com.veltevik.net.bean.record.SaleDetailBean;
import com.veltevik.net.bean.record.SessionBean;
import com.veltevik.net.bean.record.StrabismusBean;
import com.veltevik.net.bean.record.TreatRecordModel;
import com.veltevik.net.bean.record.TreatmentBean;
import com.veltevik.net.bean.record.UnreadCountBean;
import com.veltevik.net.bean.record.UploadBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.OKDetail;
import com.veltevik.net.bean.record.rep.OkRecheckList;
import com.veltevik.net.bean.record.rep.QuePeople;
import com.veltevik.net.bean.record.rep.RGPDetail;
import com.veltevik.net.bean.record.rep.RGPRecheckList;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state, so methods can be called in any order. Paths have no leading
 * slash, so Retrofit resolves each against the base URL's own path; a leading slash would replace
 * that path instead. Because every method returns io.reactivex.Observable, the Retrofit instance
 * needs an RxJava 2 call adapter factory, or calling a method throws.
 */
public interface ApiService {
    /**
     * The caller fully builds the body, including its media type. The reply is parsed as the bare
     * Base type with no typed payload, and no hostName header is sent on this path.
     */
    @POST("user/register_auth_code_check")
    Observable<Base> sendRegisterAuthCodeCheck(@Body RequestBody params);

    @GET("api/screening_service/screening_service/exam_info")
    @Headers({"hostName:29"})
    Observable<BaseResult<ExamListModel>> getExamList(@Query("student_id") String studentId, @Query("rela_id") String relaId);

    /**
     * Returns the plain Base type, like the other user/ registration calls, with no hostName
     * header.
     */
    @POST("user/register")
    Observable<Base> register(@Body RequestBody params);

    /**
     * Reads one slit-lamp record by slit_id. saveSlitlamp POSTs to the same path. The depaid
     * header is sent alongside the fixed hostName header, and Retrofit leaves out a header whose
     * value is null.
     */
    @GET("api/outemr/template/eyehealth/slitlamp")
    @Headers({"hostName:29"})
    Observable<BaseResult<SlitlampBean>> getSlitlamp(@Query("slit_id") String slitId, @Header("depaid") String depaId);

    /**
     * Parses the reply as UpLoadImageBean, the same type as getMaterialUploadCert. It differs from
     * uploadAppMaterial, which posts to app/material/upload and parses BaseStringBean.
     */
    @POST("material/upload")
    Observable<UpLoadImageBean> uploadMaterial(@Body RequestBody params);

    /**
     * The reply is RGPDetail itself, not wrapped in BaseResult. getRgpRecheckItem returns the same
     * type.
     */
    @POST("rgp/recheck/save")
    Observable<RGPDetail> saveRgpRecheck(@Body RequestBody params);

    /**
     * sendTextMsg and sendResMsg post to sibling msg paths and both yield a MsgResultBean inside
     * BaseResult.
     */
    @POST("api/msg_service/msg/doctor/send_text_msg")
    @Headers({"hostName:29"})
    Observable<BaseResult<MsgResultBean>> sendTextMsg(@Body RequestBody params);

    @POST("api/msg_service/msg/doctor/send_res_msg")
    @Headers({"hostName:29"})
    Observable<BaseResult<MsgResultBean>> sendResMsg(@Body RequestBody params);

    /**
     * Removes a session with a POST and a body rather than an HTTP DELETE. Only the Base status
     * comes back.
     */
    @POST("api/msg_service/msg/doctor/session_del")
    @Headers({"hostName:29"})
    Observable<Base> deleteSession(@Body RequestBody params);

    /**
     * Returns an UploadBean payload. The two outemr pre_upload calls below return FileBean
     * instead.
     */
    @POST("api/msg_service/msg/file/pre_upload")
    @Headers({"hostName:29"})
    Observable<BaseResult<UploadBean>> preUploadMsgFile(@Body RequestBody params);

    /**
     * This call and preUploadCorneaFile differ only in the file_* path segment. Neither takes a
     * depaid header.
     */
    @POST("api/outemr/file/file_eye_slit_lamp/pre_upload")
    @Headers({"hostName:29"})
    Observable<BaseResult<FileBean>> preUploadSlitLampFile(@Body RequestBody params);

    @POST("api/outemr/file/file_cornea/pre_upload")
    @Headers({"hostName:29"})
    Observable<BaseResult<FileBean>> preUploadCorneaFile(@Body RequestBody params);

    /**
     * saveExam and saveScreening post caller-built bodies to sibling screening_service paths and
     * read back only Base.
     */
    @POST("api/screening_service/screening_service/save_exam")
    @Headers({"hostName:29"})
    Observable<Base> saveExam(@Body RequestBody params);

    @POST("api/screening_service/screening_service/save_screening")
    @Headers({"hostName:29"})
    Observable<Base> saveScreening(@Body RequestBody params);

    /**
     * Takes no parameters. Each subscription issues a new GET, so resubscribing fetches a new
     * ImageIdentifyingCodeBean.
     */
    @GET("api/validate_service/image_identifying_code")
    @Headers({"hostName:29"})
    Observable<BaseResult<ImageIdentifyingCodeBean>> getImageIdentifyingCode();

    /**
     * The int pageNo is sent as its decimal text, so 3 becomes pageNo=3. listDoctorsByDept uses
     * the same path and adds a deptId query.
     */
    @GET("app/schedule/doctor/list")
    Observable<HospitalDoctorBean> listDoctors(@Query("pageNo") int pageNo);

    @POST("api/userauth/app/auth_vcode/reg")
    @Headers({"hostName:29"})
    Observable<Base> sendAuthVcodeForRegister(@Body RequestBody params);

    /**
     * POST counterpart of getOkRecheckDetail on the same path. It takes depaid as well as the body
     * and parses the reply directly as OKDetail.
     */
    @POST("api/treat_service/speciality_check/rtho_k_lenses/recheck")
    @Headers({"hostName:29"})
    Observable<OKDetail> saveOkRecheck(@Body RequestBody params, @Header("depaid") String depaId);

    /**
     * Retrofit URL-encodes query values, so a phone such as +4712 is sent as %2B4712.
     * checkAuthVcode parses its reply into the same CheckIsRegisterBean.
     */
    @GET("api/userauth/app/check_is_reg")
    @Headers({"hostName:29"})
    Observable<CheckIsRegisterBean> checkIsRegistered(@Query("phone") String phone);

    @GET("app/material/list_by_favoriteId")
    Observable<UserClassPictureBean> listMaterialsByFavorite(@Query("favoriteId") String favoriteId, @Query("pageNo") int pageNo);

    /**
     * A null name drops the name pair and leaves only the two paging values. pageNo=1 with
     * pageSize=20 sends pageNo=1&pageSize=20.
     */
    @GET("tenant/list")
    Observable<SearchHosiptalBean> searchTenants(@Query("name") String name, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * appUserId fills the {appUserId} segment. Retrofit percent-encodes it, so a slash cannot add
     * a segment, and it throws IllegalArgumentException if the value is null.
     */
    @POST("app/material/delete/{appUserId}")
    Observable<BaseStringBean> deleteMaterial(@Path("appUserId") String appUserId, @Body RequestBody params);

    /**
     * Sends the code request as a GET with tenantId and phone in the query string, and reads only
     * Base.
     */
    @GET("user/bind_auth_code")
    Observable<Base> getBindAuthCode(@Query("tenantId") String tenantId, @Query("phone") String phone);

    /**
     * Unlike listMaterialsByFavorite, this call also sends appUserId. Both parse into
     * UserClassPictureBean.
     */
    @GET("app/material/list_by_albumId")
    Observable<UserClassPictureBean> listMaterialsByAlbum(@Query("appUserId") String appUserId, @Query("albumId") String albumId, @Query("pageNo") int pageNo);

    /**
     * Fills both path segments from the arguments. removeFavoriteMaterial mirrors this call with
     * an extra remove segment.
     */
    @POST("app/material/favorite/{appUserId}/{albumId}")
    Observable<BaseStringBean> favoriteMaterial(@Path("appUserId") String appUserId, @Path("albumId") String albumId, @Body RequestBody params);

    /**
     * count is sent as a String, so the caller decides its exact text. The reply type is shared
     * with uploadMaterial.
     */
    @GET("app/cert/upload/material")
    Observable<UpLoadImageBean> getMaterialUploadCert(@Query("appUserId") String appUserId, @Query("storage") String storage, @Query("count") String count);

    /**
     * Each map entry becomes one query pair using the value's toString. Retrofit throws
     * IllegalArgumentException on a null key or value, so filters with no value must be left out
     * of the map.
     */
    @GET("case_history/checkup/list")
    Observable<BaseResult<RecordListBean>> listCheckups(@QueryMap Map<String, Object> map);

    /**
     * listTreatBeans uses the same path without depaid and parses ListModel<TreatBean>. This one
     * parses ListModel<TreatRecordModel>.
     */
    @GET("api/diag_service/his_reco/trea_reco/list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<TreatRecordModel>>> listTreatRecords(@QueryMap Map<String, Object> map, @Header("depaid") String depaId);

    @GET("app/user/info")
    Observable<BestSeeUserBean> getUserInfo();

    @GET("app/schedule/dept/list")
    Observable<HospitalDpmBean> listDepartments(@Query("pageNo") int pageNo);

    /**
     * Posts the code check as a body and parses the reply as CheckIsRegisterBean, the type
     * checkIsRegistered also uses.
     */
    @POST("api/userauth/app/check_auth_vcode")
    @Headers({"hostName:29"})
    Observable<CheckIsRegisterBean> checkAuthVcode(@Body RequestBody params);

    /**
     * Write side of getOphthalmoscope, which GETs the same path. Both need the depaid header.
     */
    @POST("api/outemr/template/eyehealth/ophthalmoscope")
    @Headers({"hostName:29"})
    Observable<Base> saveOphthalmoscope(@Body RequestBody params, @Header("depaid") String depaId);

    /**
     * userId goes in the query string of a GET, and the reply is an ApplyTokenBean that is not
     * wrapped in BaseResult.
     */
    @GET("api/userauth/app/applyToken")
    @Headers({"hostName:29"})
    Observable<ApplyTokenBean> applyToken(@Query("userId") String userId);

    @GET("app/schedule/doctor/list")
    Observable<HospitalDoctorBean> listDoctorsByDept(@Query("deptId") String deptId, @Query("pageNo") int pageNo);

    /**
     * Creates a link for the user in {user_id}. unbindAppMsgLink removes one by {link_id} on the
     * same base path.
     */
    @POST("app/app_service/appmsg_link/{user_id}")
    @Headers({"hostName:29"})
    Observable<Base> bindAppMsgLink(@Path("user_id") String userId, @Body RequestBody params);

    /**
     * GET side of the rtho_k_lenses/recheck path. The reply is wrapped as
     * BaseResult<OKDetailBean>, while saveOkRecheck returns bare OKDetail.
     */
    @GET("api/treat_service/speciality_check/rtho_k_lenses/recheck")
    @Headers({"hostName:29"})
    Observable<BaseResult<OKDetailBean>> getOkRecheckDetail(@Query("trea_id") String treaId, @Header("depaid") String depaId);

    /**
     * listQuestionnairesByType calls the same path without name. With a null name here, both send
     * the same query.
     */
    @GET("app/questionnaire/patient/list")
    Observable<HospitalquestionnaireBean> listQuestionnaires(@Query("name") String name, @Query("type") String type, @Query("pageNo") int pageNo);

    @POST("app/material/album/move/{appUserId}/{albumId}")
    Observable<BaseStringBean> moveAlbumMaterial(@Path("appUserId") String appUserId, @Path("albumId") String albumId, @Body RequestBody params);

    /**
     * The map entries become query pairs, and the same null rules as listCheckups apply. No
     * hostName header is sent.
     */
    @GET("his_record/order/trea_record/list")
    Observable<BaseResult<DocAdviceListBean>> listDocAdvices(@QueryMap Map<String, Object> map);

    /**
     * Paged through ListModel. getSaleDetail then fetches one sale's lines by sale_id as a plain
     * List.
     */
    @GET("api/diag_service/history_sale/list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<SaleBean>>> listSales(@QueryMap Map<String, Object> map, @Header("depaid") String depaId);

    /**
     * Takes no parameters. It is a GET whose reply is parsed as UpLoadHeaderImageBean.
     */
    @GET("app/cert/upload/public/avatar")
    Observable<UpLoadHeaderImageBean> uploadAvatarCert();

    @GET("material/list_by_date")
    Observable<UserDateListBean> listMaterialsByDate(@Query("pageNo") int pageNo);

    /**
     * Parses the reply as RegisterLoginBean, separate from LoginBean, which the two login_by_*
     * calls use.
     */
    @POST("api/userauth/app/register_login")
    @Headers({"hostName:29"})
    Observable<RegisterLoginBean> registerLogin(@Body RequestBody params);

    /**
     * Update counterpart of getMydriasis and listMydriasis. All three send depaid.
     */
    @POST("api/outemr/template/eyehealth/mydriasis/update")
    @Headers({"hostName:29"})
    Observable<Base> updateMydriasis(@Body RequestBody params, @Header("depaid") String depaId);

    /**
     * Quota for one appUserId. listDiskAlbums reads the per-album breakdown from quota/ulbums.
     */
    @GET("app/user/quota")
    Observable<DiskSizeBean> getDiskQuota(@Query("appUserId") String appUserId);

    /**
     * This api/ path carries no hostName header, unlike most api/ paths here.
     */
    @GET("api/search_service/treatment/patients")
    Observable<HospitalPatientbBean> searchPatients(@Query("name") String name, @Query("pageNo") int pageNo);

    @Headers({"hostName:29"})
    @HTTP(hasBody = true, method = "DELETE", path = "app/app_service/appmsg_link/{link_id}")
    Observable<Base> unbindAppMsgLink(@Path("link_id") String linkId, @Body RequestBody params);

    /**
     * Looks up by trea_id. getTreatDetail and getClinRecoView also key on trea_id.
     */
    @GET("api/patient_service/patient/for_treatment")
    @Headers({"hostName:29"})
    Observable<BaseResult<TreatmentBean>> getPatientForTreatment(@Query("trea_id") String treaId, @Header("depaid") String depaId);

    @POST("app/material/favorite/remove/{appUserId}/{albumId}")
    Observable<BaseStringBean> removeFavoriteMaterial(@Path("appUserId") String appUserId, @Path("albumId") String albumId, @Body RequestBody params);

    /**
     * Paged session list read through ListModel. getNewSession returns a single SessionBean.
     */
    @GET("api/msg_service/msg/doctor/session_list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<SessionBean>>> listSessions(@QueryMap Map<String, Object> map);

    /**
     * The payload is a plain List rather than a paged ListModel, so no paging fields come back.
     */
    @GET("api/outemr/template/terms/terms")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<TermBean>>> listTerms(@QueryMap Map<String, Object> map, @Header("depaid") String depaId);

    @GET("region/list")
    Observable<ProviceListBean> listRegions();

    /**
     * loginByPassword and loginByAuthCode both parse LoginBean and differ only in path and body
     * content.
     */
    @POST("api/userauth/app/login_by_password")
    @Headers({"hostName:29"})
    Observable<LoginBean> loginByPassword(@Body RequestBody params);

    @POST("api/outemr/template/eyehealth/slitlamp")
    @Headers({"hostName:29"})
    Observable<Base> saveSlitlamp(@Body RequestBody params, @Header("depaid") String depaId);

    /**
     * Shares appUserId keying with getDiskQuota and parses DiskListBean.
     */
    @GET("app/user/quota/ulbums")
    Observable<DiskListBean> listDiskAlbums(@Query("appUserId") String appUserId);

    @GET("app/questionnaire/patient/list")
    Observable<HospitalquestionnaireBean> listQuestionnairesByType(@Query("type") String type, @Query("pageNo") int pageNo);

    /**
     * The history_special_check group, which includes the RGP, OK, strabismus, binocular and
     * low-vision calls, all takes a reco_id query plus a depaid header, and each reply is wrapped
     * in BaseResult.
     */
    @GET("api/diag_service/history_special_check/rgp_initial")
    @Headers({"hostName:29"})
    Observable<BaseResult<RGPInitialBean>> getRgpInitial(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    /**
     * Paged message list driven by the map. getNewMsg queries a sibling path and returns one
     * MsgBean.
     */
    @GET("api/msg_service/msg/doctor/msg_list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<MsgBean>>> listMsgs(@QueryMap Map<String, Object> map);

    @GET("user/tenant/list")
    Observable<UserBindTenant> listUserTenants();

    @POST("api/userauth/app/auth_vcode/login")
    @Headers({"hostName:29"})
    Observable<Base> loginWithVcode(@Body RequestBody params);

    @GET("app/album/list")
    Observable<YunAlbumListBean> listAlbums(@Query("appUserId") String appUserId);

    /**
     * Paged by type and pageNo. The reply is the bare OkRecheckList, with no BaseResult wrapper.
     */
    @GET("ok/recheck/list")
    Observable<OkRecheckList> listOkRechecks(@Query("type") String type, @Query("pageNo") int pageNo);

    @GET("api/diag_service/history_special_check/ok_initial")
    @Headers({"hostName:29"})
    Observable<BaseResult<OKInitialBean>> getOkInitial(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @GET("api/msg_service/msg/doctor/new_msg")
    @Headers({"hostName:29"})
    Observable<BaseResult<MsgBean>> getNewMsg(@QueryMap Map<String, Object> map);

    @GET("material/classify_summary")
    Observable<UserClassifyListBean> getClassifySummary();

    /**
     * Same reply type as loginByPassword. The body carries the auth code instead of a password.
     */
    @POST("api/userauth/app/login_by_auth_code")
    @Headers({"hostName:29"})
    Observable<LoginBean> loginByAuthCode(@Body RequestBody params);

    /**
     * Reuses YunAlbumListBean from listAlbums for the favorite list of the same appUserId.
     */
    @GET("app/favorite/list")
    Observable<YunAlbumListBean> listFavorites(@Query("appUserId") String appUserId);

    @GET("rgp/recheck/list")
    Observable<RGPRecheckList> listRgpRechecks(@Query("type") String type, @Query("pageNo") int pageNo);

    @GET("api/diag_service/history_special_check/rgp_try")
    @Headers({"hostName:29"})
    Observable<BaseResult<RGPTryBean>> getRgpTry(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    /**
     * Same path as listTreatRecords, but without depaid and parsed as ListModel<TreatBean>.
     */
    @GET("api/diag_service/his_reco/trea_reco/list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<TreatBean>>> listTreatBeans(@QueryMap Map<String, Object> map);

    /**
     * Takes no parameters, and the payload is a plain list of AppointBean.
     */
    @GET("api/outemr/app/appoint_list_by_id")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<AppointBean>>> listAppointments();

    @POST("api/userauth/app/auth_vcode/reset_pwd")
    @Headers({"hostName:29"})
    Observable<Base> resetPasswordByVcode(@Body RequestBody params);

    @GET("pay/status")
    Observable<PaystartBean> getPayStatus(@Query("visiId") String visiId);

    /**
     * searchRgpRechecks and searchOkRechecks both parse QuePeople, keyed by patientName and
     * pageNo.
     */
    @GET("rgp/recheck/search")
    Observable<QuePeople> searchRgpRechecks(@Query("patientName") String patientName, @Query("pageNo") int pageNo);

    @GET("api/diag_service/history_special_check/ok_try")
    @Headers({"hostName:29"})
    Observable<BaseResult<OKTryBean>> getOkTry(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @GET("api/screening_service/screening_service/screening_list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<StudentBean>>> listScreenings(@QueryMap Map<String, Object> map);

    @GET("api/msg_service/msg/doctor/new_session")
    @Headers({"hostName:29"})
    Observable<BaseResult<SessionBean>> getNewSession();

    /**
     * The payload is a bare String inside BaseResult. Callers read it from the wrapper rather than
     * from a bean.
     */
    @POST("api/userauth/app/check_auth_vcode/reset_pwd")
    @Headers({"hostName:29"})
    Observable<BaseResult<String>> checkResetPasswordVcode(@Body RequestBody params);

    @GET("questionnaire/detail")
    Observable<QuestionnaireDetailBean> getQuestionnaireDetail(@Query("treatId") String treatId);

    @GET("ok/recheck/search")
    Observable<QuePeople> searchOkRechecks(@Query("patientName") String patientName, @Query("pageNo") int pageNo);

    @GET("api/diag_service/history_special_check/rgp_recheck")
    @Headers({"hostName:29"})
    Observable<BaseResult<RGPRecheckBean>> getRgpRecheck(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    /**
     * Fetches several config entries in one GET built from the map's query pairs, parsed as
     * ConfigListBean.
     */
    @GET("api/tena_service/get_config/batch")
    @Headers({"hostName:29"})
    Observable<BaseResult<ConfigListBean>> getConfigBatch(@QueryMap Map<String, Object> map);

    @GET("api/msg_service/msg/doctor/unread_count")
    @Headers({"hostName:29"})
    Observable<BaseResult<UnreadCountBean>> getUnreadCount();

    @POST("api/userauth/app/reset_pwd_by_auth_code")
    @Headers({"hostName:29"})
    Observable<Base> resetPasswordByAuthCode(@Body RequestBody params);

    @GET("user/register_auth_code")
    Observable<Base> requestRegisterAuthCode(@Query("phone") String phone);

    /**
     * The parameter order does not affect the request. depaid goes to a header and page_size to
     * the query, so 20 sends page_size=20.
     */
    @GET("api/outemr/template/eyehealth/mydriasis/list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<MydriasisBean>>> listMydriasis(@Header("depaid") String depaId, @Query("page_size") int pageSize);

    @GET("api/diag_service/history_special_check/ok_recheck")
    @Headers({"hostName:29"})
    Observable<BaseResult<OKRecheckBean>> getOkRecheck(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    /**
     * Query map rules as in listCheckups. The payload is a paged ListModel of LabelBean.
     */
    @GET("api/sys_service/user/info/list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<LabelBean>>> listUserInfoLabels(@QueryMap Map<String, Object> map);

    @GET("api/screening_service/screening_institution/institution_list")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<OrganBean>>> listOrgans();

    @POST("api/userauth/app/reset_pwd")
    @Headers({"hostName:29"})
    Observable<Base> resetPassword(@Body RequestBody params);

    /**
     * Returns RGPDetail directly, the same type saveRgpRecheck yields after a save.
     */
    @GET("rgp/recheck/item")
    Observable<RGPDetail> getRgpRecheckItem(@Query("treatId") String treatId);

    @GET("api/diag_service/history_special_check/rgp_distribute")
    @Headers({"hostName:29"})
    Observable<BaseResult<RGPDistributeBean>> getRgpDistribute(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    /**
     * listSchools, listGrades (by school_id) and listClasses (by group_id) walk the school_service
     * paths, each returning a ListModel.
     */
    @GET("api/screening_service/school_service/get_school")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<SchoolBean>>> listSchools();

    @POST("api/userauth/app/auth_vcode/bind_account")
    @Headers({"hostName:29"})
    Observable<Base> bindAccountByVcode(@Body RequestBody params);

    /**
     * Shares the clin_reco/view path with getClinRecoView. This one sends no depaid header and
     * parses TreatDetailBean.
     */
    @GET("api/diag_service/clin_reco/view")
    @Headers({"hostName:29"})
    Observable<BaseResult<TreatDetailBean>> getTreatDetail(@Query("trea_id") String treaId);

    /**
     * Parses the reply into RGPDistributeBean, the same type getRgpDistribute uses.
     */
    @GET("api/diag_service/history_special_check/ok_distribute")
    @Headers({"hostName:29"})
    Observable<BaseResult<RGPDistributeBean>> getOkDistribute(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    /**
     * Unlike bindAccountByVcode, which reads only Base, this reply is parsed as an Account.
     */
    @POST("api/userauth/app/bind_account")
    @Headers({"hostName:29"})
    Observable<Account> bindAccount(@Body RequestBody params);

    /**
     * rela_id fills the path segment rather than the query. A null value makes Retrofit throw
     * before any request is sent.
     */
    @GET("api/pati_service/patirelated/pati_info/{rela_id}")
    @Headers({"hostName:29"})
    Observable<BaseResult<PatiInfoBean>> getPatientInfo(@Path("rela_id") String relaId);

    @GET("api/diag_service/history_special_check/strabismus")
    @Headers({"hostName:29"})
    Observable<BaseResult<StrabismusBean>> getStrabismus(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @POST("api/app_service/user/update")
    @Headers({"hostName:29"})
    Observable<Base> updateUser(@Body RequestBody params);

    @GET("api/screening_service/school_service/get_grade")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<GradeBean>>> listGrades(@Query("school_id") String schoolId);

    @GET("api/diag_service/history_special_check/binocular")
    @Headers({"hostName:29"})
    Observable<BaseResult<BinocularFirstBean>> getBinocular(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @POST("app/album/add")
    Observable<BaseStringBean> addAlbum(@Body RequestBody params);

    @GET("api/screening_service/school_service/get_class")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<ClassBean>>> listClasses(@Query("group_id") String groupId);

    @GET("api/diag_service/history_special_check/binocular_follow")
    @Headers({"hostName:29"})
    Observable<BaseResult<BinocularFollowBean>> getBinocularFollow(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @POST("app/album/update")
    Observable<BaseStringBean> updateAlbum(@Body RequestBody params);

    /**
     * The reply is a RelaIdBean for the given student_id, parsed from the same screening_service
     * group as getExamList.
     */
    @GET("api/screening_service/screening_service/query_student_by_id")
    @Headers({"hostName:29"})
    Observable<BaseResult<RelaIdBean>> queryStudentById(@Query("student_id") String studentId);

    /**
     * getLowVisionFirst and getLowVisionFollow both parse LowVersionFirstBean and differ only in
     * path.
     */
    @GET("api/diag_service/history_special_check/low_vision_first")
    @Headers({"hostName:29"})
    Observable<BaseResult<LowVersionFirstBean>> getLowVisionFirst(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @POST("app/album/delete")
    Observable<BaseStringBean> deleteAlbum(@Body RequestBody params);

    /**
     * Takes only the depaid header. listSlitlampItems is its slit-lamp counterpart, and both
     * return plain lists.
     */
    @GET("api/outemr/template/eyehealth/ophthalmoscopes")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<OphtItemBean>>> listOphthalmoscopeItems(@Header("depaid") String depaId);

    @GET("api/diag_service/history_special_check/low_vision_follow")
    @Headers({"hostName:29"})
    Observable<BaseResult<LowVersionFirstBean>> getLowVisionFollow(@Query("reco_id") String recoId, @Header("depaid") String depaId);

    @POST("app/favorite/add")
    Observable<BaseStringBean> addFavorite(@Body RequestBody params);

    @GET("api/outemr/template/eyehealth/slitlamps")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<SlitItemBean>>> listSlitlampItems(@Header("depaid") String depaId);

    /**
     * getOptoView and getOrderView both take trea_id with depaid, on his_reco and his_reco/order
     * paths.
     */
    @GET("api/diag_service/his_reco/opto/view")
    @Headers({"hostName:29"})
    Observable<BaseResult<OptoViewBean>> getOptoView(@Query("trea_id") String treaId, @Header("depaid") String depaId);

    @POST("app/favorite/update")
    Observable<BaseStringBean> updateFavorite(@Body RequestBody params);

    @GET("api/screening_service/school_service/student_info")
    @Headers({"hostName:29"})
    Observable<BaseResult<StudentBean>> getStudentInfo(@Query("student_id") String studentId);

    @GET("api/diag_service/his_reco/order/view")
    @Headers({"hostName:29"})
    Observable<BaseResult<OrderBean>> getOrderView(@Query("trea_id") String treaId, @Header("depaid") String depaId);

    @POST("app/favorite/delete")
    Observable<BaseStringBean> deleteFavorite(@Body RequestBody params);

    /**
     * A single type query is sent. A null type drops the pair and requests the path with no query.
     */
    @GET("api/screening_service/screening_service/config_list")
    @Headers({"hostName:29"})
    Observable<BaseResult<ListModel<ConfigBean>>> listConfigs(@Query("type") String type);

    @GET("api/diag_service/clin_reco/view")
    @Headers({"hostName:29"})
    Observable<BaseResult<ClinRecoBean>> getClinRecoView(@Query("trea_id") String treaId, @Header("depaid") String depaId);

    /**
     * Parses BaseStringBean, like the other app/album and app/favorite writes. cleanAlbum reads
     * Base instead.
     */
    @POST("app/material/upload")
    Observable<BaseStringBean> uploadAppMaterial(@Body RequestBody params);

    @GET("api/diag_service/history_sale/detail")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<SaleDetailBean>>> getSaleDetail(@Query("sale_id") String saleId, @Header("depaid") String depaId);

    @POST("app/album/clean")
    Observable<Base> cleanAlbum(@Body RequestBody params);

    /**
     * Both date and timeframe strings are sent as the caller formats them, after URL encoding.
     */
    @GET("api/outemr/app/appoint_patient_list_by_id")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<AppointPatientBean>>> listAppointPatients(@Query("sche_date") String scheDate, @Query("sche_timeframe") String scheTimeframe);

    /**
     * This path starts with app/api and sends no hostName header. The reply is an AddVisteBean.
     */
    @POST("app/api/pati_service/manager_service/patient")
    Observable<AddVisteBean> addVisitPatient(@Body RequestBody params);

    @GET("api/msg_service/msg/app_switch")
    @Headers({"hostName:29"})
    Observable<Base> getAppSwitch(@Query("session_no") String sessionNo, @Query("type") String type);

    /**
     * An api/outemr path without the hostName header. The reply is a CodeStartRegiserBean.
     */
    @POST("api/outemr/book/add_book")
    Observable<CodeStartRegiserBean> addBook(@Body RequestBody params);

    /**
     * Filters record data by trea_id and exam_code. A null exam_code drops that pair.
     */
    @GET("api/outemr/all_exam/record_data/list")
    @Headers({"hostName:29"})
    Observable<BaseResult<List<RecordDataBean>>> listRecordData(@Query("trea_id") String treaId, @Query("exam_code") String examCode);

    /**
     * startPayment and getPayStatus both parse PaystartBean. The status call is keyed by visiId.
     */
    @POST("pay/start")
    Observable<PaystartBean> startPayment(@Body RequestBody params);

    @GET("api/outemr/template/eyehealth/ophthalmoscope")
    @Headers({"hostName:29"})
    Observable<BaseResult<OphtBean>> getOphthalmoscope(@Query("opht_id") String ophtId, @Header("depaid") String depaId);

    @POST("book/cancel")
    Observable<Base> cancelBook(@Body RequestBody params);

    /**
     * Looks up by term_id, unlike the other eyehealth reads, which key on slit_id or opht_id.
     */
    @GET("api/outemr/template/eyehealth/mydriasis")
    @Headers({"hostName:29"})
    Observable<BaseResult<MydriasisDetailBean>> getMydriasis(@Query("term_id") String termId, @Header("depaid") String depaId);

    @POST("questionnaire/save")
    Observable<Base> saveQuestionnaire(@Body RequestBody params);

    /**
     * Same path and parameters as getExamList. Only the BaseResult payload type, ExamInfoListBean,
     * differs.
     */
    @GET("api/screening_service/screening_service/exam_info")
    @Headers({"hostName:29"})
    Observable<BaseResult<ExamInfoListBean>> getExamInfoList(@Query("student_id") String studentId, @Query("rela_id") String relaId);
}
