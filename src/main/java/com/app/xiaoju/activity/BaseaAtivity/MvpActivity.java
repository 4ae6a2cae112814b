/*
 * The presenter is built before super.onCreate so initView and initData can already use it, and it
 * is detached after destruction so network answers that arrive later are dropped.
 */
package com.app.xiaoju.activity.BaseaAtivity;

import android.os.Bundle;

import com.app.xiaoju.mvp.presenter.BasePresenter;

public abstract class MvpActivity<P extends BasePresenter<?>> extends BaseActivity {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
