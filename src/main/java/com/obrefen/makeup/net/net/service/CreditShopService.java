package com.obrefen.makeup.net.net.service;

import com.obrefen.makeup.net.model.CreditShopListModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：积分商城的一些方法
 */
public interface CreditShopService {
    //兑换
    @POST("appProduct/appJFEP")
    Call<HashMap> Credit(@Query("myuser_id")String myuser_id,@Query("product_id")String product_id);
    //立即购买
    @POST("appProduct/appNowBuy")
    Call<HashMap> NowBuy(@Query("myuser_id")String myuser_id, @Query("product_id")String product_id, @Query("product_num")String product_num, @Query("product_price")String product_price, @Query("address_id")String address_id);

    //获取积分商城列表（0：价格排序，1：按销量排序，3：从低到高）
    @POST("appProduct/appGetProductList")
    Call<CreditShopListModel> CreditShopList(@Query("style")String style);
}
