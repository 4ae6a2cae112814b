/*
 * Callbacks for the three video task calls, each with a success and a fail form. BasePresenter
 * runs them on the main thread.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.VideoDrawModel;
import com.app.xiaoju.model.VideoTaskModel;

public interface EasyTaskView {

    void getTaskModelSuccess(VideoTaskModel data);

    void getTaskModelFail(String error);

    void getClickSuccess(VideoDrawModel data);

    void getClickFail(String error);

    void getVideoReqSuccess(String data);

    void getVideoReqFail(String error);
}
