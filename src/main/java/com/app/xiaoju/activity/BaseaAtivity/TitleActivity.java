package com.app.xiaoju.activity.BaseaAtivity;

import android.widget.TextView;

import com.app.xiaoju.R;

/**
 * A plain screen: its label in the title bar, whose back arrow closes it.
 */
public class TitleActivity extends BaseActivity {

    @Override
    protected int getView() {
        return R.layout.layout_title;
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_layout_left_image).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        TextView title = findViewById(R.id.title_layout_midden_text);
        title.setText(getTitle());
    }
}
