/*
 * Answer of the click request, read as a single tid string.
 */
package com.app.xiaoju.model;

public class ClickModel {

    private String tid;

    public String getTid() {
        return tid;
    }
}
