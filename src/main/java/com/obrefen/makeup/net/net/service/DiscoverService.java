package com.obrefen.makeup.net.net.service;

import com.melroza.circledemo.bean.DiscoverItem;
import com.obrefen.makeup.net.model.DiscoverDetail;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 发现有关的方法
 */

public interface DiscoverService {
    //获取所有的发现(注意标记为发现true,失败false，期望顺序，tag标签)
    @POST("appFind/search.do")
    Call<DiscoverItem> findDiscover(@QueryMap HashMap<String, String> params);

    //获取我发的还有回复(userid)
    @POST("appFind/back.do")
    Call<DiscoverItem> findDiscoverForMyReply(@Query("userid") String userid);

    //获取发现详情
    @POST("appFind/detail.do")
    Call<DiscoverDetail> discoverDetails(@Query("id") String id);

    //点赞发现
    @POST("appFind/click")
    Call<HashMap<String,String>> discoverZan(@QueryMap HashMap<String,String> store);

    //发表评论接口
    @POST("appFind/comment")
    Call<HashMap> discoverComment(@QueryMap HashMap<String,String> store);


    //添加收藏
    @POST("appFind/addFCCR")
    Call<HashMap> addFccr(@QueryMap HashMap<String,String> params);
}
