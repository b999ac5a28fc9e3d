// Stand-in for the bottom navigation library's bar layout: only the members this app calls.
package com.moos.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(BottomTabView tab);

        void onTabUnselected(BottomTabView tab);

        void onTabReselected(BottomTabView tab);
    }

    private final List<BottomTabView> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentTab = -1;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBarLayout addTab(BottomTabView tab) {
        tabs.add(tab);
        return this;
    }

    public void create(OnTabSelectedListener listener) {
        this.listener = listener;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final BottomTabView tab = tabs.get(i);
            tab.position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(tab.getTabPosition());
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Tabs change without animation. */
    public void animationEnable(boolean enable) {
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselected(tabs.get(position));
            }
            return;
        }
        int old = currentTab;
        currentTab = position;
        if (old >= 0) {
            tabs.get(old).setTabSelected(false);
            if (listener != null) {
                listener.onTabUnselected(tabs.get(old));
            }
        }
        tabs.get(position).setTabSelected(true);
        if (listener != null) {
            listener.onTabSelected(tabs.get(position));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
