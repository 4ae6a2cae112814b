/*
 * Simple page whose whole view is a text view showing the string resource passed to the
 * constructor. Each onCreateView call makes a new text view.
 */
package com.app.xiaoju.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PageFragment extends Fragment {

    private final int titleId;

    public PageFragment(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getContext());
        page.setText(titleId);
        return page;
    }
}
