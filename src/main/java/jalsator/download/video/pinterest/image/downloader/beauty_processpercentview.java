/*
 * Hosts a native horizontal progress view inside a panel placed from the visual designer.
 * _initialize sets up the class runtime and stores the event name and callback.
 * _designercreateview then inflates the XML layout into the base panel, finds the progress view by
 * its id name through _getviewxml and applies the designer properties. _setpercent later moves the
 * progress. Every call after creation goes through the view held in _material_processview, so the
 * designer step must come before _setpercent.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class beauty_processpercentview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub names mapped to their methods; the map is static, so it is loaded by reflection once and
     * then shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is built once per instance; a repeat call skips creation but still resets the globals
        // below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.beauty_processpercentview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are reset by calling _class_globals through reflection,
        // otherwise by raising class_globals through ba; either way each field returns to its
        // default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalsator.download.video.pinterest.image.downloader.beauty_processpercentview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
public anywheresoftware.b4j.object.JavaObject _material_processview = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;

/**
 * _material_processview becomes an empty wrapper here and holds no view until _designercreateview
 * replaces it.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (0xfff0f8ff);
_material_processview = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
_mbase = _base;
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_xml.LoadXmlLayout(ba,(Object)(_mbase.getObject()),"materialprocess");
// The layout was just inflated into _mbase, so the lookup searches the new children of the base
// panel.
_material_processview = _getviewxml(_xml,_mbase,"progressView_horizontal");
// the native progress view expects float progress values and int colors
_material_processview.RunMethod("setStartProgress",new Object[]{(Object)((float) anywheresoftware.b4a.BA.ObjectToNumber(_props.Get((Object)("StartProgress"))))});
_material_processview.RunMethod("setEndProgress",new Object[]{(Object)((float) anywheresoftware.b4a.BA.ObjectToNumber(_props.Get((Object)("EndProgress"))))});
_material_processview.RunMethod("setProgress",new Object[]{(Object)((float) anywheresoftware.b4a.BA.ObjectToNumber(_props.Get((Object)("CurrentProgress"))))});
_material_processview.RunMethod("setStartColor",new Object[]{(Object)((int) anywheresoftware.b4a.BA.ObjectToNumber(_props.Get((Object)("StartColor"))))});
_material_processview.RunMethod("setEndColor",new Object[]{(Object)((int) anywheresoftware.b4a.BA.ObjectToNumber(_props.Get((Object)("EndColor"))))});
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
// looks up a view of the loaded XML layout by its resource id name
public anywheresoftware.b4j.object.JavaObject  _getviewxml(anywheresoftware.b4a.object.XmlLayoutBuilder _xml,anywheresoftware.b4a.objects.PanelWrapper _viewtoextract,String _id) throws Exception{
anywheresoftware.b4j.object.JavaObject _v = null;
int _xmlid = 0;
_v = new anywheresoftware.b4j.object.JavaObject();
_v = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _viewtoextract.getObject());
// Turns the id name into a numeric resource id, for example progressView_horizontal; findViewById
// on the container then returns that view wrapped, or a wrapper around null if the layout has no
// view with that id.
_xmlid = _xml.GetResourceId("id",_id);
_v = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.RunMethod("findViewById",new Object[]{(Object)(_xmlid)}));
return _v;
}
/**
 * innerInitialize must run first: it resets the globals, so storing the event name and callback
 * before it would wipe them back to empty.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _setpercent(float _value) throws Exception{
// Works only after _designercreateview, since before that the field holds the empty wrapper from
// _class_globals. The float is passed as is, so it shares the scale of the StartProgress and
// EndProgress designer properties.
_material_processview.RunMethod("setProgress",new Object[]{(Object)(_value)});
return "";
}
/**
 * Records the sender and reports every sub as not handled here, leaving the lookup to the BA and
 * its method map.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}}
