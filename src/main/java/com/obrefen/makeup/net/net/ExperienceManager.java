/*
 * Static wrappers for experience requests. Each method gets an ExperienceService from
 * createService, which calls BaseManager.create, and passes its arguments through in order,
 * returning a Call that has not yet run.
 */
package com.obrefen.makeup.net.net;

import android.content.Context;

import com.obrefen.base.http.BaseManager;
import com.obrefen.makeup.net.model.ExperienceModel;
import com.obrefen.makeup.net.model.ExperienceSerModel;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.net.service.ExperienceService;

import java.util.HashMap;

import retrofit2.Call;

public class ExperienceManager extends BaseManager {

    public static Call<ExperienceModel> getExperList(Context context,HashMap<String,String> hashMap){
        return createService(context).ExperList(hashMap);
    }

    public static Call<ExperienceSerModel> getExperSerList(Context context,String busid){
        return createService(context).ExperSerList(busid);
    }

    /**
     * The response is a raw HashMap, so the caller reads the outcome by key; id goes first and
     * userid second, matching the service call.
     */
    public static Call<HashMap> getExperSerAdd(Context context,String id,String userid){
        return createService(context).ExperSerAdd(id,userid);
    }

    public static Call<MyExperSerAListModel> MyExperSerAList(Context context,String userid,String type){
        return createService(context).MyExperSerAList(userid,type);
    }
    private static ExperienceService createService(Context context) {
        return create(context, ExperienceService.class);
    }

}
