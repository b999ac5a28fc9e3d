/*
 * Wraps a Material text input, loaded from an XML layout, so it can be placed as a custom view.
 * _initialize stores the event name and callback. _designercreateview then loads the layout into
 * the base panel, finds the outer layout and the inner edit text by resource name, sets the hint
 * and text size, and hooks the start icon. A tap on that icon raises iconpaste_click on this
 * instance's BA, and _iconpaste_click forwards it to main as <eventname>_iconpaste_click. _settext
 * and _gettext reach the inner edit text by reflection, so _designercreateview must run first.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.google.android.material.textfield.TextInputLayout;

public class material_edittext extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance fills it from this class
     * through loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance. It runs _class_globals on every call, so calling
     * _initialize again resets all fields before the event name and callback are stored again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.material_edittext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it goes through the BA
        // event path. Either way the fields below are reset.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", material_edittext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for the sub name called on main; it is also handed to the icon listener when the view is
 * created.
 */
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
/**
 * Stays an empty wrapper until _designercreateview finds the outer layout by the id name
 * "mainedittext".
 */
public anywheresoftware.b4j.object.JavaObject _textinputlayout = null;
/**
 * Inner edit text found by "mainedittext_main"; _settext, _gettext, the hint and the text size all
 * act on it.
 */
public anywheresoftware.b4j.object.JavaObject _textinputedittext = null;
/**
 * Wrapper around this instance, used to call set_paste_listener by reflection.
 */
public anywheresoftware.b4j.object.JavaObject _ntme = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
/**
 * Gives fresh objects to the wrappers so later calls find initialized fields; _mcallback becomes a
 * plain placeholder Object.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (0xfff0f8ff);
_textinputlayout = new anywheresoftware.b4j.object.JavaObject();
_textinputedittext = new anywheresoftware.b4j.object.JavaObject();
_ntme = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _ltb = null;
_mbase = _base;
// Clears the panel colour so only the loaded layout shows.
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Wraps this instance so that set_paste_listener can be called through JavaObject.
_ntme = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_ltb = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// Inflates "material_editext" into the base panel; the two id names looked up next must exist in
// that layout.
_ltb.LoadXmlLayout(ba,(java.lang.Object)(_mbase.getObject()),"material_editext");
_textinputlayout = _getviewxml(_ltb,_mbase,"mainedittext");
_textinputedittext = _getviewxml(_ltb,_mbase,"mainedittext_main");
_textinputedittext.RunMethod("setHint",new Object[]{starter._loc._localize("Please enter Pinterest url here to download...")});
// Reads TextSize from the designer properties and casts it to float to match setTextSize(float).
_textinputedittext.RunMethod("setTextSize",new Object[]{(float)(BA.ObjectToNumber(_props.Get((Object)("TextSize"))))});
// Passes _meventname as it stands at this point, so _initialize must have run first or the
// listener carries an empty name. The layout object must be a TextInputLayout for the reflective
// call to match.
_ntme.RunMethod("set_paste_listener",new Object[]{_getba(),(java.lang.Object)(_textinputlayout.getObject()),(Object)(_meventname)});
return "";
}
/**
 * Receives the event raised by the icon listener. With event name "Edt" it queues a call to main's
 * sub "Edt_iconpaste_click", which takes no arguments.
 */
public String  _iconpaste_click(String _eventname) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("817367041","da button_ok day nhe2",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(main.getObject()),_eventname+"_iconpaste_click");
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _settext(String _txt) throws Exception{
// Fails if _designercreateview has not yet set the inner edit text.
_textinputedittext.RunMethod("setText",new Object[]{(Object)(_txt)});
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
public String  _gettext() throws Exception{
// getText is called with no arguments, and its result is turned into a String through
// ObjectToString.
return BA.ObjectToString(_textinputedittext.RunMethod("getText",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Looks up the numeric id for the given name, then calls findViewById on the panel and wraps the
 * result. A name with no matching view gives a wrapper around null.
 */
public anywheresoftware.b4j.object.JavaObject  _getviewxml(anywheresoftware.b4a.object.XmlLayoutBuilder _ltb1,anywheresoftware.b4a.objects.PanelWrapper _rv,String _stringname) throws Exception{
anywheresoftware.b4j.object.JavaObject _root = null;
int _idview = 0;
_root = new anywheresoftware.b4j.object.JavaObject();
_root = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_root, _rv.getObject());
_idview = _ltb1.GetResourceId("id",_stringname);
return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _root.RunMethod("findViewById",new Object[]{(Object)(_idview)}));
}
/**
 * Calls getBA on this instance by reflection and returns this class's own BA, which the native
 * listeners use to raise events.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the sub being called and returns SubNotFound for every name, so this
// method itself runs no sub.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// Raises iconpaste_click with the event name when the start icon of the layout is tapped.
public void set_paste_listener(BA _ba, TextInputLayout _layout, String _eventname) {
    // Replaces any start icon listener already on the layout, so calling this again does not stack
    // listeners.
    _layout.setStartIconOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Queues the event on this BA with the event name as its only argument instead of
            // calling _iconpaste_click directly.
            _ba.raiseEventFromDifferentThread(null, null, 0, "iconpaste_click", false, new Object[] {_eventname});
        }
    });
}
}
