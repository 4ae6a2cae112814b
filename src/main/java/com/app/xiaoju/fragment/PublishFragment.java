/*
 * Placeholder page whose only content is the main_issue string.
 */
package com.app.xiaoju.fragment;

import com.app.xiaoju.R;

public class PublishFragment extends PageFragment {

    public PublishFragment() {
        super(R.string.main_issue);
    }
}
