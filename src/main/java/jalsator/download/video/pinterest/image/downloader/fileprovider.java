/*
 * Builds content URIs for files kept in a "shared" folder under File.DirInternal so that other
 * apps can be given read access to them. _initialize must run first: it creates the BA, runs
 * class_globals, then sets _sharedfolder and creates the folder. _getfileuri joins that folder
 * with a file name and asks androidx FileProvider for a URI. _setfileuriasintentdata puts that URI
 * into an intent as its data and grants read permission.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Shares files of the folder "shared" in File.DirInternal through androidx FileProvider (the
 * provider and its paths are declared in the manifest).
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance; the reflection table of subs is loaded by the first
     * instance and then shared through the static htSubs.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals runs on every initialize, so _sharedfolder is blank until _initialize sets
        // it again just after this call.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedfolder = "";
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _f = null;
anywheresoftware.b4j.object.JavaObject _fp = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
_f = new anywheresoftware.b4j.object.JavaObject();
_f.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedfolder),(Object)(_filename)});
_fp = new anywheresoftware.b4j.object.JavaObject();
_fp.InitializeStatic("androidx.core.content.FileProvider");
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
return _fp.RunMethod("getUriForFile",new Object[]{_ctxt.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_f.getObject()});
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
public String  _setfileuriasintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _intent.getObject());
_jo.RunMethod("setData",new Object[]{_getfileuri(_filename)});
// setFlags replaces all flags the intent had with the read-grant flag alone.
_intent.setFlags(_intent.FLAG_GRANT_READ_URI_PERMISSION);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
