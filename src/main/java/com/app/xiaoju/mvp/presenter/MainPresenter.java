/*
 * Main screen calls: a token by device id, the table, user info, the pop-up task, a task click and
 * push token registration. Each is mapped to its endpoint path and answered through the matching
 * MainView success or fail method.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.model.AlertTaskModel;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.model.YmPushTokenModel;
import com.app.xiaoju.mvp.view.MainView;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view, Context context) {
        super(view, context);
    }

    public void getToken(String deviceId) {
        post("token", UserTokenModel.class, mvpView::getTokenSuccess, mvpView::getTokenFail, "device_id", deviceId);
    }

    public void getTable() {
        post("table", TableModel.class, mvpView::getTableSuccess, mvpView::getTableFail);
    }

    public void getUserInfo() {
        post("userInfo", UserInfoModel.class, mvpView::getUserInfoSuccess, mvpView::getUserInfoFail);
    }

    public void getAlertTask() {
        post("alertTask", AlertTaskModel.class, mvpView::getAlertTaskSuccess, mvpView::getAlertTaskFail);
    }

    /**
     * Both ints are sent as text form fields. For example, 3 and 12 post task_type=3 and
     * high_id=12.
     */
    public void getClick(int task_type, int high_id) {
        post("click", ClickModel.class, mvpView::getClickSuccess, mvpView::getClickFail,
                "task_type", task_type, "high_id", high_id);
    }

    /**
     * device_token is posted as text, and String.valueOf turns a null token into the word null.
     */
    public void getYmPushToken(String deviceToken) {
        post("pushToken", YmPushTokenModel.class, mvpView::getYmPushTokenSuccess, mvpView::getYmPushTokenFail,
                "device_token", deviceToken);
    }
}
