package com.android.ppg.watch.http;

import com.android.ppg.watch.bean.BaseDataModel;
import com.android.ppg.watch.bean.BindDeviceInfo;
import com.android.ppg.watch.bean.BindWatchInfo;
import com.android.ppg.watch.bean.CreateUploadInfo;
import com.android.ppg.watch.bean.FrameUpload;
import com.android.ppg.watch.bean.LoginUser;
import com.android.ppg.watch.bean.PPGServiceInfo;
import com.android.ppg.watch.bean.PPGServiceList;
import com.android.ppg.watch.bean.SleepBase;
import com.android.ppg.watch.bean.Upgrade;
import com.android.ppg.watch.bean.UploadBaseInfo;
import com.android.ppg.watch.bean.UploadGmi;
import com.android.ppg.watch.bean.UploadPressure;
import com.android.ppg.watch.bean.WorkoutDetailBase;
import com.android.ppg.watch.bean.WorkoutUploadInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * ================================================
 * Retrofit 统一的api接口
 * <p>
 * ================================================
 */

public interface WatchApi {

    /**
     * 获取升级配置信息
     * @return
     */
    @GET("system/check_version")
    Observable<BaseDataModel<Upgrade>> getUpgradeInfo(@Query("app_type") int app_type);

    /**
     * 手机登录接口
     *
     * @param mobile_phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("cs_server/srm/mobile/login")
    Observable<BaseDataModel<LoginUser>> phoneLogin(@Field("mobile_phone") String mobile_phone, @Field("password") String password);

    /**
     * 手机退出登录接口
     *
     * @return
     */
    @POST("cs_server/srm/mobile/login_out")
    Observable<BaseDataModel> phoneLogout();

    /**
     * 查询绑定手表的mac地址
     */
    @GET("cs_server/watch/query/watch_no")
    Observable<BaseDataModel<List<BindDeviceInfo>>> getBindWatch();

    /**
     * 解绑手表的mac地址
     */
    @FormUrlEncoded
    @POST("/cs_server/watch/query/unbind")
    Observable<BaseDataModel> unbindWatch(@Field("mac_id") String mac_id);

    /**
     * 第三方绑定手表的mac地址
     */
    @POST("cs_server/watch/hw/query/bind")
    Observable<BaseDataModel<String>> bindWatch(@Body BindWatchInfo bindInfo);

    /**
     * 注册友盟推送的设备token
     */
    @FormUrlEncoded
    @POST("cs_server/srm/mobile/umeng/device_token")
    Observable<BaseDataModel<String>> registerUmeng(@Field("current_device") int current_device, @Field("device_token") String device_token);

    /**
     * 查询ppg结果
     */
    @FormUrlEncoded
    @POST("cs_server/watch/hw/query/ecg_task/detail")
    Observable<BaseDataModel<PPGServiceList>> getPPGResult(@Field("task_id") String task_id);

    /**
     * 查询服务列表
     */
    @GET("cs_server/watch/hw/query/ecg_task/list")
    Observable<BaseDataModel<List<PPGServiceList>>> ppgServiceList(@Query("page") int page, @Query("rows") int rows, @Query("task_status") String task_status);

    /**
     * 申请ppg任务接口
     */
    @POST("cs_server/watch/hw/query/ecg_task/create")
    Observable<BaseDataModel<String>> ppgServiceCreate(@Body PPGServiceInfo ppgServiceInfo, @Header("watch-mac") String watchMac);

    /**
     * 申请ppg任务接口回传信息
     */
    @FormUrlEncoded
    @POST("cs_server/watch/hw/query/ecg_task/ppg_file_upload/create ")
    Observable<BaseDataModel<CreateUploadInfo>> createUpload(@Field("task_id") String task_id);

    /**
     * 上传ppg文件
     */
    @POST("cs_server/watch/hw/query/ecg_task/ppg_file_upload")
    @Multipart
    Observable<BaseDataModel<String>> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * 上传ppg完成信息
     */
    @FormUrlEncoded
    @POST("cs_server/watch/hw/query/ecg_task/ppg_file_upload/complete")
    Observable<BaseDataModel<String>> uploadComplete(@Field("task_id") String task_id, @Field("upload_id") String upload_id, @Field("part_count") int part_count);

    /**
     * 提交ppg分析申请
     */
    @FormUrlEncoded
    @POST("cs_server/watch/hw/query/ecg_task/apply_analysis")
    Observable<BaseDataModel<String>> applyService(@Field("task_id") String task_id);

    /**
     * 申请对ppg报告解读申请
     */
    @FormUrlEncoded
    @POST("cs_server/watch/hw/query/ecg_task/apply_report")
    Observable<BaseDataModel<String>> applyReport(@Field("task_id") String task_id);

    /**
     * 删除ppg服务
     */
    @FormUrlEncoded
    @POST("cs_server/watch/hw/query/ecg_task/delete")
    Observable<BaseDataModel<String>> deleteService(@Field("task_id") String task_id);

    /**
     * 通录还是紧急联系人紧急呼叫数据
     *
     * @param call_time  呼叫时间
     * @param longitude  经度
     * @param latitude   纬度
     * @return
     */
    @FormUrlEncoded
    @POST("cs_server/backend/call/save")
    Observable<BaseDataModel<String>> locationSave(@Field("call_time")String call_time, @Field("longitude")double longitude, @Field("latitude")double latitude);

    /**
     * 第三方睡眠数据上传
     * @param sleepBase
     * @return
     */
    @POST("cs_server/watch/hw/receive/sleepData/tdtech")
    Observable<BaseDataModel<String>> sleepDateTdtech(@Body SleepBase sleepBase, @Header("watch-mac") String mac);

    /**
     * 上传健康信息
     * @return
     */
    @POST("cs_server/watch/hw/receive/dailyHealthData")
    Observable<BaseDataModel<String>> uploadHealthData(@Body UploadBaseInfo healthData, @Header("watch-mac") String mac);

    /**
     * 睡眠数据上传
     * @param sleepBase
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/sleepData")
    Observable<BaseDataModel<String>> uploadSleep(@Body UploadBaseInfo sleepBase, @Header("watch-mac") String mac);

    /**
     * 压力数据上传
     * @param stressBase
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/stressData")
    Observable<BaseDataModel<String>> uploadPressure(@Body UploadPressure stressBase, @Header("watch-mac") String mac);

    /**
     * 血压数据上传
     * @param pressureBase
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/bloodPressure")
    Observable<BaseDataModel<String>> uploadPressure(@Body UploadBaseInfo pressureBase, @Header("watch-mac") String mac);

    /**
     * gmi数据上传
     * @param uploadBase
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/temperatureData")
    Observable<BaseDataModel<String>> uploadGmi(@Body UploadGmi uploadBase, @Header("watch-mac") String mac);

    /**
     * fitness数据上传
     * @param frameList
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/status_frame_list")
    Observable<BaseDataModel<String>> uploadFitnessPoint(@Body FrameUpload frameList, @Header("watch-mac") String mac);

    /**
     * 运动数据上传
     * @param workoutUploadInfo
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/workoutData")
    Observable<BaseDataModel<String>> uploadWorkData(@Body WorkoutUploadInfo workoutUploadInfo, @Header("watch-mac") String mac);

    /**
     * 运动数详情数据上传
     * @param workoutDetailBase
     * @param mac
     * @return
     */
    @POST("cs_server/watch/hw/receive/workoutData/detail")
    Observable<BaseDataModel<String>> uploadWorkoutDetail(@Body WorkoutDetailBase workoutDetailBase, @Header("watch-mac") String mac);

}
