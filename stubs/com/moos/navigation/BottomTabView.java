// Stand-in for the bottom navigation library's tab view: only the members this app calls.
package com.moos.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomTabView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private int selectedColor = Color.BLACK;
    private int unselectedColor = Color.GRAY;
    private boolean selected;
    int position = -1;

    public BottomTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        addView(textView);
        applyColor();
    }

    public void setTabIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTabTitle(String title) {
        textView.setText(title);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        applyColor();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        applyColor();
    }

    public TextView getTabTextView() {
        return textView;
    }

    public int getTabPosition() {
        return position;
    }

    void setTabSelected(boolean selected) {
        this.selected = selected;
        applyColor();
    }

    private void applyColor() {
        int color = selected ? selectedColor : unselectedColor;
        textView.setTextColor(color);
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
