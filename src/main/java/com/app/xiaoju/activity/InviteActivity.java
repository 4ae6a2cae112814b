/*
 * Title-bar screen with nothing beyond what TitleActivity gives it.
 */
package com.app.xiaoju.activity;

import com.app.xiaoju.activity.BaseaAtivity.TitleActivity;

public class InviteActivity extends TitleActivity {
}
