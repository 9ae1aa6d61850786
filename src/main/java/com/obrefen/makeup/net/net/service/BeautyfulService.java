package com.obrefen.makeup.net.net.service;

import com.obrefen.makeup.net.model.BeautyListModel;
import com.obrefen.makeup.net.model.BeautyMagicModel;
import com.obrefen.makeup.net.model.BeautyTypeModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 妆怪说
 */

public interface BeautyfulService {


    /**
     * 获取妆怪说
     * @param params 请求参数
     */
    @POST("appMessage/list.do")
    Call<BeautyMagicModel> getBeautyList(@QueryMap HashMap<String, String> params);
//    pageNo:页数,必须传
//    tag(类别选填：附加条件）
//    userid(用户登录状态，用户的ID, 未登录可不填)
//    lon经度
//    lat纬度

    //获取单条详情
    @POST("appMessage/detail.do")
    Call<BeautyMagicModel> beautyDeatil(@Query("id") String id);
//    参数id即妆怪说表记录的id, 必传

    //获取妆怪说分类类别
    @POST("appMessage/messageType")
    Call<BeautyTypeModel> beautyType(@Query("type") String type);


    //获取单条说说评论详情
    @POST("appMessage/messageComment")
    Call<HashMap> beautyComment(@QueryMap HashMap<String, String> comments);
//    mid即id表记录id(必传)；page分页参数

    //获取单条说说点赞数
    @POST("appMessage/messageCount")
    Call<HashMap> beautyZan(@Query("id") String id,@Query("userid") String userid);
//    mid即表记录（必传）

    //发表评论接口
    @POST("appMessage/goMassage")//mid即表记录id(必传)；user为用户ID（必传）;content为评论内容，需要将“content”作key （必传）;
    Call<BeautyMagicModel> beautyAdd(@QueryMap HashMap<String, String> store);


    /**
     * 妆怪说列表
     */
    @POST("appMessage/messageList")
    Call<BeautyListModel> HitbeautyList(@QueryMap Map<String, String> params);


    /**
     *
     *分类获取妆怪说
     */
    @POST("appMessage/messageType.do")
    Call<BeautyMagicModel> getBeautyListType(@QueryMap HashMap<String, String> params);
//    type:页数【1：最新 2：纯文字 3：附带图片】
//    tag(类别选填：附加条件）
//    userid( 非必传, 查询谁的历史记录, 未登录可不填)











}
