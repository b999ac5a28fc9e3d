/*
 * Builds a bottom tab bar as a custom view and forwards its tab events to main. _initialize stores
 * the event name. _designercreateview then loads the "materialbottomnav" layout, finds the bar,
 * and calls make_bottom_nav by reflection to create the tabs and the selection listener. It then
 * turns on animation and selects tab 0. The listener raises events on this instance's BA, and the
 * _ontab… subs pass the tab position on to main under names built from _meventname. _getcurrenttab
 * and _setcurrenttab read and change the selection through reflection once the view exists.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.graphics.Typeface;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.moos.navigation.BottomBarLayout;
import com.moos.navigation.BottomTabView;

public class navigation_bar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances, filled by the first one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance and resets the fields through _class_globals on every call,
     * in shell mode by reflection and otherwise through the BA event path.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.navigation_bar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", navigation_bar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for the subs called on main, for example "Nav" gives "Nav_onTabSelected".
 */
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
/**
 * Empty wrapper until _designercreateview finds the bar; _getcurrenttab and _setcurrenttab depend
 * on it.
 */
public anywheresoftware.b4j.object.JavaObject _bottombarlayout = null;
public anywheresoftware.b4j.object.JavaObject _ntme = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
/**
 * Tab views created by make_bottom_nav; they stay null until it runs.
 */
private BottomTabView _tab_gallery;
private BottomTabView _tab_settings;
private BottomTabView _tab_home;
/**
 * Gives fresh objects to the wrappers; _mcallback becomes a plain placeholder Object.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (0xfff0f8ff);
_bottombarlayout = new anywheresoftware.b4j.object.JavaObject();
_ntme = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _ltb = null;
Typeface _tf = null;
_mbase = _base;
// Makes the panel transparent so only the bar's own background shows.
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_ltb = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// The layout file and the view id looked up next share the name "materialbottomnav".
_ltb.LoadXmlLayout(ba,(java.lang.Object)(_mbase.getObject()),"materialbottomnav");
_bottombarlayout = _getviewxml(_ltb,_mbase,"materialbottomnav");
// Wraps this instance so that make_bottom_nav can be called through JavaObject.
_ntme = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// One typeface loaded from assets is shared by every tab title.
_tf = anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("lato_regular.ttf");
// The BA, the bar object and the typeface must match the types in make_bottom_nav's signature for
// the reflective call to resolve.
_ntme.RunMethod("make_bottom_nav",new Object[]{_getba(),(java.lang.Object)(_bottombarlayout.getObject()),(java.lang.Object)(_tf)});
// Animation and the first selection are set only after make_bottom_nav has added the tabs, so
// index 0 refers to an existing tab.
_bottombarlayout.RunMethod("animationEnable",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
// Index 0 is the first tab added, which is home.
_bottombarlayout.RunMethod("setCurrentTab",new Object[]{(Object)(0)});
return "";
}
/**
 * Builds each tab with its drawable, title, selected and unselected colours, and the shared
 * typeface. It then adds the tabs and registers a listener that turns each tab change into a BA
 * event carrying the tab position.
 */
public void  make_bottom_nav(BA _ba,BottomBarLayout _layout,Typeface _tf){
_tab_home = new BottomTabView(_ba.context);
_tab_home.setTabIcon(R.drawable.home);
_tab_home.setTabTitle("Home");
_tab_home.setSelectedColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (0),(int) (35)));
_tab_home.setUnselectedColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_tab_home.getTabTextView().setTypeface(_tf);
_tab_gallery = new BottomTabView(_ba.context);
_tab_gallery.setTabIcon(R.drawable.folderok);
_tab_gallery.setTabTitle("Gallery");
_tab_gallery.setSelectedColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (0),(int) (35)));
_tab_gallery.setUnselectedColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_tab_gallery.getTabTextView().setTypeface(_tf);
_tab_settings = new BottomTabView(_ba.context);
_tab_settings.setTabIcon(R.drawable.setting);
_tab_settings.setTabTitle("Settings");
_tab_settings.setSelectedColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (0),(int) (35)));
_tab_settings.setUnselectedColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_tab_settings.getTabTextView().setTypeface(_tf);
// Tabs are added in the order home, gallery, so their positions are 0 and 1. create registers the
// listener that handles all three callbacks.
_layout.addTab(_tab_home).addTab(_tab_gallery).create(new BottomBarLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(BottomTabView tab) {
      // Raises "ontab_selected", which _ontab_selected handles, with the selected tab's position
      // as its argument.
      _ba.raiseEventFromDifferentThread(null, null, 0, "ontab_selected", false, new Object[] {tab.getTabPosition()});
    }

    @Override
    public void onTabUnselected(BottomTabView tab) {
        // Raised under its own event name with the position of the tab that lost selection.
        _ba.raiseEventFromDifferentThread(null, null, 0, "onTabUnselected", false, new Object[] {tab.getTabPosition()});
    }

    @Override
    public void onTabReselected(BottomTabView tab) {
        // Fires when the tab that is already selected is tapped again, with its position.
        _ba.raiseEventFromDifferentThread(null, null, 0, "onTabReselected", false, new Object[] {tab.getTabPosition()});
    }
});
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Reads the selected index from the bar by reflection and converts it to int.
 */
public int  _getcurrenttab() throws Exception{
return (int) BA.ObjectToNumber(_bottombarlayout.RunMethod("getCurrentTab",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public anywheresoftware.b4j.object.JavaObject  _getviewxml(anywheresoftware.b4a.object.XmlLayoutBuilder _ltb1,anywheresoftware.b4a.objects.PanelWrapper _rv,String _stringname) throws Exception{
anywheresoftware.b4j.object.JavaObject _root = null;
int _idview = 0;
_root = new anywheresoftware.b4j.object.JavaObject();
_root = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_root, _rv.getObject());
_idview = _ltb1.GetResourceId("id",_stringname);
return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _root.RunMethod("findViewById",new Object[]{(Object)(_idview)}));
}
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Handles "ontab_selected". With event name "Nav" and position 1, it queues main's sub
 * "Nav_ontabreselected" with the argument 1.
 */
public String  _ontab_selected(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("818219009","onTabReselected"+BA.NumberToString(_position),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),_meventname+"_ontabreselected",_position);
return "";
}
/**
 * Queues main's sub <eventname>_onTabSelected with the index.
 */
public String  _ontabselected(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("818284545","onTabSelected"+BA.NumberToString(_index),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),_meventname+"_onTabSelected",_index);
return "";
}
/**
 * Queues main's sub <eventname>_onTabUnselected with the index of the tab that lost selection.
 */
public String  _ontabunselected(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("818153473","onTabUnselected"+BA.NumberToString(_index),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),_meventname+"_onTabUnselected",_index);
return "";
}
public String  _setcurrenttab(int _index) throws Exception{
// The index is passed straight to the bar; valid values are the positions of the added tabs.
_bottombarlayout.RunMethod("setCurrentTab",new Object[]{(Object)(_index)});
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns SubNotFound for every name, so this method runs no sub itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
