/*
 * Declares the order-side endpoints that Http reaches through create(activity,
 * MOrderService.class); every argument is a @Query, so values travel in the URL query string of an
 * empty POST.
 */
package com.obrefen.base.http.service;

import com.obrefen.base.http.UrlConfig;
import com.obrefen.base.model.SerTypeResult;
import com.obrefen.base.model.YuyueListResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Replies decode into the model type named in each Call, except Yuyue_Status and Tx_Money, which
 * come back as a HashMap.
 */
public interface MOrderService {


    //查询预约订单
    @POST(UrlConfig.ORFERLIST)
    Call<YuyueListResult> MOrferList(@Query("businessId") String businessId, @Query("business_order_state") String business_order_state);

    // 修改预约订单状态
    @POST(UrlConfig.YUYUE_STATUS)
    Call<HashMap> Yuyue_Status(@Query("service_order_id") String service_order_id, @Query("status") String status);

    //提交提现
    @POST(UrlConfig.TX_MOENY)
    Call<HashMap> Tx_Money(@Query("money") String usermoney, @Query("status") String account, @Query("userid") String bus_id);

    //查询服务类型
    @POST(UrlConfig.SERTYPE)
    Call<SerTypeResult> Ser_Type();



}
