/*
 * Base screen: onCreate sets the layout from getView, applies the status bar styling, then runs
 * initView before initData, so subclasses find their views before filling them. When a subclass
 * makes exitApp return true, back needs two presses within two seconds to finish; otherwise back
 * keeps the platform behaviour.
 */
package com.app.xiaoju.activity.BaseaAtivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;
    private long lastBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getView());
        initImmersionBar();
        initView();
        initData();
    }

    protected abstract int getView();

    protected abstract void initView();

    protected abstract void initData();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void toActivityForResult(Class<?> activity, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, activity).putExtras(bundle), requestCode);
    }

    public boolean exitApp() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!exitApp()) {
            super.onBackPressed();
        } else if (System.currentTimeMillis() - lastBackPressed < 2000) {
            finish();
        } else {
            lastBackPressed = System.currentTimeMillis();
            showToast("再按一次退出");
        }
    }
}
