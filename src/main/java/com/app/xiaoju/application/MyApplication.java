/*
 * Sets up the app at startup: it initialises the utility library and the ad manager holder, then
 * registers for push. When a device token arrives, it is saved under deviceToken and
 * isSendTokenRequest is raised. The current user's info sits in one static field that all screens
 * share through the getter and setter.
 */
package com.app.xiaoju.application;

import android.app.Application;

import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.widget.TTAdManagerHolder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.push.PushClient;

public class MyApplication extends Application {

    public static boolean isSendTokenRequest;
    private static UserInfoModel userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        TTAdManagerHolder.init();
        PushClient.register(deviceToken -> {
            SPUtils.getInstance().put("deviceToken", deviceToken);
            isSendTokenRequest = true;
        });
    }

    public static UserInfoModel getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfoModel userInfo) {
        MyApplication.userInfo = userInfo;
    }
}
