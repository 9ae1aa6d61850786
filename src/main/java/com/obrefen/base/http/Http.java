/*
 * Static methods here each wrap one backend call: each asks the inherited create helper for an
 * MUserService or MOrderService proxy using the caller's Context, calls one annotated endpoint and
 * returns the Retrofit Call without running it. Nothing is sent until the caller runs execute or
 * enqueue on that Call, so the caller decides threading and cancellation. MScode and delTech pick
 * between two endpoints from an int flag; the other methods pass their arguments straight through.
 */
package com.obrefen.base.http;

import android.content.Context;

import com.obrefen.base.http.service.MOrderService;
import com.obrefen.base.http.service.MUserService;
import com.obrefen.base.model.CompileServiceModel;
import com.obrefen.base.model.ImgListResult;
import com.obrefen.base.model.MMoneyListResult;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.model.MyExperResult;
import com.obrefen.base.model.OrderListResult;
import com.obrefen.base.model.SerTypeResult;
import com.obrefen.base.model.YuyueListResult;
import com.obrefen.base.model.messageType;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class Http extends BaseManager {

    public static final String fileKey = "%1$s\"; filename=\"%2$s";

    /**
     * state 0 posts to MSCODE, the business code path; any other value, such as 1 or -1, posts to
     * USCODE, the user code path. Either way phone and backPass go out as query parameters.
     */
    public static Call<HashMap> MScode(Context activity, String phone, int state, String backPass) {
        Call<HashMap> back;
        if(state==0) {
            back = create(activity, MUserService.class).MScode(phone,backPass);
        }else{
            back = create(activity, MUserService.class).UScode(phone,backPass);
        }
        return back;
    }
    public static Call<HashMap> MAddTecg(Context activity, HashMap<String, RequestBody> params){
        return create(activity, MUserService.class).MAddTecg(params);
    }
    public static Call<HashMap> MAddSer(Context activity, HashMap<String, RequestBody> params){
        return create(activity, MUserService.class).MAddSer(params);
    }
    public static Call<CompileServiceModel> MService(Context activity,String serid){
        return create(activity, MUserService.class).MService(serid);
    }
    public static Call<MRgister6Result> MBustech_list(Context activity,String id){
        return create(activity, MUserService.class).MBustech_list(id);
    }
    public static Call<MRgister4Result> MSer_List(Context activity,String id){
        return create(activity, MUserService.class).MSer_List(id);
    }
    public static Call<HashMap> MCheck(Context activity,HashMap<String,RequestBody> hashMap){
        return create(activity, MUserService.class).MCheck(hashMap);
    }
    /**
     * Returns the undecoded ResponseBody, so the caller must read and close the body itself; the
     * values go as form fields, with phone sent as username.
     */
    public static Call<ResponseBody> login(Context activity,String phone,String password,String type){
        return create(activity, MUserService.class).login(phone,password,type);
    }
    public static Call<YuyueListResult> MOrferList(Context activity,String businessId,String business_order_state){
        return create(activity, MOrderService.class).MOrferList(businessId,business_order_state);
    }
    public static Call<HashMap> Riguser(Context activity,String phone,String password,String code){
        return create(activity, MUserService.class).Riguser(phone,password,code);
    }
    public static Call<HashMap> UdataSer(Context activity, HashMap<String, RequestBody> params){
        return create(activity, MUserService.class).UdataSer(params);
    }
    /**
     * state 0 deletes through DELSER via delSer, and any other value deletes through DELTECH; id
     * is sent as the id query parameter in both cases.
     */
    public static Call<HashMap> delTech(Context activity,String id,int state){
        Call<HashMap> back;
        if(state==0) {
            back = create(activity, MUserService.class).delSer(id);
        }else{
            back = create(activity, MUserService.class).delTech(id);
        }
        return back;
    }
    public static Call<HashMap> Yuyue_Status(Context activity,String service_order_id,String  status){
        return create(activity, MOrderService.class).Yuyue_Status(service_order_id,status);
    }
    public static Call<messageType> MessType(Context activity){
        return create(activity, MUserService.class).MessType();
    }
    public static Call<HashMap> Add_Mess(Context activity, HashMap<String, RequestBody> params){
        return create(activity, MUserService.class).Add_Mess(params);
    }
    public static Call<HashMap> UpdataPwd(Context activity, String phone, String newpass, String type, String code){
        return create(activity, MUserService.class).UpdataPwd(phone,newpass,type,code);
    }
    public static Call<ImgListResult> Zx_List(Context activity, String busid, String type_id){
        return create(activity, MUserService.class).Zx_List(busid,type_id);
    }
    public static Call<MMoneyListResult> Bus_Qb(Context activity, String bus_is){
        return create(activity, MUserService.class).Bus_Qb(bus_is);
    }
    /**
     * Goes through MOrderService, whose annotations send usermoney as money, account under the
     * query name status and bus_id as userid, so the server sees those names, not the Java ones.
     */
    public static Call<HashMap> Tx_Money(Context activity, String usermoney, String account, String bus_id){
        return create(activity, MOrderService.class).Tx_Money(usermoney,account,bus_id);
    }
    public static Call<SerTypeResult> Ser_Type(Context activity){
        return create(activity, MOrderService.class).Ser_Type();
    }
    public static Call<HashMap> Udata_Tec(Context activity, HashMap<String, RequestBody> params){
        return create(activity, MUserService.class).Updata_Tec(params);
    }
    public static Call<MyExperResult> MY_EXPER_LIST(Context activity, String businessId){
        return create(activity, MUserService.class).MY_EXPER_LIST(businessId);
    }
    public static Call<HashMap> EXPER_STATUS(Context activity, String status,String  offline_order_no){
        return create(activity, MUserService.class).EXPER_STATUS(status,offline_order_no);
    }
    public static Call<OrderListResult> Order_List(Context activity, String busId, String currentPage){
        return create(activity, MUserService.class).Order_List(busId, currentPage);
    }
    /**
     * service_id is sent under the query name service_order_no.
     */
    public static Call<HashMap> Updata_OrderStatus(Context activity, String service_id,String  status){
        return create(activity, MUserService.class).Updata_OrderStatus(service_id,status);
    }
    /**
     * url is sent as the pic_url query parameter.
     */
    public static Call<HashMap> Del_SerImg(Context activity, String url){
        return create(activity, MUserService.class).Del_SerImg(url);
    }
}
