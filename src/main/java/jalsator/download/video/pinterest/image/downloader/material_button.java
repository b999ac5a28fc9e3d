/*
 * Wraps a native Android button as a custom view. The button is inflated from an XML layout into a
 * panel supplied by the designer, and its clicks are forwarded to a callback module. _initialize
 * stores the callback and event name, and _designercreateview must follow: it builds the button,
 * sets its localized text and attaches a click listener through setClickEvents. A click raises
 * "button_click" carrying the event name, which _button_click turns into a delayed call of
 * <eventname>_click on the callback. Text and enabled accessors act on the native button, while
 * visibility acts on the base panel.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class material_button extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.material_button");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalsator.download.video.pinterest.image.downloader.material_button.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix of the sub called on the callback when the button is clicked.
 */
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
/**
 * The Button found inside the inflated layout; until _designercreateview runs, the text and
 * enabled accessors act on an empty wrapper.
 */
public anywheresoftware.b4j.object.JavaObject _nativebutton = null;
public anywheresoftware.b4j.object.JavaObject _ntme = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
public String  _button_click(String _s) throws Exception{
// Example: event name "btnSave" calls sub "btnSave_click" on the callback, queued to run after the
// current event finishes.
__c.CallSubDelayed(ba,_mcallback,(Object)(_s+"_click"));
return "";
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = -984833;
_nativebutton = new anywheresoftware.b4j.object.JavaObject();
_ntme = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _ll = null;
_mbase = _base;
// Made transparent so only the inflated button is visible inside the panel.
_base.setColor(__c.Colors.Transparent);
_ll = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// the button is inflated from an XML layout: "buttonmain" for OK buttons, "buttontonal" otherwise
if (_props.Get((Object)("Type_Button")).equals("OKButton")){
_ll.LoadXmlLayout(ba,_mbase.getObject(),"buttonmain");
// The layout name is also used as the resource id name of the button inside it.
_nativebutton = _getviewxml(_ll,_mbase,"buttonmain");
 }else {
_ll.LoadXmlLayout(ba,_mbase.getObject(),"buttontonal");
_nativebutton = _getviewxml(_ll,_mbase,"buttontonal");
 };
// The designer's TextValue is used as a localization key, so untranslated text shows as entered.
_nativebutton.RunMethod("setText",new Object[]{(Object)(starter._loc._localize(BA.ObjectToString(_props.Get((Object)("TextValue")))))});
_ntme = new anywheresoftware.b4j.object.JavaObject();
// This instance is wrapped so that setClickEvents, a plain Java method, can be called by
// reflection.
_ntme = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ntme, this);
// The event name is captured at this point, so _initialize has to be called before the view is
// created.
_ntme.RunMethod("setClickEvents",new Object[]{_getba(),_nativebutton.getObject(),_meventname});
return "";
}
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, this);
// Calls this object's getBA by reflection to get the BA that setClickEvents raises events on.
return _jo.RunMethod("getBA",(Object[])(__c.Null));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
public boolean  _getenabled() throws Exception{
return BA.ObjectToBoolean(_nativebutton.RunMethod("isEnabled",(Object[])(__c.Null)));
}
public String  _gettext() throws Exception{
return BA.ObjectToString(_nativebutton.RunMethod("getText",(Object[])(__c.Null)));
}
public anywheresoftware.b4j.object.JavaObject  _getviewxml(anywheresoftware.b4a.object.XmlLayoutBuilder _xl,anywheresoftware.b4a.objects.PanelWrapper _p,String _idview) throws Exception{
anywheresoftware.b4j.object.JavaObject _rtvlayout = null;
int _vid = 0;
anywheresoftware.b4j.object.JavaObject _found = null;
_rtvlayout = new anywheresoftware.b4j.object.JavaObject();
_rtvlayout = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rtvlayout, _p.getObject());
// Resolves the numeric id from its name in the app's "id" resources.
_vid = _xl.GetResourceId("id",_idview);
_found = new anywheresoftware.b4j.object.JavaObject();
// Searches only under the given panel, so the layout must already be loaded into it.
_found = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_found, _rtvlayout.RunMethod("findViewById",new Object[]{(Object)(_vid)}));
return _found;
}
public boolean  _getvisible() throws Exception{
return _mbase.getVisible();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _setenabled(boolean _value) throws Exception{
_nativebutton.RunMethod("setEnabled",new Object[]{(Object)(_value)});
return "";
}
public String  _settext(String _value) throws Exception{
try {
// Only this setter catches errors; the exception is stored in the BA instead of being thrown.
_nativebutton.RunMethod("setText",new Object[]{(Object)(_value)});
} 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
public String  _setvisible(boolean _value) throws Exception{
// Hides or shows the whole container panel, not the native button.
_mbase.setVisible(_value);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Public because it is reached through JavaObject reflection; the found view must be an
 * android.widget.Button.
 */
public void  setClickEvents(final anywheresoftware.b4a.BA ba,android.widget.Button btn,final String eventname){

    btn.setOnClickListener(new android.view.View.OnClickListener(){

		@Override
		public void onClick(View view) {
			// Posts the event to the BA's thread, where "button_click" runs _button_click with the
			// event name as its argument.
			ba.raiseEventFromDifferentThread(null,null,0,"button_click",false,new Object[] {eventname});
		}

    });

}
}
