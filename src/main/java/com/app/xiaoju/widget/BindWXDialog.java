/*
 * Uses the same bind layout as the phone dialog, with the enter button text set to the WX binding
 * prompt.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.app.xiaoju.R;

public class BindWXDialog extends Dialog {

    public BindWXDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bind);
        TextView enter = findViewById(R.id.btn_enter);
        enter.setText("请先绑定微信，去绑定");
    }
}
