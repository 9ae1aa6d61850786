package com.obrefen.makeup.net.net.service;

import com.obrefen.makeup.net.model.AddAddressModel;
import com.obrefen.makeup.net.model.MyAddressModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：收货地址的一些方法
 */
public interface AddressService {
    //添加地址
    @POST("appReceiptAddress/addReceiptAddress")
    Call<AddAddressModel> AddAddress(@QueryMap Map<String,String> params);
    //删除地址
    @POST("appReceiptAddress/deleteReceiptAddress")
    Call<AddAddressModel> DeleteReceipts(@Query("myuser_id") String myuser_id, @Query("id") String id);
    //获取地址列表
    @POST("appReceiptAddress/list")
    Call<MyAddressModel> MyAddressList(@Query("myuser_id") String myuser_id);
    //修改地址
    @POST("appReceiptAddress/editReceiptAddress")
    Call<AddAddressModel> EditReceipts(@Query("myuser_id") String myuser_id, @Query("id") String id, @QueryMap HashMap<String,String> params);



}
