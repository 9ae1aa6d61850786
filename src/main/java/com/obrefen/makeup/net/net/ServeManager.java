/*
 * Static wrappers for service, business and order requests. Each method gets a ServeService from
 * createService, which delegates to BaseManager.create, and forwards its arguments in the same
 * order to the service method, returning a Call that has not yet run. Numeric inputs such as page,
 * lat and lon are passed as strings, so the caller formats them; getCommercialsByType is the only
 * method that takes an int. Two methods send maps of okhttp RequestBody values, while the rest
 * take plain strings or string maps.
 */
package com.obrefen.makeup.net.net;

import android.content.Context;

import com.obrefen.base.http.BaseManager;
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
import com.obrefen.makeup.net.net.service.ServeService;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ServeManager extends BaseManager {

    /**
     * The three strings go through unchanged and in this order; page is text, so the caller passes
     * something like "1" rather than an int.
     */
    public static Call<BTopTeacherTwoModel> getTopTeacher(Context context, String cateider, String order,
                                                          String page) {
        return createService(context).getTopTeacher(cateider, order, page);
    }

    public static Call<ServeList> getTopLikedServiceList(Context context, String city, String page,String cateid) {
        return createService(context).getTopLikedServiceList(city, page,cateid);
    }

    /**
     * lat and lon are strings, so the caller chooses the number format before the request is
     * built.
     */
    public static Call<BusListModel> getBusList(Context context, String lat, String lon, String page) {
        return createService(context).getBusList(lat, lon, page);
    }

    public static Call<ServiceListModel> getServiceListByServiceId(Context context, String service_id, String city) {
        return createService(context).getServiceListByServiceId(service_id, city);
    }

    public static Call<BusinessDetaiulsModel> getBusInfo(Context context, String id, String userid) {
        return createService(context).getBusInfo(id, userid);
    }

    public static Call<BusAllServe> getBusAllServe(Context context, String id) {
        return createService(context).getBusAllServe(id);
    }

    /**
     * city comes first here but second in getServiceListByCateider below, so the argument order
     * differs between these two similar calls.
     */
    public static Call<ServerlistModel> getServiceListByCateid(Context context, String city, String page, String cateider, String order, String sort) {

        return createService(context).getServiceListByCateid(city, page, cateider, order, sort);

    }

    public static Call<SemipermanentModel> getServiceListByCateider(Context context, String city, String cateider) {

        return createService(context).getServiceListByCateider(city, cateider);

    }

    public static Call<BTopTeacherTwoModel> getServiceListBy(Context context, String key, String page) {

        return createService(context).getServiceListBy(key, page);

    }

    /**
     * Each map value is already a RequestBody, so the caller must wrap every field before this
     * call; nothing here converts strings.
     */
    public static Call<HashMap<String, String>> submitSubscribe(Context context, HashMap<String, RequestBody> params) {
        return createService(context).submitSubscribe(params);
    }

    public static Call<UserServiceOrder> getOrderListByUserid(Context context, String userId, String orderState) {
        return createService(context).getOrderListByUserid(userId, orderState);

    }

    public static Call<HashMap<String, String>> updateServiceOrderStatus(Context context, HashMap<String, String> params) {
        return createService(context).updateServiceOrderStatus(params);
    }

    /**
     * Takes the same RequestBody map shape as submitSubscribe, and also returns a string map.
     */
    public static Call<HashMap<String, String>> serviceMark(Context context, HashMap<String, RequestBody> params) {
        return createService(context).serviceMark(params);
    }

    public static Call<LunBoImg> getCommercialsByType(Context context, int type) {
        return createService(context).getCommercialsByType(type);
    }

    /**
     * The three strings go out in the order id, userid, follow, and the result is parsed into
     * ResultMsg.
     */
    public static Call<ResultMsg> getFollow(Context context, String id, String userid, String follow) {
        return createService(context).getFollow(id, userid, follow);
    }

    public static Call<HitSearchModel> getSerType2(Context context){
        return createService(context).getSerType2();
    }

    public static Call<WebSerModel> getWebSerList(Context context,String busid){
        return createService(context).getWebSerList(busid);
    }

    public static Call<ActivityModel> getActivity(Context context){
        return createService(context).getActivity();
    }

    /**
     * Every public method builds a new service through this factory each time it is called.
     */
    private static ServeService createService(Context context) {
        return create(context, ServeService.class);
    }
}
