/*
 * Task pop-up dialog: the constructor sets the layout, then setData writes the task title with the
 * reward text below it. For example, reward 5 puts 奖励 5 金币 on the second line.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.app.xiaoju.R;
import com.app.xiaoju.model.AlertTaskModel;

public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tips);
    }

    public void setData(AlertTaskModel alertTaskModel) {
        TextView text = findViewById(R.id.tips_text);
        text.setText(alertTaskModel.getTask().getTitle() + "\n奖励 " + alertTaskModel.getTask().getReward() + " 金币");
    }
}
