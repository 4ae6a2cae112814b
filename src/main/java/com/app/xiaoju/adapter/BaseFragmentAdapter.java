/*
 * Pager adapter backed by a list of fragment and title pairs that the caller owns. Position n
 * shows the fragment of entry n, and the page count is read from the list size on each call.
 */
package com.app.xiaoju.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<ViewPagerFragmentModel> models;

    public BaseFragmentAdapter(FragmentManager fm, List<ViewPagerFragmentModel> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public Fragment getItem(int position) {
        return models.get(position).fragment;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    /**
     * Pairs a page fragment with its tab title. The adapter reads the fragment, and the title is
     * reachable only through getTitleName.
     */
    public static class ViewPagerFragmentModel {
        private final Fragment fragment;
        private final String titleName;

        public ViewPagerFragmentModel(Fragment fragment, String titleName) {
            this.fragment = fragment;
            this.titleName = titleName;
        }

        public String getTitleName() {
            return titleName;
        }
    }
}
