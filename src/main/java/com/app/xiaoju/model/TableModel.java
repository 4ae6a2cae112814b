/*
 * Serializable table answer: a list of entries that carry only a status, so it can travel inside a
 * Bundle.
 */
package com.app.xiaoju.model;

import java.io.Serializable;
import java.util.List;

public class TableModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
