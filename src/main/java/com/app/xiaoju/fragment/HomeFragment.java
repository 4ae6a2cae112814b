/*
 * Placeholder page whose only content is the main_home string.
 */
package com.app.xiaoju.fragment;

import com.app.xiaoju.R;

public class HomeFragment extends PageFragment {

    public HomeFragment() {
        super(R.string.main_home);
    }
}
