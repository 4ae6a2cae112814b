/*
 * Shows a toast whose custom text view has the drawable above the text. It is built from the app
 * context, so no activity is needed.
 */
package com.app.xiaoju.utils;

import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {

    public static void imageToast(int drawable, String text) {
        TextView view = new TextView(Utils.getApp());
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        toast.show();
    }
}
