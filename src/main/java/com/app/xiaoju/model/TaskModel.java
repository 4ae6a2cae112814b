/*
 * Task list answer. PartTimeJobFragment shows each entry's title and its reward as the row's coin
 * amount.
 */
package com.app.xiaoju.model;

import java.util.List;

public class TaskModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private int reward;

        public String getTitle() {
            return title;
        }

        public int getReward() {
            return reward;
        }
    }
}
