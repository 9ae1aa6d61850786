/*
 * Static wrappers for the beauty-listing requests. Each method asks getBeautyService for a
 * BeautyfulService built by BaseManager.create and passes its arguments straight to the service
 * method of the same name, returning the Call without running it. The caller sends it, and a
 * Retrofit Call can run only once, so a retry needs a new Call from these methods.
 */
package com.obrefen.makeup.net.net;

import android.content.Context;

import com.obrefen.base.http.BaseManager;
import com.obrefen.makeup.net.model.BeautyListModel;
import com.obrefen.makeup.net.model.BeautyMagicModel;
import com.obrefen.makeup.net.model.BeautyTypeModel;
import com.obrefen.makeup.net.net.service.BeautyfulService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BeautyfulManager extends BaseManager {

    public static Call<BeautyMagicModel> getBeautyList(Context context, HashMap<String, String> params) {
        return getBeautyService(context).getBeautyList(params);
    }

    public static Call<BeautyMagicModel> getBeautyListType(Context context, HashMap<String, String> params) {
        return getBeautyService(context).getBeautyListType(params);
    }

    public static Call<BeautyMagicModel> beautyAdd(Context context, HashMap<String, String> params) {
        return getBeautyService(context).beautyAdd(params);
    }

    public static Call<BeautyMagicModel> beautyDeatil(Context context, String id){
        return getBeautyService(context).beautyDeatil(id);
    }
    /**
     * The body comes back as a raw HashMap rather than a model, so callers read the result by key;
     * beautyComment below does the same.
     */
    public static Call<HashMap> beautyZan(Context context, String id,String userid){
        return getBeautyService(context).beautyZan(id,userid);
    }
    public static Call<HashMap> beautyComment(Context context, HashMap<String, String> params) {
        return getBeautyService(context).beautyComment(params);
    }

    public static Call<BeautyListModel> HitbeautyList(Context context, Map<String, String> params) {
        return getBeautyService(context).HitbeautyList(params);
    }
    public static Call<BeautyTypeModel> beautyType(Context context, String type){
        return getBeautyService(context).beautyType(type);
    }
    /**
     * This factory is public, unlike the private ones in the sibling managers, so other code can
     * reach BeautyfulService directly.
     */
    public static BeautyfulService getBeautyService(Context context) {
        return create(context, BeautyfulService.class);
    }
}
