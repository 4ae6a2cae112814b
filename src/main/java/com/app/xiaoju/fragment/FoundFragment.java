/*
 * Placeholder page whose only content is the main_found string.
 */
package com.app.xiaoju.fragment;

import com.app.xiaoju.R;

public class FoundFragment extends PageFragment {

    public FoundFragment() {
        super(R.string.main_found);
    }
}
