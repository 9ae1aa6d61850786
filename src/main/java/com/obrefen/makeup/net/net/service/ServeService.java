/*
 * Retrofit interface for makeup services, technicians, businesses, service orders, activities and
 * banner images; Retrofit generates the implementation, and each method returns a Call that runs
 * only when executed or enqueued. Most calls are POSTs whose arguments travel as URL query
 * parameters. submitSubscribe and serviceMark use @Multipart with a PartMap of RequestBody values
 * instead, so callers must wrap every field, text or image, in a RequestBody. getServiceListBy,
 * getServiceListByCateider and getServiceListByCateid all hit the same appMyBusTech/searchTech
 * endpoint with different parameter sets and parse the reply into three different model types. A
 * change to that endpoint's response must still fit each model. The methods share no state and
 * need no call order.
 */
package com.obrefen.makeup.net.net.service;

import com.obrefen.makeup.net.model.ActivityModel;
import com.obrefen.makeup.net.model.BTopTeacherTwoModel;
import com.obrefen.makeup.net.model.BusAllServe;
import com.obrefen.makeup.net.model.BusListModel;
import com.obrefen.makeup.net.model.BusinessDetaiulsModel;
import com.obrefen.makeup.net.model.HitSearchModel;
import com.obrefen.makeup.net.model.LunBoImg;
import com.obrefen.makeup.net.model.ResultMsg;
import com.obrefen.makeup.net.model.SemipermanentModel;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.model.ServerlistModel;
import com.obrefen.makeup.net.model.ServiceListModel;
import com.obrefen.makeup.net.model.UserServiceOrder;
import com.obrefen.makeup.net.model.WebSerModel;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：服务有关的方法
 */
public interface ServeService {

    /**
     * All three arguments are sent as query strings. The page key here is current_page with an
     * underscore, while the appMyBusTech technician calls below use currentPage, so paging values
     * must be passed under each endpoint's own name. Retrofit leaves out a query parameter whose
     * argument is null, so a null city_name or cateider is simply not sent rather than sent empty.
     */
    @POST("appMakeupService/getTopLikedServiceList")
    Call<ServeList> getTopLikedServiceList(@Query("city_name") String city_name,@Query("current_page") String current_page,@Query("cateider") String cateider);
//按关键字搜索美妆师傅
    @POST("appMyBusTech/searchTech")
    Call<BTopTeacherTwoModel> getServiceListBy(@Query("key") String key,@Query("currentPage") String currentPage);

    //获取美妆师傅短期接口的同时获取全部短期师傅列表
    @POST("appMyBusTech/getSemiPermanentTech")
    Call<BTopTeacherTwoModel> getTopTeacher(@Query("cateider") String cateider,@Query("order") String order,@Query("currentPage") String currentPage);
    //获取美妆师傅短期接口的同时获取长期短期师傅分类列表
    @POST("appMyBusTech/searchTech")
    Call<SemipermanentModel> getServiceListByCateider(@Query("city_name") String city_name,@Query("cateider") String cateider);

    //获取美妆师傅（传值：商圈，分类id，currentPage，热度(1)，（1：降序，2：升序））
    @POST("appMyBusTech/searchTech")
    Call<ServerlistModel> getServiceListByCateid(@Query("city_name") String city_name,@Query("currentPage") String currentPage,@Query("cateider") String cateider,@Query("order") String order,@Query("sort") String sort);

    //按服务id获取服务列表
    @POST("appMakeupService/getServiceListByServiceId")
    Call<ServiceListModel> getServiceListByServiceId(@Query("service_id") String service_id,@Query("city_name") String city_name);

    //服务订单
    //获取用户服务列表
    @POST("appMakeupService/getOrderListByUserid")
    Call<UserServiceOrder> getOrderListByUserid(@Query("myuser_id") String myuser_id, @Query("order_state") String order_state);

//等待商家确认的订单，等待一楼走人的订单
    @POST("appMakeupService/updateServiceOrderStatus")
    Call<HashMap<String,String>> updateServiceOrderStatus(@QueryMap HashMap<String,String> store);

    //提交服务预约信息（String type,String id,String reservation_name,String reservation_date,String phone_number,String pic_url）
    @POST("appMakeupService/addServiceOrder")
    @Multipart
    Call<HashMap<String,String>> submitSubscribe(@PartMap HashMap<String, RequestBody> params);



//活动列表
    @POST("appActivity/getActivity")
    Call<ActivityModel> getActivity();
//商家列表
    @POST("appMyBusiness/getBusList")
    Call<BusListModel> getBusList(@Query("lat") String lat, @Query("lon") String lon, @Query("currentPage") String currentPage);
//单个商家详情
    @POST("appMyBusiness/getBus")
    Call<BusinessDetaiulsModel> getBusInfo(@Query("id") String id, @Query("userId") String userId);
//商家项目列表
    @POST("appMyBusiness/getBusSer")
    Call<BusAllServe> getBusAllServe(@Query("bus_id") String bus_id);
//商家关注
    @POST("appMyBusiness/follow")
    Call<ResultMsg> getFollow(@Query("id") String id, @Query("userId") String userId, @Query("follow") String follow);

//图标
    @POST("appMakeupService/getCommercialsByType")
    Call<LunBoImg> getCommercialsByType(@Query("type") int type);
//发现/上传图片
    @POST("appFind/mark")
    @Multipart
    Call<HashMap<String,String>> serviceMark(@PartMap HashMap<String, RequestBody> params);

//搜索上面圆圈的二级标签
    @POST("appMyBusSer/getSerType2")
    Call<HitSearchModel> getSerType2();
//试试时尚二级标签
    @POST("appMyBusSer/getCommId")
    Call<WebSerModel> getWebSerList(@Query("id") String id);

}
