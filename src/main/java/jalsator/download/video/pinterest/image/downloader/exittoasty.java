/*
 * Double-press-to-exit logic. _confirm_quit shows a toast and raises a shared counter. One timer
 * lowers the counter each second, and a faster timer exits the app once it reaches 2. _initialize
 * must run first to reset the counter and start both timers.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

import java.lang.reflect.Method;
import java.util.HashMap;

public class exittoasty extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.exittoasty");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
              
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", exittoasty.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

     public Common __c = null;
public Timer _ti = null;
public Timer _timr = null;
public float _i = 0f;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_ti = new Timer();
_timr = new Timer();
_i = 0f;
return "";
}
// Each back press adds 1.3; the counter decays every second, so two quick presses reach 2 and exit.
public String  _confirm_quit() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Please press Back button again to exit app!"),Common.False);
_i = (float) (_i+1.3);
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_i = (float) (0);
// The event prefixes "Ti" and "Timr" bind the timers to _ti_tick and _timr_tick.
_ti.Initialize(ba,"Ti",(long) (1000));
_ti.setEnabled(Common.True);
_timr.Initialize(ba,"Timr",(long) (100));
_timr.setEnabled(Common.True);
return "";
}
public String  _ti_tick() throws Exception{
// Lowers the counter by 0.49 only while it is above zero. One press therefore decays as 1.3, 0.81,
// 0.32, -0.17 and then stays there, and the next press starts from -0.17.
if (_i>0) { 
_i = (float) (_i-0.49);};
return "";
}
public String  _timr_tick() throws Exception{
// Checked every 100 ms. A press landing on 0.81 gives 2.11 and exits, while after two decay ticks
// 0.32 + 1.3 = 1.62 does not.
if (_i>=2) { 
Common.ExitApplication();};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
