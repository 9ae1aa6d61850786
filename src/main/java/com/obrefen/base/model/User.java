/*
 * Carries the client login answer, a result code and the user's id, nickname, sex, age, picture
 * url and points, and lets the user be stored in or removed from shared preferences. save and
 * logout use the same file name and keys, so renaming one means changing both and wherever the
 * saved login is read.
 */
package com.obrefen.base.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrefen.base.MApplication;
import com.obrefen.base.util.GsonHelper;

/**
 * Client login answer (appLand/dl, type 0). The whole answer is kept in the preferences
 * "MakeupNet" under "User", with "state" "0".
 */
public class User {

    private String result;
    private MyUserBean myUser;

    public String getResult() {
        return result;
    }

    public MyUserBean getMyUser() {
        return myUser;
    }

    public static class MyUserBean {
        private int id;
        private String nick_name;
        private String sex;
        private String age;
        private String app_pic_url;
        private int integral;

        public int getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getApp_pic_url() {
            return app_pic_url;
        }

        public void setApp_pic_url(String app_pic_url) {
            this.app_pic_url = app_pic_url;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        /**
         * Stores this user as the saved client login, in the form MApplication reads at start.
         */
        public void save(Context context) {
            // A new wrapper is built with result "01", so the stored JSON has the shape of a full
            // login answer even when this user was edited locally; the result code of the original
            // answer is not kept.
            User user = new User();
            user.result = "01";
            user.myUser = this;
            // apply() writes the preferences in the background; state and User go in one edit so
            // both are stored together. save does not touch MApplication.clientUser, unlike
            // logout.
            context.getSharedPreferences("MakeupNet", Context.MODE_PRIVATE).edit()
                    .putString("state", "0")
                    .putString("User", GsonHelper.toJson(user, false))
                    .apply();
        }

        /**
         * Clears the saved login and the user of this process.
         */
        public void logout(Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences("MakeupNet", Context.MODE_PRIVATE).edit();
            editor.remove("state").remove("User").apply();
            MApplication.clientUser = null;
        }
    }
}
