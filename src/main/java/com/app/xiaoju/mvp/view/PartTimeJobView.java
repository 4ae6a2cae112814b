/*
 * Success and fail callbacks for the task list request.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.TaskModel;

public interface PartTimeJobView {

    void getTaskListSuccess(TaskModel data);

    void getTaskListFail(String error);
}
