/*
 * Declares the user and merchant endpoints, from which Retrofit builds the proxy that Http gets
 * through create. Three request shapes appear: @Query methods put values in the URL of an empty
 * POST, @FormUrlEncoded methods send @Field values as a form body, and @Multipart methods send
 * each @PartMap entry as its own part named by its key. Replies decode into the declared model
 * types or a HashMap, except login, which returns the undecoded ResponseBody.
 */
package com.obrefen.base.http.service;

import com.obrefen.base.http.UrlConfig;
import com.obrefen.base.model.CompileServiceModel;
import com.obrefen.base.model.ImgListResult;
import com.obrefen.base.model.MMoneyListResult;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.model.MyExperResult;
import com.obrefen.base.model.OrderListResult;
import com.obrefen.base.model.messageType;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface MUserService {

        //发送注册验证码        	POST
        @POST(UrlConfig.MSCODE)
        Call<HashMap> MScode(@Query("phone") String phone, @Query("backPass") String backPass);

        //发送登陆验证码        	POST
        @POST(UrlConfig.USCODE)
        Call<HashMap> UScode(@Query("phone") String phone, @Query("backPass") String backPass);

        //修改用户密码        	POST
        @FormUrlEncoded
        @POST(UrlConfig.UpdataPwd)
        Call<HashMap> UpdataPwd(@Field("username") String phone, @Field("password") String newpass, @Field("type") String type, @Field("code") String code);

        //添加用户          	POST
        @FormUrlEncoded
        @POST(UrlConfig.RIGUSER)
        Call<HashMap> Riguser(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        //商家登陆        	POST
        @FormUrlEncoded
        @POST(UrlConfig.MLOGIN)
        Call<ResponseBody> login(@Field("username") String phone, @Field("password") String password, @Field("type") String type);

        //商家技师列表        	POST
        @POST(UrlConfig.MBUSTECH_LIST)
        Call<MRgister6Result> MBustech_list(@Query("bus_id") String bus_id);

        //商家店铺服务列表        	POST
        @POST(UrlConfig.MSER_LIST)
        Call<MRgister4Result> MSer_List(@Query("bus_id") String bus_id);

        //查询所有消息类型        	POST
        @POST(UrlConfig.MESS_TYPE)
        Call<messageType> MessType();

        //获取所有资讯列表        	POST
        @POST(UrlConfig.ZX_LIST)
        Call<ImgListResult> Zx_List(@Query("busId") String bus_id, @Query("type") String type);

        //查询商户钱包        	POST
        @POST(UrlConfig.BUS_QB)
        Call<MMoneyListResult> Bus_Qb(@Query("bus_id") String bus_id);

        //商户点评订单列表        	POST
        @POST(UrlConfig.Order_List)
        Call<OrderListResult> Order_List(@Query("bus_id") String bus_id, @Query("currentPage") String currentPage);

        //商户我的体验订单列表        	POST
        @POST(UrlConfig.MY_EXPER_LIST)
        Call<MyExperResult> MY_EXPER_LIST(@Query("bus_id") String bus_id);

        //体验订单提交        	POST
        @POST(UrlConfig.EXPER_STATUS)
        Call<HashMap> EXPER_STATUS(@Query("status") String status, @Query("offline_order_no") String offline_order_no);

        //更新订单状态        	POST
        @POST(UrlConfig.Updata_OrderStatus)
        Call<HashMap> Updata_OrderStatus(@Query("service_order_no") String service_order_no, @Query("status") String status);

        //添加资讯        	POST
        @POST(UrlConfig.Add_MESS)
        @Multipart
        Call<HashMap> Add_Mess(@PartMap HashMap<String, RequestBody> params);

        //添加技师证书        	POST
        @POST(UrlConfig.MADDTECHY)
        @Multipart
        Call<HashMap> MAddTecg(@PartMap HashMap<String, RequestBody> params);

        //修改技师证书        	POST
        @POST(UrlConfig.UPDATA_TEC)
        @Multipart
        Call<HashMap> Updata_Tec(@PartMap HashMap<String, RequestBody> params);

        //添加商家服务项目        	POST
        @POST(UrlConfig.MADDSER)
        @Multipart
        Call<HashMap> MAddSer(@PartMap HashMap<String, RequestBody> params);

        //修改商家服务项目        	POST
        @POST(UrlConfig.UPDSER)
        @Multipart
        Call<HashMap> UdataSer(@PartMap HashMap<String, RequestBody> params);

        //查看服务完善信息        	POST
        @POST(UrlConfig.MSERVICE)
        Call<CompileServiceModel> MService(@Query("service_id") String service_id);

        //删除服务和技师        	POST
        @POST(UrlConfig.DELSER)
        Call<HashMap> delSer(@Query("id") String id);
        /**
         * Same id query as delSer but on the DELTECH path; Http.delTech reaches this for any state
         * other than 0. The two image deletes after it share the DEl_SERIMG path and differ only
         * in the query name, pic_url or tech_img_url.
         */
        @POST(UrlConfig.DELTECH)
        Call<HashMap> delTech(@Query("id") String id);

        //删除服务图片        	POST
        @POST(UrlConfig.DEl_SERIMG)
        Call<HashMap> Del_SerImg(@Query("pic_url") String pic_url);

        //删除技师证书图片        	POST
        @POST(UrlConfig.DEl_SERIMG)
        Call<HashMap> Del_TmgImg(@Query("tech_img_url") String tech_img_url);

        //商户注册审核        	POST
        @POST(UrlConfig.MTJS)
        @Multipart
        Call<HashMap> MCheck(@PartMap HashMap<String,RequestBody> map);

}
