/*
 * Video task calls: the list, a claim by id and a report, each answered through the matching
 * EasyTaskView pair.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.model.VideoDrawModel;
import com.app.xiaoju.model.VideoTaskModel;
import com.app.xiaoju.mvp.view.EasyTaskView;

public class EasyTaskPresenter extends BasePresenter<EasyTaskView> {

    public EasyTaskPresenter(EasyTaskView view, Context context) {
        super(view, context);
    }

    public void getTask() {
        // mvpView::method is evaluated when post is called, so calling after detachView throws
        // NullPointerException.
        post("videoList", VideoTaskModel.class, mvpView::getTaskModelSuccess, mvpView::getTaskModelFail);
    }

    public void getClick(int id) {
        post("videoClaim", VideoDrawModel.class, mvpView::getClickSuccess, mvpView::getClickFail, "id", id);
    }

    public void getVideoReq() {
        post("videoReport", String.class, mvpView::getVideoReqSuccess, mvpView::getVideoReqFail);
    }
}
