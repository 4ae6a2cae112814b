/*
 * Event with one refresh flag. The tests post it on EventBus to get user info reloaded.
 */
package com.app.xiaoju.model;

public class RefreshUserData {

    private final boolean refresh;

    public RefreshUserData(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
