/*
 * Static wrappers for user account, cart, wallet, order and message requests. Some methods go
 * through getUserService and others call BaseManager.create with UserService.class directly; both
 * reach the same create call, so the result is the same. Each method forwards its arguments in
 * order and returns a Call that the caller must execute or enqueue.
 */
package com.obrefen.makeup.net.net;

import android.content.Context;

import com.obrefen.base.http.BaseManager;
import com.obrefen.makeup.net.model.DeleteMsgModel;
import com.obrefen.makeup.net.model.InttegralModel;
import com.obrefen.makeup.net.model.MessageModel;
import com.obrefen.makeup.net.model.MyOrderModel;
import com.obrefen.makeup.net.model.MyWalletModel;
import com.obrefen.makeup.net.model.OrderModel;
import com.obrefen.makeup.net.model.ShoppListModel;
import com.obrefen.makeup.net.net.service.UserService;

import java.util.HashMap;

import retrofit2.Call;

public class UserManager extends BaseManager {

    /**
     * userName and password go out as given, and the result is a raw HashMap, so the caller checks
     * the outcome by key.
     */
    public static Call<HashMap> login(Context context, String userName, String password) {
        return getUserService(context).login(userName, password);
    }

    private static UserService getUserService(Context context) {
        return create(context, UserService.class);
    }

    public static Call<HashMap> updateInfo(Context context, HashMap<String, String> params) {
        return getUserService(context).updateInfo(params);
    }

    public static Call<OrderModel> User_Order_List(Context context, String userid, String type) {
        return create(context, UserService.class).User_Order_List(userid, type);
    }
    public static Call<InttegralModel> Inttegral(Context context,String userid) {
        return create(context, UserService.class).Inttegral(userid);
    }

    public  static Call<ShoppListModel> MyShoppList(Context context, String userid) {
        return create(context, UserService.class).MyShoppList(userid);
    }

    /**
     * OdJia and OdJian take the same single id and differ only in the service method they call.
     */
    public  static Call<HashMap> OdJia(Context context, String id) {
        return create(context, UserService.class).OdJia(id);
    }

    public  static Call<HashMap> OdJian(Context context, String id) {
        return create(context, UserService.class).OdJian(id);
    }

    public  static Call<HashMap> ToCar(Context context,String myuser_id, String product_id) {
        return create(context, UserService.class).ToCar(myuser_id,product_id);
    }

    /**
     * totalPrice and settle_ids are strings passed through unchanged, so the caller formats both
     * before the call; nothing here checks them.
     */
    public  static Call<HashMap> ToBuy(Context context,String myuser_id, String totalPrice,String settle_ids) {
        return create(context, UserService.class).ToBuy(myuser_id,totalPrice,settle_ids);
    }

    /**
     * money is a string, so the caller sets its format; the arguments go out in the order user_id,
     * account_type, money.
     */
    public static  Call<HashMap> Recharge(Context context, String user_id,String account_type,String money){
        return create(context, UserService.class).Recharge(user_id,account_type,money);
    }

    public  static Call<MyWalletModel> MyWallet(Context context, String user_id){

        return create(context, UserService.class).MyWallet(user_id);

    }
    /**
     * showcount and pageNo are strings passed in that order after user_id, so the caller converts
     * any numbers to text first.
     */
    public  static Call<MyOrderModel> MyOrder(Context context, String user_id,String showcount,String pageNo){

        return create(context, UserService.class).MyOrder(user_id,showcount,pageNo);

    }

    public  static Call<HashMap> DeleteCar(Context context, String id){

        return create(context, UserService.class).DeleteCar(id);

    }

    public static Call<MessageModel> userMessage(Context context,String id){
        return getUserService(context).userMessage(id);
    }
    public static Call<DeleteMsgModel> deleteMessage(Context context,String id){
        return getUserService(context).deleteMessage(id);
    }

}
