/*
 * User info answer: bind flags for three accounts, a VIP flag and a balance. Gson fills all of
 * them as integers from the server's field names.
 */
package com.app.xiaoju.model;

public class UserInfoModel {

    private int bind_wx;
    private int bind_tel;
    private int bind_ali;
    private int is_vip;
    private int balance;

    public int getBind_wx() {
        return bind_wx;
    }

    public int getBind_tel() {
        return bind_tel;
    }

    public int getBind_ali() {
        return bind_ali;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getBalance() {
        return balance;
    }
}
