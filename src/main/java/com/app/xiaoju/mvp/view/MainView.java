/*
 * Callbacks for the six main screen calls, in success and fail pairs. BasePresenter runs them on
 * the main thread and only while the view is attached. Fail methods receive the server's msg or a
 * fixed network error text.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.AlertTaskModel;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.model.YmPushTokenModel;

public interface MainView {

    void getTableSuccess(TableModel tableModel);

    void getTableFail(String error);

    void getUserInfoSuccess(UserInfoModel data);

    void getUserInfoFail(String error);

    void getAlertTaskSuccess(AlertTaskModel alertTaskModel);

    void getAlertTaskFail(String error);

    void getClickSuccess(ClickModel clickModel);

    void getClickFail(String error);

    void getTokenSuccess(UserTokenModel data);

    void getTokenFail(String error);

    void getYmPushTokenSuccess(YmPushTokenModel data);

    void getYmPushTokenFail(String error);
}
