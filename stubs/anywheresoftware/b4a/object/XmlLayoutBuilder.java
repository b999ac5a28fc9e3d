// Stand-in for B4A's XmlLayoutBuilder library: inflates res/layout XML files into a panel.
package anywheresoftware.b4a.object;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    public void LoadXmlLayout(BA ba, Object parent, String layoutName) {
        LayoutInflater.from(ba.context).inflate(GetResourceId("layout", layoutName), (ViewGroup) parent, true);
    }

    public int GetResourceId(String type, String name) {
        return BA.applicationContext.getResources().getIdentifier(name, type, BA.applicationContext.getPackageName());
    }
}
