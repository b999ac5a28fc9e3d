/*
 * Finds URLs in free text. _getlistlinkfromstring wraps this instance, calls url_detect by
 * reflection, and wraps the returned java.util.List as a B4A List. url_detect runs the URL
 * detector with default options over the whole string. It keeps each detected full URL that does
 * not contain "//android." and removes every comma from it. Beyond the BA that _initialize sets
 * up, the class holds no state.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;

import java.util.ArrayList;

public class module_detectpinteresturl extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances and loaded once from the class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.module_detectpinteresturl");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", module_detectpinteresturl.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
return "";
}
/**
 * Results keep the detector's order, and duplicates are not removed here. The B4A List wraps the
 * list that url_detect returns.
 */
public anywheresoftware.b4a.objects.collections.List  _getlistlinkfromstring(String _string) throws Exception{
anywheresoftware.b4j.object.JavaObject _nativeme = null;
_nativeme = new anywheresoftware.b4j.object.JavaObject();
// Wraps this instance so that url_detect can be called through JavaObject.
_nativeme = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_nativeme, this);
return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_nativeme.RunMethod("url_detect",new Object[]{_string})));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// Returns the URLs found in the text, skipping "//android." ones and dropping commas.
public java.util.List<String>  url_detect(String  _string){
// Scans the whole input in a single pass with default options.
UrlDetector p = new UrlDetector(_string, UrlDetectorOptions.Default);
java.util.List<Url> found = p.detect();
java.util.List<String> list = new ArrayList<String>();
 
for (Url url : found) {
  if (!url.getFullUrl().contains("//android.")) {
    list.add(url.getFullUrl().replace(",", ""));  
  }
}
 
return list;

    }
}
