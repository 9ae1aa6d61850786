/*
 * Retrofit interface for offline experience services, with four POST endpoints: a business list
 * filtered by a free-form query map, a user's bookings filtered by type, the services of one
 * business looked up by bus_id, and a booking request.
 */
package com.obrefen.makeup.net.net.service;

import com.obrefen.makeup.net.model.ExperienceModel;
import com.obrefen.makeup.net.model.ExperienceSerModel;
import com.obrefen.makeup.net.model.MyExperSerAListModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：体验服务的一些方法
 */
public interface ExperienceService {
    //获取体验服务列表
    @POST("appOfflineExperience/getOfflineBusinessList")
    Call<ExperienceModel> ExperList(@QueryMap HashMap<String,String> params);
//显示我预约过的体验服务
    @POST("appOfflineExperience/getOfflineOrderByUserid")
    Call<MyExperSerAListModel> MyExperSerAList(@Query("user_id") String user_id, @Query("type") String type);


    //体验服务具体内容
    //获取体验服务列表
    @POST("appOfflineExperience/getOfflineServiceList")
    Call<ExperienceSerModel> ExperSerList(@Query("bus_id") String bus_id);
    /**
     * Booking sends service_id and user_id only as URL query parameters, so the POST body stays
     * empty. The reply is read into a raw HashMap rather than a model class.
     */
    @POST("appOfflineExperience/addOfflineOrder")
    Call<HashMap> ExperSerAdd(@Query("service_id") String service_id, @Query("user_id") String user_id);//预约服务

}
