/*
 * Static wrappers for discover requests. Each method builds a DiscoverService through
 * createDiscover, which passes the class to BaseManager.create, and forwards its arguments
 * unchanged, returning a Call the caller must execute or enqueue. findDiscover and
 * findDiscoverForMyReply both yield DiscoverItem, one from a parameter map and one from a single
 * id.
 */
package com.obrefen.makeup.net.net;

import android.content.Context;

import com.melroza.circledemo.bean.DiscoverItem;
import com.obrefen.base.http.BaseManager;
import com.obrefen.makeup.net.model.DiscoverDetail;
import com.obrefen.makeup.net.net.service.DiscoverService;

import java.util.HashMap;

import retrofit2.Call;

public class DiscoverManager extends BaseManager {

    public static Call<HashMap> discoverComment(Context context, HashMap<String, String> params) {
        return createDiscover(context).discoverComment(params);
    }

    public static Call<DiscoverDetail> discoverDetails(Context context, String id){
        return createDiscover(context).discoverDetails(id);
    }

    public static Call<DiscoverItem> findDiscover(Context context, HashMap<String, String> params){
        return createDiscover(context).findDiscover(params);
    }

    public static Call<DiscoverItem> findDiscoverForMyReply(Context context, String id){
        return createDiscover(context).findDiscoverForMyReply(id);
    }
    /**
     * Unlike the raw HashMap results elsewhere in this class, the body is declared as
     * HashMap<String, String>, so values are typed as strings.
     */
    public static Call<HashMap<String, String>> discoverZan(Context context, HashMap<String, String> params){
        return createDiscover(context).discoverZan(params);
    }
    public static Call<HashMap> addFccr(Context context,HashMap<String, String> params){
        return createDiscover(context).addFccr(params);
    }
    private static DiscoverService createDiscover(Context context) {
        return create(context, DiscoverService.class);
    }
}
