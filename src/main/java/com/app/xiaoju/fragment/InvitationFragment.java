/*
 * Placeholder page whose only content is the main_invitation string.
 */
package com.app.xiaoju.fragment;

import com.app.xiaoju.R;

public class InvitationFragment extends PageFragment {

    public InvitationFragment() {
        super(R.string.main_invitation);
    }
}
