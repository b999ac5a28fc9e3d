// Stand-in for the B4A runtime's view wrapper: a view placed by margins and size in a panel
// (a FrameLayout), as B4A places views by left, top, width and height.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    private ViewGroup.MarginLayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof ViewGroup.MarginLayoutParams) return (ViewGroup.MarginLayoutParams) p;
        FrameLayout.LayoutParams n = new FrameLayout.LayoutParams(p == null ? -2 : p.width, p == null ? -2 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    public int getLeft() {
        return lp().leftMargin;
    }

    public void setLeft(int value) {
        lp().leftMargin = value;
        getObject().requestLayout();
    }

    public int getTop() {
        return lp().topMargin;
    }

    public void setTop(int value) {
        lp().topMargin = value;
        getObject().requestLayout();
    }

    public int getWidth() {
        return lp().width >= 0 ? lp().width : getObject().getWidth();
    }

    public void setWidth(int value) {
        lp().width = value;
        getObject().requestLayout();
    }

    public int getHeight() {
        return lp().height >= 0 ? lp().height : getObject().getHeight();
    }

    public void setHeight(int value) {
        lp().height = value;
        getObject().requestLayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean value) {
        getObject().setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }
}
