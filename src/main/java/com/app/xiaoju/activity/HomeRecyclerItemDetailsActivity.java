/*
 * Title-bar screen that appends a space and the intent's high_id extra to the title, after the
 * base initData has set that title.
 */
package com.app.xiaoju.activity;

import android.widget.TextView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.TitleActivity;

public class HomeRecyclerItemDetailsActivity extends TitleActivity {

    @Override
    protected void initData() {
        super.initData();
        TextView title = findViewById(R.id.title_layout_midden_text);
        title.append(" " + getIntent().getStringExtra("high_id"));
    }
}
