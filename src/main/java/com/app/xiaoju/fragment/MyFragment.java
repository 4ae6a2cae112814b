/*
 * Placeholder page whose only content is the main_my string.
 */
package com.app.xiaoju.fragment;

import com.app.xiaoju.R;

public class MyFragment extends PageFragment {

    public MyFragment() {
        super(R.string.main_my);
    }
}
