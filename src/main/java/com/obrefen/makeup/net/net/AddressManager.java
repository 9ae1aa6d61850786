/*
 * Static wrappers turn address requests into Retrofit Call objects. Each method gets a fresh
 * AddressService from createService, which hands the class to BaseManager.create, and passes its
 * arguments unchanged to the matching service method. Nothing is sent until the caller executes or
 * enqueues the returned Call.
 */
package com.obrefen.makeup.net.net;

import android.content.Context;

import com.obrefen.base.http.BaseManager;
import com.obrefen.makeup.net.model.AddAddressModel;
import com.obrefen.makeup.net.model.MyAddressModel;
import com.obrefen.makeup.net.net.service.AddressService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AddressManager extends BaseManager {


    public static Call<MyAddressModel> getMyAddressList(Context context, String myuser_id){
        return createService(context).MyAddressList(myuser_id);
    }

    public static Call<AddAddressModel> getAddAddress(Context context, Map<String, String> params){
        return createService(context).AddAddress(params);

    }

    public static Call<AddAddressModel> getDeleteReceipt(Context context,String myuser_id,String id){
        return createService(context).DeleteReceipts(myuser_id,id);
    }
    public static Call<AddAddressModel> getEditReceipt(Context context,String myuser_id,String id,HashMap<String, String> params){
        return createService(context).EditReceipts(myuser_id,id,params);
    }
    /**
     * Every public method goes through here, so a change to how the service is built affects all
     * four requests.
     */
    private static AddressService createService(Context context) {
        return create(context, AddressService.class);
    }
}
