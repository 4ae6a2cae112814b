/*
 * Horizontal bar of tabs. setTabItemViews adds each view with equal weight and, on a click,
 * reports the tab's index to the listener. updatePosition marks only the matching child as
 * selected, and setSelectPosition both marks and notifies. A click notifies without changing the
 * selection, so the listener has to call updatePosition itself. TabItemView swaps its text colour
 * and top icon whenever its selected state changes.
 */
package com.app.xiaoju.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class BottomTabView extends LinearLayout {

    private OnTabItemSelectListener onTabItemSelectListener;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before tabs are clicked or setSelectPosition is called, because both call the
     * listener without a null check.
     */
    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        this.onTabItemSelectListener = listener;
    }

    public void setTabItemViews(List<View> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            // Copied on each pass because the lambda needs an effectively final index.
            int position = i;
            View tab = tabs.get(i);
            tab.setOnClickListener(v -> onTabItemSelectListener.onTabItemSelect(position));
            // Width 0 with weight 1 splits the bar evenly; for example, five tabs get a fifth
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void updatePosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setSelectPosition(int position) {
        updatePosition(position);
        onTabItemSelectListener.onTabItemSelect(position);
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public static class TabItemView extends TextView {

        private final int colorDef;
        private final int colorSel;
        private final int iconDef;
        private final int iconSel;

        public TabItemView(Context context, String title, int colorDef, int colorSel, int iconDef, int iconSel) {
            super(context);
            this.colorDef = colorDef;
            this.colorSel = colorSel;
            this.iconDef = iconDef;
            this.iconSel = iconSel;
            setText(title);
            setGravity(Gravity.CENTER);
            setSelected(false);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            setTextColor(ContextCompat.getColor(getContext(), selected ? colorSel : colorDef));
            setCompoundDrawablesWithIntrinsicBounds(0, selected ? iconSel : iconDef, 0, 0);
        }
    }
}
