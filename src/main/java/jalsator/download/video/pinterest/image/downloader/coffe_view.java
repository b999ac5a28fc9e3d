/*
 * Hosts a native loading animation inside a designer panel and starts it as soon as the view is
 * created. _initialize sets up the class runtime and stores the event name and callback.
 * _designercreateview then inflates the coffeview XML layout into the base panel, finds the
 * animated view by its id name through _getviewxml and calls its start method.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class coffe_view extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map of sub names to methods, loaded by reflection once and then shared by every
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.coffe_view");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch resets every field to its default, through reflection in shell mode and
        // through a raised class_globals event otherwise.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalsator.download.video.pinterest.image.downloader.coffe_view.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
public anywheresoftware.b4j.object.JavaObject _loadingcoffeeview = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;

/**
 * _loadingcoffeeview becomes an empty wrapper here and holds no view until _designercreateview
 * fills it.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (0xfff0f8ff);
_loadingcoffeeview = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
_mbase = _base;
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// The layout is inflated straight into _mbase, so the id lookup below searches the base panel's
// new children.
_xml.LoadXmlLayout(ba,(Object)(_mbase.getObject()),"coffeview");
_loadingcoffeeview = _getviewxml(_xml,_mbase,"loadingCoffeeView");
// Common.Null cast to an argument array makes this a call to start with no arguments, so the
// animation runs from the moment the designer builds the view.
_loadingcoffeeview.RunMethod("start",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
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
// Resolves the id name, here loadingCoffeeView, to its numeric resource id; findViewById then
// returns the view wrapped, or a wrapper around null if the layout has no view with that id.
_xmlid = _xml.GetResourceId("id",_id);
_v = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.RunMethod("findViewById",new Object[]{(Object)(_xmlid)}));
return _v;
}
/**
 * innerInitialize comes first because it resets _meventname and _mcallback to their defaults.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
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
