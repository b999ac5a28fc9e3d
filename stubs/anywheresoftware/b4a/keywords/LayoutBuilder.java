// Stand-in for the B4A runtime's designer-layout loader. A layout is assets/<name>.bal, a JSON
// file of views: {"views":[{"name", "type" (Panel, ImageView, Label, ScrollView or CustomView with
// "class" and "props"), "left", "top", "width", "height" in dip, "right" / "bottom" (anchored to
// the parent's edge: with a width / height the view keeps its size, without it stretches),
// "color", "text", "textsize", "textcolor", "drawable", "panelheight", "views" (children)}]}.
// Loading creates the views, runs designerscripts.LS_<name>.LS_general, then each custom view's
// _designercreateview, and binds every view to the loading module's field _<name>.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    public static class ViewWrapperAndAnchor {
        public ConcreteViewWrapper vw = new ConcreteViewWrapper();
        int right = -1, bottom = -1, parentWidth, parentHeight;
        boolean fixedWidth, fixedHeight;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // Scales every view by 1 + rate * (screen size / 320x430 dip - 1), keeping anchored edges.
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * ((width + height) / (750 * Common.Density) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ConcreteViewWrapper v = a.vw;
            v.setLeft((int) (v.getLeft() * f));
            v.setTop((int) (v.getTop() * f));
            v.setWidth((int) (v.getWidth() * f));
            v.setHeight((int) (v.getHeight() * f));
            if (v.getObject() instanceof TextView) {
                TextView t = (TextView) v.getObject();
                t.setTextSize(0, (float) (t.getTextSize() * f));
            }
            anchor(a, f);
        }
    }

    private static void anchor(ViewWrapperAndAnchor a, double f) {
        ConcreteViewWrapper v = a.vw;
        if (a.right >= 0) {
            int r = (int) (a.right * f);
            if (a.fixedWidth) v.setLeft(a.parentWidth - v.getWidth() - r);
            else v.setWidth(a.parentWidth - v.getLeft() - r);
        }
        if (a.bottom >= 0) {
            int b = (int) (a.bottom * f);
            if (a.fixedHeight) v.setTop(a.parentHeight - v.getHeight() - b);
            else v.setHeight(a.parentHeight - v.getTop() - b);
        }
    }

    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        InputStream in = BA.applicationContext.getAssets().open(name.toLowerCase(Locale.ROOT) + ".bal");
        // The asset is parsed here as UTF-8 JSON text, whereas the real runtime reads the binary
        // format that the B4A Designer saves in .bal files.
        JSONObject root = new JSONObject(new String(readAll(in), "UTF-8"));
        LayoutValues lv = new LayoutValues();
        lv.Scale = Common.Density;
        lv.Width = size(parent, true);
        lv.Height = size(parent, false);
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Object module = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);
        LinkedHashMap<String, ViewWrapperAndAnchor> all = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        ArrayList<Object[]> custom = new ArrayList<Object[]>();
        addViews(ba, pkg, module, parent, root.getJSONArray("views"), lv.Width, lv.Height, all, custom);
        width = lv.Width;
        height = lv.Height;
        // Only LS_general runs here. The real loader also runs the script method of the layout
        // variant it picked for the screen.
        Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(Locale.ROOT))
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, lv, new HashMap<String, Object>(), all, lv.Width, lv.Height, lv.Scale);
        Object holder = module instanceof Class ? currentInstance((Class<?>) module) : module;
        for (Map.Entry<String, ViewWrapperAndAnchor> e : all.entrySet()) bind(holder, module, e.getKey(), e.getValue().vw.getObject());
        for (Object[] c : custom) {
            c[0].getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, anywheresoftware.b4a.objects.collections.Map.class).invoke(c[0], c[1], c[2], c[3]);
            bind(holder, module, (String) c[4], c[0]);
        }
        return lv;
    }

    private static void addViews(BA ba, String pkg, Object module, ViewGroup parent, JSONArray views, int pw, int ph,
            Map<String, ViewWrapperAndAnchor> all, ArrayList<Object[]> custom) throws Exception {
        float d = Common.Density;
        for (int i = 0; i < views.length(); i++) {
            JSONObject j = views.getJSONObject(i);
            String name = j.getString("name").toLowerCase(Locale.ROOT), type = j.getString("type");
            View v;
            if (type.equals("ImageView")) {
                ImageView iv = new ImageView(ba.context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (j.has("drawable")) iv.setImageResource(ba.context.getResources().getIdentifier(j.getString("drawable"), "drawable", BA.applicationContext.getPackageName()));
                v = iv;
            } else if (type.equals("Label")) {
                TextView t = new TextView(ba.context);
                t.setText(j.optString("text"));
                t.setTextSize((float) j.optDouble("textsize", 14));
                t.setTextColor(Color.parseColor(j.optString("textcolor", "#FF000000")));
                v = t;
            } else if (type.equals("ScrollView")) {
                v = new ScrollView(ba.context);
            } else {
                v = new FrameLayout(ba.context);
            }
            if (j.has("color")) v.setBackgroundColor(Color.parseColor(j.getString("color")));
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw.setObject(v);
            a.parentWidth = pw;
            a.parentHeight = ph;
            a.right = j.has("right") ? (int) (j.getDouble("right") * d) : -1;
            a.bottom = j.has("bottom") ? (int) (j.getDouble("bottom") * d) : -1;
            a.fixedWidth = j.has("width");
            a.fixedHeight = j.has("height");
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (j.optDouble("width", 0) * d), (int) (j.optDouble("height", 0) * d));
            lp.leftMargin = (int) (j.optDouble("left", 0) * d);
            lp.topMargin = (int) (j.optDouble("top", 0) * d);
            parent.addView(v, lp);
            anchor(a, 1);
            all.put(name, a);
            String event = j.optString("event", name);
            if (type.equals("CustomView")) {
                Object cv = Class.forName(pkg + "." + j.getString("class")).newInstance();
                cv.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, module, event);
                LabelWrapper label = new LabelWrapper();
                label.setObject(new TextView(ba.context));
                label.setText(j.optString("text"));
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                JSONObject p = j.optJSONObject("props");
                for (Iterator<String> k = p == null ? new ArrayList<String>().iterator() : p.keys(); k.hasNext(); ) {
                    String key = k.next();
                    props.Put(key, p.get(key));
                }
                custom.add(new Object[] {cv, AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), v), label, props, name});
                continue;
            }
            setEvents(ba, v, event);
            ViewGroup inner = null;
            if (v instanceof ScrollView) {
                inner = new FrameLayout(ba.context);
                ((ScrollView) v).addView(inner, new FrameLayout.LayoutParams(-1, (int) (j.optDouble("panelheight", 0) * d)));
            } else if (v instanceof FrameLayout) {
                inner = (ViewGroup) v;
            }
            if (inner != null && j.has("views")) addViews(ba, pkg, module, inner, j.getJSONArray("views"), a.vw.getWidth(), a.vw.getHeight(), all, custom);
        }
    }

    // Raises <event>_click and <event>_longclick (sender: the view) when the module has those subs.
    public static void setEvents(final BA ba, View v, final String event) {
        final String e = event.toLowerCase(Locale.ROOT);
        if (ba.htSubs != null && ba.htSubs.containsKey(e + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, e + "_click");
                }
            });
        }
        if (ba.htSubs != null && ba.htSubs.containsKey(e + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, e + "_longclick");
                    return true;
                }
            });
        }
    }

    private static int size(View v, boolean horizontal) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int fromLp = lp == null ? -1 : horizontal ? lp.width : lp.height;
        int measured = horizontal ? v.getWidth() : v.getHeight();
        android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return fromLp >= 0 ? fromLp : measured > 0 ? measured : horizontal ? dm.widthPixels : dm.heightPixels;
    }

    private static Object currentInstance(Class<?> module) throws Exception {
        for (Field f : module.getDeclaredFields()) {
            if (f.getName().equals("mostCurrent")) {
                f.setAccessible(true);
                return f.get(null);
            }
        }
        return null;
    }

    // Sets the module's field _<name>: the custom view itself, or a wrapper of the field's type
    // (a custom view's base panel is not bound).
    @SuppressWarnings("unchecked")
    private static void bind(Object holder, Object module, String name, Object view) throws Exception {
        Class<?> c = module instanceof Class ? (Class<?>) module : module.getClass();
        Field f;
        try {
            f = c.getDeclaredField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        Object value = view;
        if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
            value = f.getType().newInstance();
            ((AbsObjectWrapper<Object>) value).setObject(view);
        }
        if (f.getType().isInstance(value)) f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : holder, value);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        anywheresoftware.b4a.objects.streams.File.Copy2(in, out);
        return out.toByteArray();
    }
}
