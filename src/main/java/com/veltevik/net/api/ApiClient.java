/*
 * Each method gets an ApiService through service(context), calls one endpoint and shapes the
 * Observable. Calls typed with Base or BaseResult go through onMain only, so the subscriber reads
 * the status. All others are composed with RxResultHelper.resultTransformer(), typed by the data
 * they yield. String and JSONObject arguments become JSON bodies through json(). The public names
 * often differ from the service method they reach, so the service call is the guide to each
 * endpoint.
 */
package com.veltevik.net.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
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
import com.veltevik.net.bean.mzbl.PatiInfoBean;
import com.veltevik.net.bean.mzbl.TreatBean;
import com.veltevik.net.bean.mzbl.TreatDetailBean;
import com.veltevik.net.bean.order.AppointBean;
import com.veltevik.net.bean.order.AppointPatientBean;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.patient.SlitlampBean;
import com.veltevik.net.bean.record.ConfigListBean;
import com.veltevik.net.bean.record.ExamInfoListBean;
import com.veltevik.net.bean.record.ExamListModel;
import com.veltevik.net.bean.record.MsgBean;
import com.veltevik.net.bean.record.MsgResultBean;
import com.veltevik.net.bean.record.MydriasisBean;
import com.veltevik.net.bean.record.MydriasisDetailBean;
import com.veltevik.net.bean.record.RecordDataBean;
import com.veltevik.net.bean.record.SessionBean;
import com.veltevik.net.bean.record.UploadBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * ApiService的静态入口：返回BaseResult的接口经RxResultHelper拆出data（status不为"000"时走onError），
 * 返回Base的接口原样交给调用方自己判断status。都在io线程请求、主线程回调。
 */
public class ApiClient {

    /** 模板列表一次取回的条数 **/
    private static final int MYDRIASIS_PAGE_SIZE = 1000;

    /**
     * Used afresh by every method, so each request takes whatever
     * RetrofitFactory.createDefaultService returns for this context at that moment.
     */
    private static ApiService service(Context context) {
        return RetrofitFactory.createDefaultService(context);
    }

    /**
     * Sends the string as given with media type application/json and UTF-8 charset. Its JSON is
     * not validated here.
     */
    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        // subscribeOn(io) runs the request off the main thread. observeOn(main) delivers results
        // and errors on the main thread, so observers may touch views. No status check or error
        // mapping is added.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ---------------- 筛查：学校、年级、班级、学生、检查 ----------------

    public static Observable<ListModel<SchoolBean>> getSchoolList(Context context) {
        // Takes no parameters; the transformer yields a ListModel of SchoolBean.
        return service(context).listSchools().compose(RxResultHelper.<ListModel<SchoolBean>>resultTransformer());
    }

    public static Observable<ListModel<GradeBean>> getGradeList(Context context, String schoolId) {
        // schoolId is passed unchanged as listGrades' only argument.
        return service(context).listGrades(schoolId).compose(RxResultHelper.<ListModel<GradeBean>>resultTransformer());
    }

    public static Observable<ListModel<ClassBean>> getClassList(Context context, String gradeId) {
        // gradeId is passed unchanged as listClasses' only argument.
        return service(context).listClasses(gradeId).compose(RxResultHelper.<ListModel<ClassBean>>resultTransformer());
    }

    public static Observable<List<OrganBean>> getOrganList(Context context) {
        // Unlike the school, grade and class calls, the data here is a plain List, not a
        // ListModel.
        return service(context).listOrgans().compose(RxResultHelper.<List<OrganBean>>resultTransformer());
    }

    public static Observable<RelaIdBean> getRelaId(Context context, String studentId) {
        // Calls queryStudentById but yields a RelaIdBean. getStudent is the call that yields the
        // StudentBean.
        return service(context).queryStudentById(studentId).compose(RxResultHelper.<RelaIdBean>resultTransformer());
    }

    public static Observable<StudentBean> getStudent(Context context, String studentId) {
        return service(context).getStudentInfo(studentId).compose(RxResultHelper.<StudentBean>resultTransformer());
    }

    public static Observable<ListModel<StudentBean>> getStudentList(Context context, Map<String, Object> params) {
        // The params map goes unchanged to listScreenings; its keys are whatever the caller puts
        // in.
        return service(context).listScreenings(params).compose(RxResultHelper.<ListModel<StudentBean>>resultTransformer());
    }

    public static Observable<ListModel<ConfigBean>> getConfigs(Context context, String type) {
        return service(context).listConfigs(type).compose(RxResultHelper.<ListModel<ConfigBean>>resultTransformer());
    }

    public static Observable<ExamListModel> getExamList(Context context, String studentId, String relaId) {
        // studentId and relaId are passed in this order.
        return service(context).getExamList(studentId, relaId).compose(RxResultHelper.<ExamListModel>resultTransformer());
    }

    public static Observable<ExamInfoListBean> getExamInfoList(Context context, String studentId, String relaId) {
        // Same arguments as getExamList, sent to the service's getExamInfoList.
        return service(context).getExamInfoList(studentId, relaId).compose(RxResultHelper.<ExamInfoListBean>resultTransformer());
    }

    public static Observable<ConfigListBean> getConfigList(Context context, Map<String, Object> params) {
        // The params map goes unchanged to getConfigBatch.
        return service(context).getConfigBatch(params).compose(RxResultHelper.<ConfigListBean>resultTransformer());
    }

    public static Observable<ListModel<LabelBean>> getLabels(Context context, Map<String, Object> params) {
        return service(context).listUserInfoLabels(params).compose(RxResultHelper.<ListModel<LabelBean>>resultTransformer());
    }

    /** 保存检查结果 **/
    public static Observable<Base> postBody(Context context, RequestBody body) {
        // Sends the caller's body unchanged to saveExam. No status is checked on the way.
        return onMain(service(context).saveExam(body));
    }

    /** 保存筛查结论 **/
    public static Observable<Base> postRawBody(Context context, RequestBody body) {
        // Same shape as postBody, but sent to saveScreening.
        return onMain(service(context).saveScreening(body));
    }

    // ---------------- 门诊模板、检查记录、文件预上传 ----------------

    public static Observable<SlitlampBean> getSlitlamp(Context context, String slitId, String depaId) {
        return service(context).getSlitlamp(slitId, depaId).compose(RxResultHelper.<SlitlampBean>resultTransformer());
    }

    /** 保存裂隙灯模板 **/
    public static Observable<Base> postJson(Context context, String json, String depaId) {
        // The string is wrapped by json(), and depaId is passed as saveSlitlamp's second argument.
        return onMain(service(context).saveSlitlamp(json(json), depaId));
    }

    public static Observable<OphtBean> getOphth(Context context, String ophtId, String depaId) {
        // ophtId and depaId go to getOphthalmoscope in this order.
        return service(context).getOphthalmoscope(ophtId, depaId).compose(RxResultHelper.<OphtBean>resultTransformer());
    }

    /** 保存眼底镜模板 **/
    public static Observable<Base> postText(Context context, String json, String depaId) {
        // Despite the name, this sends a JSON body exactly like postJson, but to
        // saveOphthalmoscope.
        return onMain(service(context).saveOphthalmoscope(json(json), depaId));
    }

    public static Observable<MydriasisDetailBean> getMydriasisDetail(Context context, String termId, String depaId) {
        // termId is passed as getMydriasis' first argument and depaId as its second.
        return service(context).getMydriasis(termId, depaId).compose(RxResultHelper.<MydriasisDetailBean>resultTransformer());
    }

    public static Observable<ListModel<MydriasisBean>> getMydriasisList(Context context, String depaId) {
        // The second argument is always MYDRIASIS_PAGE_SIZE (1000); no page index is passed from
        // here.
        return service(context).listMydriasis(depaId, MYDRIASIS_PAGE_SIZE).compose(RxResultHelper.<ListModel<MydriasisBean>>resultTransformer());
    }

    /** 保存散瞳模板 **/
    public static Observable<Base> postTextAsync(Context context, String json, String depaId) {
        // Despite the name, this behaves like postJson and postText: a JSON body through json(),
        // with a Base result on the main thread, sent to updateMydriasis.
        return onMain(service(context).updateMydriasis(json(json), depaId));
    }

    public static Observable<List<TermBean>> getTerms(Context context, Map<String, Object> params, String depaId) {
        // The params map and depaId go unchanged to listTerms.
        return service(context).listTerms(params, depaId).compose(RxResultHelper.<List<TermBean>>resultTransformer());
    }

    /** 某项检查在本次就诊中的历史数据 **/
    public static Observable<List<RecordDataBean>> getRecordData(Context context, String examCode, String treaId) {
        // The order flips: listRecordData takes treaId first and examCode second, while this
        // method takes examCode first.
        return service(context).listRecordData(treaId, examCode).compose(RxResultHelper.<List<RecordDataBean>>resultTransformer());
    }

    /** 报告附件、签名的预上传 **/
    public static Observable<FileBean> uploadFile(Context context, RequestBody body) {
        // The caller's body goes unchanged to preUploadCorneaFile; only the FileBean data is
        // emitted.
        return service(context).preUploadCorneaFile(body).compose(RxResultHelper.<FileBean>resultTransformer());
    }

    /** 裂隙灯手绘图的预上传 **/
    public static Observable<FileBean> uploadImage(Context context, RequestBody body) {
        // Same shape as uploadFile, but sent to preUploadSlitLampFile.
        return service(context).preUploadSlitLampFile(body).compose(RxResultHelper.<FileBean>resultTransformer());
    }

    // ---------------- 预约 ----------------

    public static Observable<List<AppointBean>> getAppointments(Context context) {
        return service(context).listAppointments().compose(RxResultHelper.<List<AppointBean>>resultTransformer());
    }

    public static Observable<List<AppointPatientBean>> getAppointPatients(Context context, String scheDate, String scheTimeframe) {
        // scheDate and scheTimeframe are passed unchanged, in this order.
        return service(context).listAppointPatients(scheDate, scheTimeframe).compose(RxResultHelper.<List<AppointPatientBean>>resultTransformer());
    }

    // ---------------- 门诊病历 ----------------

    public static Observable<ListModel<TreatBean>> getTreats(Context context, Map<String, Object> params) {
        // The params map goes unchanged to listTreatBeans.
        return service(context).listTreatBeans(params).compose(RxResultHelper.<ListModel<TreatBean>>resultTransformer());
    }

    public static Observable<TreatDetailBean> getTreatDetail(Context context, String treaId) {
        return service(context).getTreatDetail(treaId).compose(RxResultHelper.<TreatDetailBean>resultTransformer());
    }

    public static Observable<PatiInfoBean> getPatientInfo(Context context, String relaId) {
        // Keyed by relaId, not by a treatment id.
        return service(context).getPatientInfo(relaId).compose(RxResultHelper.<PatiInfoBean>resultTransformer());
    }

    // ---------------- 咨询消息、推送绑定 ----------------

    public static Observable<SessionBean> getSession(Context context) {
        // Takes no parameters; yields a single SessionBean.
        return service(context).getNewSession().compose(RxResultHelper.<SessionBean>resultTransformer());
    }

    public static Observable<ListModel<SessionBean>> getSessions(Context context, Map<String, Object> params) {
        return service(context).listSessions(params).compose(RxResultHelper.<ListModel<SessionBean>>resultTransformer());
    }

    /** 删除会话 **/
    public static Observable<Base> sendJson(Context context, JSONObject params) {
        // Serialises the JSONObject with fastjson's toJSONString and sends it to deleteSession.
        return onMain(service(context).deleteSession(json(params.toJSONString())));
    }

    public static Observable<MsgBean> getMessage(Context context, Map<String, Object> params) {
        return service(context).getNewMsg(params).compose(RxResultHelper.<MsgBean>resultTransformer());
    }

    public static Observable<ListModel<MsgBean>> getMessages(Context context, Map<String, Object> params) {
        return service(context).listMsgs(params).compose(RxResultHelper.<ListModel<MsgBean>>resultTransformer());
    }

    /** 发送文字消息，status由调用方判断（"0007"另有提示） **/
    public static Observable<BaseResult<MsgResultBean>> submitMessage(Context context, JSONObject params) {
        // Passes the whole BaseResult through instead of its data, so data and status reach onNext
        // together.
        return onMain(service(context).sendTextMsg(json(params.toJSONString())));
    }

    /** 发送已上传的图片消息 **/
    public static Observable<MsgResultBean> sendMessage(Context context, JSONObject params) {
        // Unlike submitMessage, this goes through the transformer, so only the MsgResultBean data
        // is emitted.
        return service(context).sendResMsg(json(params.toJSONString())).compose(RxResultHelper.<MsgResultBean>resultTransformer());
    }

    /** 消息图片的预上传 **/
    public static Observable<UploadBean> uploadJson(Context context, JSONObject params) {
        // The JSONObject is serialised and sent to preUploadMsgFile, which yields an UploadBean.
        return service(context).preUploadMsgFile(json(params.toJSONString())).compose(RxResultHelper.<UploadBean>resultTransformer());
    }

    /** 会话页打开("0")/关闭("1") **/
    public static Observable<Base> updateStatus(Context context, String sessionNo, String type) {
        // sessionNo and type are sent as given to getAppSwitch; type is not checked here.
        return onMain(service(context).getAppSwitch(sessionNo, type));
    }

    /** 绑定推送clientId **/
    public static Observable<Base> updateJson(Context context, String userId, JSONObject params) {
        // userId and the serialised params go to bindAppMsgLink.
        return onMain(service(context).bindAppMsgLink(userId, json(params.toJSONString())));
    }

    /** 解绑推送clientId **/
    public static Observable<Base> unbindClient(Context context, String userId, String clientId) {
        // Builds the body here as an object with the single key client_id, so clientId "abc" is
        // sent as {"client_id":"abc"}.
        JSONObject params = new JSONObject();
        params.put("client_id", clientId);
        return onMain(service(context).unbindAppMsgLink(userId, json(params.toJSONString())));
    }
}
