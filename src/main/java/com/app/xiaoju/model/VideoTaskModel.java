/*
 * Video task list answer read by Gson. PartTaskEasyRecyclerAdapter shows each entry's title and
 * turns its status into the row label.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Video tasks; status 10 is to watch, 20 to claim, 30 claimed.
 */
public class VideoTaskModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
