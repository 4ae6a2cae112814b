/*
 * Token answer: the token string plus the same three bind flags that user info carries, filled by
 * Gson from matching field names.
 */
package com.app.xiaoju.model;

public class UserTokenModel {

    private String token;
    private int bind_tel;
    private int bind_wx;
    private int bind_ali;

    public String getToken() {
        return token;
    }

    public int getBind_tel() {
        return bind_tel;
    }

    public int getBind_wx() {
        return bind_wx;
    }

    public int getBind_ali() {
        return bind_ali;
    }
}
