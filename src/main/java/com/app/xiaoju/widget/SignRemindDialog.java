/*
 * Dialog that shows the sign remind layout and sets up nothing else.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;

import com.app.xiaoju.R;

public class SignRemindDialog extends Dialog {

    public SignRemindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sign_remind);
    }
}
