/*
 * Application entry point that prepares shared state before any screen runs. On start it stores
 * itself as a static context, creates the storage folders under external storage, installs the
 * crash handler, initialises the HTTP client and turns on logging. It then restores a saved login
 * from private preferences. The restored account lands in clientUser or mUser, depending on a
 * stored state flag, and other classes read these statics and getContext() directly.
 */
package com.obrefen.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.obrefen.base.model.MUser;
import com.obrefen.base.model.User;
import com.obrefen.base.util.CrashHandler;
import com.obrefen.base.util.FileHandler;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.Logger;

import java.io.File;

public class MApplication extends Application {
    public static User.MyUserBean clientUser;
    public static MUser.MyBusBean mUser;
    /**
     * Set in onCreate; getContext() returns null if it is called before the application has been
     * created.
     */
    private static Context mContext;
    public static Context getContext() {
        return mContext;
    }

    // 图片
    public static final String basePath = Environment.getExternalStorageDirectory()+"/makeup.net/";
    public static final String imgPath =  basePath+"img/";
    public static final String tempImgPath = imgPath+"cache/";
    public static final String videoPath = basePath+"video/";
    public static final String errPath = basePath+"err_log/";

    /** 默认保存图片的路径 */
    public static final String DEFAULT_SAVE_IMAGE_PATH = MApplication.basePath + "/discover" + File.separator + "images" + File.separator;
    SharedPreferences sharedPreferences;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        //创建文件
        FileHandler.getInstance().createDirectory(basePath);
        FileHandler.getInstance().createDirectory(imgPath);
        FileHandler.getInstance().createDirectory(tempImgPath);
        FileHandler.getInstance().createDirectory(videoPath);
        FileHandler.getInstance().createDirectory(errPath);
        //捕获错误信息
        CrashHandler.getInstance().init(this);
        //网络请求
        OkHttpUtils.init(this);
        Logger.setDEBUG(true);
        //缓存
        sharedPreferences =this.getSharedPreferences("MakeupNet",MODE_PRIVATE);
        Log.i("tag","来");
        // A login is restored only when a state flag was saved. The value "0" parses the stored
        // User JSON as a User and keeps its inner user, "1" parses it directly as a
        // MUser.MyBusBean, and any other value leaves both fields untouched.
        if (sharedPreferences.contains("state")){
            Log.i("tag","来了1");
            Log.i("tag",""+sharedPreferences.getString("state",""));
            Log.i("tag",""+sharedPreferences.getString("User",""));
            try {
                if (sharedPreferences.getString("state","").equals("0")) {
                    clientUser= GsonHelper.fromJson(""+sharedPreferences.getString("User",""),User.class).getMyUser();
                }else if ( sharedPreferences.getString("state","").equals("1")){
                    mUser=GsonHelper.fromJson(""+sharedPreferences.getString("User",""),MUser.MyBusBean.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
