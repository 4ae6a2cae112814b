/*
 * Fetches the task list from taskList and answers through PartTimeJobView, with a TaskModel on
 * success or a message on failure.
 */
package com.app.xiaoju.mvp.presenter;

import android.content.Context;

import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.mvp.view.PartTimeJobView;

public class PartTimeJobPresenter extends BasePresenter<PartTimeJobView> {

    public PartTimeJobPresenter(PartTimeJobView view, Context context) {
        super(view, context);
    }

    public void getTaskList() {
        post("taskList", TaskModel.class, mvpView::getTaskListSuccess, mvpView::getTaskListFail);
    }
}
