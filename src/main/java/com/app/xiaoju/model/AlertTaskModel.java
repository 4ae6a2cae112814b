/*
 * Gson shape of the pop-up task answer: one task with its ids, type, title and reward. TipsDialog
 * shows the title and reward, and the type and id match the parameters of MainPresenter.getClick.
 */
package com.app.xiaoju.model;

public class AlertTaskModel {

    private TaskBean task;

    public TaskBean getTask() {
        return task;
    }

    public static class TaskBean {
        private int high_id;
        private int task_type;
        private String title;
        private int reward;

        public int getHigh_id() {
            return high_id;
        }

        public int getTask_type() {
            return task_type;
        }

        public String getTitle() {
            return title;
        }

        public int getReward() {
            return reward;
        }
    }
}
