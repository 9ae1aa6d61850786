package com.obrefen.makeup.net.net.service;

import com.obrefen.makeup.net.model.DeleteMsgModel;
import com.obrefen.makeup.net.model.InttegralModel;
import com.obrefen.makeup.net.model.MessageModel;
import com.obrefen.makeup.net.model.MyOrderModel;
import com.obrefen.makeup.net.model.MyWalletModel;
import com.obrefen.makeup.net.model.OrderModel;
import com.obrefen.makeup.net.model.ShoppListModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 *用户的一些有关操作
 */

public interface UserService {
    /**
     * 登陆
     * @return  HashMap类型
     */
    @FormUrlEncoded
    @POST("appLand/dl")
    Call<HashMap> login(@Field("username") String userName,@Field("password") String userPwd);

    //我的购物车列表
    @POST("appBuycar/getAppbuycar")
    Call<ShoppListModel> MyShoppList(@Query("myuser_id")String myuser_id);
    //我的购物车减
    @POST("appBuycar/minus")
    Call<HashMap> OdJian(@Query("id")String id);
    //我的购物车加
    @POST("appBuycar/plus")
    Call<HashMap> OdJia(@Query("id")String id);
    //清空购物车(批量传id)
    @POST("appBuycar/delete")
    Call<HashMap> DeleteCar(@Query("id")String id);
    //提交订单商品加入购物车
    @POST("appProduct/addBuycar")
    Call<HashMap> ToCar(@Query("myuser_id")String myuser_id, @Query("product_id")String product_id);
    //购物车提交订单
    @POST("appBuycar/appGoSettle")
    Call<HashMap> ToBuy(@Query("myuser_id")String myuser_id, @Query("totalPrice")String totalPrice, @Query("settle_ids")String settle_ids);
    //获取积分
    @POST("appMyuser/getIntegral")
    Call<InttegralModel> Inttegral(@Query("myuser_id")String myuser_id);
    //获取余额
    @POST("appMyuser/getUB")
    Call<MyWalletModel> MyWallet(@Query("myuser_id")String myuser_id);
    //获取订单
    @POST("appOrder/appGetMyOrder")
    Call<MyOrderModel> MyOrder(@Query("myuser_id")String myuser_id, @Query("showcount")String showcount, @Query("pageNo")String pageNo);
    //充值请求
    @POST("appmoney/rechargeOrder")
    Call<HashMap> Recharge(@Query("user_id")String user_id, @Query("account_type")String account_type,
                            @Query("money")String money);

    //积分和余额明细查询它传值规则userid：app用户唯一id,type：1(余额)2（积分）
    @POST("appMyuser/getUserSO")
    Call<OrderModel>    User_Order_List(@Query("userid")String userid,@Query("type")String type);
    //修改个人信息
    @POST("appPush/editInfor")
    Call<HashMap> updateInfo(@QueryMap HashMap<String,String> params);

    //获取推送信息
    @POST("appPush/list.do")
    Call<MessageModel> userMessage(@Query("userid")String userid);
    //清空推送信息
    @POST("appPush/deletePush.do")
    Call<DeleteMsgModel> deleteMessage(@Query("userid")String userid);



}
