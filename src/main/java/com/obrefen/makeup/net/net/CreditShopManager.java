package com.obrefen.makeup.net.net;

import android.content.Context;

import com.obrefen.base.http.BaseManager;
import com.obrefen.makeup.net.model.CreditShopListModel;
import com.obrefen.makeup.net.net.service.CreditShopService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * These are static wrappers over CreditShopService. Each returns an unsent Call for the caller to
 * run.
 */
public class CreditShopManager extends BaseManager {

    public static Call<CreditShopListModel> getCreditShopList(Context context,String style){

        return getCreditShopService(context).CreditShopList(style);

    }

    public static  Call<HashMap> Credit(Context context, String myuser_id,String product_id){
        return getCreditShopService(context).Credit(myuser_id,product_id);
    }

    /**
     * Count and price go out as strings exactly as given, and nothing here checks or formats them.
     * address_id is the chosen delivery address (left out when null).
     */
    public static  Call<HashMap> NowBuy(Context context, String myuser_id,String product_id,String product_num,String product_price,String address_id){
        return getCreditShopService(context).NowBuy(myuser_id,product_id,product_num,product_price,address_id);
    }


    public static CreditShopService getCreditShopService(Context context) {
        return create(context,CreditShopService.class);
    }

}
