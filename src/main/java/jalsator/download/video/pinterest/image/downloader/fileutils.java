/*
 * Copies a file into shared media storage, opens or shares a file through an intent, lists a
 * folder's entries sorted by name or by date, formats byte counts and maps file extensions to MIME
 * types. The three long operations run as ResumableSub state machines. Each public entry point
 * builds one that holds the arguments and locals, then calls resume once. After each WaitFor the
 * framework calls resume again with the event's results, and state picks the block that runs next.
 * _initialize must run first, because it creates the ba that every later call passes to the
 * framework.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.os.Environment;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.File;

public class fileutils
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator{
    /**
     * Static, so every instance shares it. The first instance to initialize fills it through
     * loadHtSubs, and later instances reuse that table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only when ba is still null, so a second call keeps the first context
     * and does not rebuild it. Either way it ends by running _class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.fileutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection. Otherwise it is raised as the
        // "class_globals" event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", jalsator.download.video.pinterest.image.downloader.fileutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
// These fields are read by name through _getenvironment.
public static final String DIRECTORY_ALARMS = Environment.DIRECTORY_ALARMS;
public static final String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;
public static final String DIRECTORY_DOCUMENTS = Environment.DIRECTORY_DOCUMENTS;
public static final String DIRECTORY_DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
public static final String DIRECTORY_MOVIES = Environment.DIRECTORY_MOVIES;
public static final String DIRECTORY_MUSIC = Environment.DIRECTORY_MUSIC;
public static final String DIRECTORY_NOTIFICATIONS = Environment.DIRECTORY_NOTIFICATIONS;
public static final String DIRECTORY_PICTURES = Environment.DIRECTORY_PICTURES;
public static final String DIRECTORY_PODCASTS = Environment.DIRECTORY_PODCASTS;
public static final String DIRECTORY_RINGTONES = Environment.DIRECTORY_RINGTONES;
/**
 * The platform path separator, placed between a public folder name and the save folder when the
 * MediaStore relative_path is built.
 */
public static final String separator = File.separator;
/**
 * Rewrapped around this on each _getenvironment call, so any value _class_globals gives it is
 * replaced there.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
/**
 * Returns as soon as the first suspension point is reached, before the copy finishes. The caller
 * learns that the work is done only through the AddToGallery_Complete sub raised on _sourceobj.
 * _folder and _filename name the source file, and _filename is reused as the name of the gallery
 * entry.
 */
public void  _addfiletogallery(Object _sourceobj,String _folder,String _filename) throws Exception{
ResumableSub_AddFileToGallery rsub = new ResumableSub_AddFileToGallery(this,_sourceobj,_folder,_filename);
rsub.resume(ba, null);
}
// Android 10+ writes through MediaStore; older versions write the file directly and let the media scanner index it.
public static class ResumableSub_AddFileToGallery extends BA.ResumableSub {
public ResumableSub_AddFileToGallery(jalsator.download.video.pinterest.image.downloader.fileutils parent,Object _sourceobj,String _folder,String _filename) {
this.parent = parent;
this._sourceobj = _sourceobj;
this._folder = _folder;
this._filename = _filename;
}
jalsator.download.video.pinterest.image.downloader.fileutils parent;
Object _sourceobj;
String _folder;
String _filename;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.ContentValuesWrapper _values = null;
String _mimetype = "";
anywheresoftware.b4j.object.JavaObject _mediastore = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _external_content_uri = null;
anywheresoftware.b4j.object.JavaObject _imageuri = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
boolean _success = false;
String _filepath = "";
anywheresoftware.b4j.object.JavaObject _mediascannerconnection = null;
Object _interface = null;
String _methodname = "";
Object[] _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the block for the current state and sets the next one. A return suspends the
    // method until the framework calls resume again, and state -1 ends it.
    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//try
this.state = 32;
// Any exception thrown while state is in 3 through 29 lands in state 31, which still notifies the
// caller. State 32 is where the try ends.
this.catchState = 31;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 31;
_p = new anywheresoftware.b4a.phone.Phone();
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
if (true) break;

case 4:
//if
this.state = 29;
if (_p.getSdkVersion()>=29) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
//C
this.state = 7;
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_cr.Initialize("cr");
_values = new anywheresoftware.b4a.objects.ContentResolverWrapper.ContentValuesWrapper();
_values.Initialize();
_mimetype = "";
_mimetype = parent._travemimetype(_filename);
_values.PutString("_display_name",_filename);
_values.PutString("mime_type",_mimetype);
_mediastore = new anywheresoftware.b4j.object.JavaObject();
if (true) break;

case 7:
//if
this.state = 16;
if (_mimetype.toLowerCase().contains("image/")) { 
this.state = 9;
}else if(_mimetype.toLowerCase().contains("video/")) { 
this.state = 11;
}else if(_mimetype.toLowerCase().contains("audio/")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 9:
//C
this.state = 16;
// The "$" is the binary name of the nested Media class, which the reflective lookup needs.
_mediastore.InitializeStatic("android.provider.MediaStore.Images$Media");
// Environment.DIRECTORY_PICTURES is "Pictures", so a _folder_save of "X" gives the relative_path
// "Pictures/X".
_values.PutString("relative_path",parent._getenvironment("DIRECTORY_PICTURES")+parent._getenvironment("separator")+parent._starter._folder_save);
if (true) break;

case 11:
//C
this.state = 16;
_mediastore.InitializeStatic("android.provider.MediaStore.Video$Media");
_values.PutString("relative_path",parent._getenvironment("DIRECTORY_MOVIES")+parent._getenvironment("separator")+parent._starter._folder_save);
if (true) break;

case 13:
//C
this.state = 16;
_mediastore.InitializeStatic("android.provider.MediaStore.Audio$Media");
_values.PutString("relative_path",parent._getenvironment("DIRECTORY_MUSIC")+parent._getenvironment("separator")+parent._starter._folder_save);
if (true) break;

case 15:
//C
this.state = 16;
// Downloads has no nested Media class, so the class itself is loaded.
_mediastore.InitializeStatic("android.provider.MediaStore.Downloads");
_values.PutString("relative_path",parent._getenvironment("DIRECTORY_DOWNLOADS")+parent._getenvironment("separator")+parent._starter._folder_save);
if (true) break;

case 16:
//C
this.state = 29;
_external_content_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// EXTERNAL_CONTENT_URI is read reflectively from whichever collection class the previous block
// loaded.
_external_content_uri = (anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper(), (android.net.Uri)(_mediastore.GetField("EXTERNAL_CONTENT_URI")));
// Remove an existing entry with the same name before inserting the new one.
_cr.Delete((android.net.Uri)(_external_content_uri.getObject()),"_display_name = ?",new String[]{_filename});
_imageuri = new anywheresoftware.b4j.object.JavaObject();
// Insert returns the URI of the new row, which is wrapped so it can be passed to openOutputStream.
_imageuri = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _cr.Insert(_external_content_uri,_values.getObject()).getObject());
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Calls the Context's getContentResolver directly to get a plain OutputStream for the new row.
_out = (anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(), (java.io.OutputStream)(_ctxt.RunMethodJO("getContentResolver",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("openOutputStream",new Object[]{_imageuri.getObject()})));
// WaitFor suspends this sub until Copy2Async raises "complete". The state is set to 33 before the
// return, so the next resume continues there.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(anywheresoftware.b4a.keywords.Common.File.Copy2Async(ba,(java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_folder,_filename).getObject()),(java.io.OutputStream)(_out.getObject()))));
this.state = 33;
return;
case 33:
//C
this.state = 29;
// The "complete" event carries one value, the copy's success flag.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("84128803","Success: "+BA.ObjectToString(_success),0);
// The stream is closed here on the success path. If an exception is thrown, state 31 closes it
// instead.
_out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("84128805","finito SDK >=29",0);
if (true) break;

case 18:
//C
this.state = 19;
_mimetype = "";
_mimetype = parent._travemimetype(_filename);
if (true) break;

case 19:
//if
this.state = 28;
if (_mimetype.toLowerCase().contains("image/")) { 
this.state = 21;
}else if(_mimetype.toLowerCase().contains("video/")) { 
this.state = 23;
}else if(_mimetype.toLowerCase().contains("audio/")) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 21:
//C
this.state = 28;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Passing False for append truncates any existing file. The path sits directly under the public
// folder, for example "Pictures/a.jpg" on the external root, without the _folder_save subfolder.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_PICTURES")+"/"+_filename,anywheresoftware.b4a.keywords.Common.False);
// The absolute path of the same file, needed by scanFile.
_filepath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_PICTURES")+"/"+_filename);
if (true) break;

case 23:
//C
this.state = 28;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_MOVIES")+"/"+_filename,anywheresoftware.b4a.keywords.Common.False);
_filepath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_MOVIES")+"/"+_filename);
if (true) break;

case 25:
//C
this.state = 28;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_MUSIC")+"/"+_filename,anywheresoftware.b4a.keywords.Common.False);
_filepath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_MUSIC")+"/"+_filename);
if (true) break;

case 27:
//C
this.state = 28;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_DOWNLOADS")+"/"+_filename,anywheresoftware.b4a.keywords.Common.False);
_filepath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),parent._getenvironment("DIRECTORY_DOWNLOADS")+"/"+_filename);
if (true) break;

case 28:
//C
this.state = 29;
// A blocking copy, unlike the asynchronous one used on Android 10 and later.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_folder,_filename).getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_mediascannerconnection = new anywheresoftware.b4j.object.JavaObject();
_mediascannerconnection.InitializeStatic("android.media.MediaScannerConnection");
// Builds a proxy that implements OnScanCompletedListener. Its callback is raised as the
// ScanCompleted event with the method name and the argument array.
_interface = _mediascannerconnection.CreateEventFromUI(ba,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",anywheresoftware.b4a.keywords.Common.Null);
// Calls scanFile with the context, one path and one MIME type, so the file gets indexed and shows
// in gallery apps.
_mediascannerconnection.RunMethod("scanFile",new Object[]{(Object)(_ctxt.getObject()),new String[]{_filepath},new String[]{_mimetype},_interface});
anywheresoftware.b4a.keywords.Common.WaitFor("scancompleted_event", ba, this, null);
this.state = 34;
return;
case 34:
//C
this.state = 29;
// result[0] holds the name of the listener method and result[1] holds its arguments. For
// onScanCompleted these are the scanned path and the content URI, which are the two values logged.
_methodname = (String) result[0];
_args = (Object[]) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("84128832",BA.ObjectToString(_args[(int) (0)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("84128833",BA.ObjectToString(_args[(int) (1)]),0);
if (true) break;

case 29:
//C
this.state = 32;
// CallSubDelayed queues the notification, so it runs after the current code returns rather than
// inside this sub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_sourceobj,"AddToGallery_Complete");
if (true) break;

case 31:
//C
this.state = 32;
// catchState is reset before the cleanup steps, so an exception thrown there propagates instead of
// looping back into state 31.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_sourceobj,"AddToGallery_Complete");
// An output opened before the exception is closed here.
if (_out != null && _out.IsInitialized()) _out.Close();
if (true) break;

case 32:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } 
        catch (Exception e) {
            // With no catch state active the exception propagates. Otherwise it is recorded as the
            // last exception and control jumps to the catch block.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
                continue;
                }
        }
    }
}
}
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * For example, "DIRECTORY_MUSIC" returns "Music".
 */
public String  _getenvironment(String _v) throws Exception{
// Reads a public static field of this class by name.
_nativeme = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
if (true) return BA.ObjectToString(_nativeme.GetField(_v));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Divides by 1000 until the value is below 1000, and stops at TB. Below 1000 the value gets
 * exactly two decimals and no unit, so 512 gives "512.00". Above that it gets up to two decimals,
 * so 1536000 becomes 1.536 and gives "1.54 MB". A negative value is formatted from its absolute
 * value, so -2500 gives "-2.5 KB". Values past TB stay scaled to TB, so 5e15 gives "5000 TB".
 */
public String  _numberdisplayfix(double _number) throws Exception{
int _pos = 0;
String[] _abbreviations = null;
if (_number<0) { 
if (true) return "-"+BA.ObjectToString(_numberdisplayfix((-_number)));};
_pos = (int) (0);
_abbreviations = new String[(int) (5)];
_abbreviations[(int) (0)] = " b";
_abbreviations[(int) (1)] = " KB";
_abbreviations[(int) (2)] = " MB";
_abbreviations[(int) (3)] = " GB";
_abbreviations[(int) (4)] = " TB";
while (_number>=1000 && _pos<4) {
_pos = (int) (_pos+1);
_number = _number/(double)1000;
 }
;
if (_pos==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat2(_number,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat2(_number,(int) (1),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.False)+_abbreviations[_pos];
 };
return "";
}
/**
 * First copies _filename from the internal folder into the provider's shared folder. It then shows
 * it with ACTION_VIEW when _open is true, or offers it with ACTION_SEND otherwise.
 */
public void  _opensharefile(final boolean _open,String _filename) throws Exception{
ResumableSub_OpenShareFile rsub = new ResumableSub_OpenShareFile(this,_open,_filename);
rsub.resume(ba, null);
}
public static class ResumableSub_OpenShareFile extends BA.ResumableSub {
public ResumableSub_OpenShareFile(jalsator.download.video.pinterest.image.downloader.fileutils parent,boolean _open,String _filename) {
this.parent = parent;
this._open = _open;
this._filename = _filename;
}
jalsator.download.video.pinterest.image.downloader.fileutils parent;
boolean _open;
String _filename;
boolean _success = false;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
// The copy's result is only logged. Both branches go on even when the copy fails.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(anywheresoftware.b4a.keywords.Common.File.CopyAsync(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,parent._starter._provider._sharedfolder,_filename)));
this.state = 27;
return;
case 27:
//C
this.state = 1;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("83997700","Success: "+BA.ObjectToString(_success),0);
if (true) break;

case 1:
//if
this.state = 26;
if (_open) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
//C
this.state = 4;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The data URI starts empty and is then set through the provider, so the viewer gets a content URI
// it can read.
_in.Initialize(_in.ACTION_VIEW,"");
parent._starter._provider._setfileuriasintentdata(_in,_filename);
_in.SetType(parent._travemimetype(_filename));
if (true) break;

case 4:
//try
this.state = 13;
// If StartActivity throws, for instance when no app can handle the intent, control goes to state
// 8, which shows an error message.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 13;
this.catchState = 8;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_in.getObject()));
 if (true) break;

case 8:
//C
this.state = 9;
this.catchState = 0;
if (true) break;

case 9:
//if
this.state = 12;
// The error message is sent only when Main is not paused. Otherwise it is dropped.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._main.getObject()))) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._main.getObject()),"show_error","Error when open file!"+"\n"+"Please install a suitable reader to view it!");
 if (true) break;

case 12:
//C
this.state = 13;
;
 if (true) break;

case 13:
//C
this.state = 26;
this.catchState = 0;
;
 if (true) break;

case 15:
//C
this.state = 16;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType(parent._travemimetype(_filename));
// The provider's content URI goes in EXTRA_STREAM, and the flag on the next line lets the
// receiving app read it.
_in.PutExtra("android.intent.extra.STREAM",(Object)(parent._starter._provider._getfileuri(_filename)));
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
if (true) break;

case 16:
//try
this.state = 25;
this.catchState = 20;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 25;
this.catchState = 20;
// A failure here goes to state 20, which shows the sharing error to Main under the same not-paused
// rule.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_in.getObject()));
 if (true) break;

case 20:
//C
this.state = 21;
this.catchState = 0;
if (true) break;

case 21:
//if
this.state = 24;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._main.getObject()))) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 24;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._main.getObject()),"show_error","Error when share file!"+"\n"+"Please install a suitable app to share it!");
 if (true) break;

case 24:
//C
this.state = 25;
;
 if (true) break;

case 25:
//C
this.state = 26;
this.catchState = 0;
;
 if (true) break;

case 26:
//C
this.state = -1;
;
if (true) break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
                continue;
                }
        }
    }
}
}
/**
 * Returns a wrapper that the caller waits on. The result is a List of _filenameanddate entries
 * when the listing succeeds. When the listing fails, the unsorted result of ListFilesAsync is
 * returned as it is.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sortfilebydate(String _folder,boolean _sortnametext) throws Exception{
ResumableSub_SortFileByDate rsub = new ResumableSub_SortFileByDate(this,_folder,_sortnametext);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SortFileByDate extends BA.ResumableSub {
public ResumableSub_SortFileByDate(jalsator.download.video.pinterest.image.downloader.fileutils parent,String _folder,boolean _sortnametext) {
this.parent = parent;
this._folder = _folder;
this._sortnametext = _sortnametext;
}
jalsator.download.video.pinterest.image.downloader.fileutils parent;
String _folder;
boolean _sortnametext;
anywheresoftware.b4a.objects.collections.List _lstfiles = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _sortedfilebynameanddate = null;
int _i = 0;
jalsator.download.video.pinterest.image.downloader.fileutils._filenameanddate _fstatus = null;
anywheresoftware.b4a.objects.collections.List _folderfiles = null;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
_lstfiles = new anywheresoftware.b4a.objects.collections.List();
_lstfiles.Initialize();
// Lists _folder asynchronously. The "complete" event delivers a success flag and the list of
// names.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(ba,_folder)));
this.state = 25;
return;
case 25:
//C
this.state = 1;
_success = (Boolean) result[0];
;
_lstfiles = (anywheresoftware.b4a.objects.collections.List) result[1];
if (true) break;

case 1:
//if
this.state = 24;
// A failed listing leaves the list uninitialized, and that branch returns the list without
// processing it.
if (_lstfiles.IsInitialized()) { 
this.state = 3;
}else {
this.state = 23;
}if (true) break;

case 3:
//C
this.state = 4;
_sortedfilebynameanddate = new anywheresoftware.b4a.objects.collections.List();
_sortedfilebynameanddate.Initialize();
if (true) break;

case 4:
//for
this.state = 16;
step9 = 1;
// With an empty folder the limit is -1, so the loop body never runs and an empty sorted list is
// returned.
limit9 = (int) (_lstfiles.getSize()-1);
_i = (int) (0) ;
this.state = 26;
if (true) break;

case 26:
//C
this.state = 16;
// If this test fails, state stays at 16 and the loop exits to the sorting step. Otherwise state 6
// runs and each iteration ends at state 27.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 6;
if (true) break;

case 27:
//C
this.state = 26;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 6:
//C
this.state = 7;
_fstatus = new jalsator.download.video.pinterest.image.downloader.fileutils._filenameanddate();
_fstatus.filenamestr = BA.ObjectToString(_lstfiles.Get(_i));
// TimeStr holds the long millisecond value from LastModified, and the date sort uses it.
_fstatus.TimeStr = anywheresoftware.b4a.keywords.Common.File.LastModified(_folder,_fstatus.filenamestr);
_fstatus.isDirectory = anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folder,BA.ObjectToString(_lstfiles.Get(_i)));
if (true) break;

case 7:
//if
this.state = 12;
if (_fstatus.isDirectory) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
// Suspends a second time to list the subfolder one level deep. The count covers every entry there,
// including files that the filter below would hide.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(ba,_folder+"/"+BA.ObjectToString(_lstfiles.Get(_i)))));
this.state = 28;
return;
case 28:
//C
this.state = 12;
_success = (Boolean) result[0];
;
_folderfiles = (anywheresoftware.b4a.objects.collections.List) result[1];
_fstatus.numberfilesfolder = _folderfiles.getSize();
if (true) break;

case 11:
//C
this.state = 12;
_fstatus.numberfilesfolder = (int) (0);
 if (true) break;

case 12:
//if
this.state = 15;
// Skip covers, app data files and temporary files.
if (!(_fstatus.filenamestr.toLowerCase().startsWith("main-cover-photo-") || _fstatus.filenamestr.toLowerCase().equals("virtual_assets") || _fstatus.filenamestr.toLowerCase().equals("shared") || _fstatus.filenamestr.toLowerCase().contains("config.db") || _fstatus.filenamestr.toLowerCase().equals("localstrings.db") || _fstatus.filenamestr.toLowerCase().endsWith(".temp") || _fstatus.filenamestr.toLowerCase().endsWith(".tmp"))) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
// Only entries that pass the filter are added. Subfolders are added too, carrying their entry
// counts.
_sortedfilebynameanddate.Add((Object)(_fstatus));
 if (true) break;

case 15:
//C
this.state = 27;
;
if (true) break;

case 16:
//if
this.state = 21;
if (_sortnametext) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
// Sorts ascending by the file name string.
_sortedfilebynameanddate.SortType("filenamestr",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
//C
this.state = 21;
// Sorts descending by modification time, so the newest entry comes first.
_sortedfilebynameanddate.SortType("TimeStr",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 21:
//C
this.state = 24;
// Hands the list to the caller's waiting Wait For and ends this sub.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_sortedfilebynameanddate));
return;

case 23:
//C
this.state = 24;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_lstfiles));
return;

case 24:
//C
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * A record for one folder entry. Its fields are public so that List.SortType can sort by field
 * name.
 */
public static class _filenameanddate{
public boolean IsInitialized;
public String filenamestr;
public long TimeStr;
public boolean isDirectory;
public int numberfilesfolder;
public void Initialize() {
IsInitialized = true;
filenamestr = "";
TimeStr = 0L;
isDirectory = false;
numberfilesfolder = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _travemimetype(String _filename) throws Exception{
if (_filename.toLowerCase().endsWith(".zip")) { 
if (true) return "application/zip";
 }else if(_filename.toLowerCase().endsWith(".gif")) { 
if (true) return "image/gif";
 }else if(_filename.toLowerCase().endsWith(".doc")) { 
if (true) return "application/msword";
 }else if(_filename.toLowerCase().endsWith(".txt")) { 
if (true) return "text/plain";
 }else if(_filename.toLowerCase().endsWith(".xps")) { 
if (true) return "application/vnd.ms-xpsdocument";
 }else if(_filename.toLowerCase().endsWith(".epub")) { 
if (true) return "application/epub+zip";
 }else if(_filename.toLowerCase().endsWith(".mobi")) { 
if (true) return "application/x-mobipocket-ebook";
 }else if(_filename.toLowerCase().endsWith(".azw3")) { 
if (true) return "application/vnd.amazon.mobi8-ebook";
 }else if(_filename.toLowerCase().endsWith(".docx")) { 
if (true) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
 }else if(_filename.toLowerCase().endsWith(".pdf")) { 
if (true) return "application/pdf";
 }else if(_filename.toLowerCase().endsWith(".jpg") || _filename.toLowerCase().endsWith(".png") || _filename.toLowerCase().endsWith(".gif") || _filename.toLowerCase().endsWith(".bmp")) { 
if (true) return "image/*";
 }else if(_filename.toLowerCase().endsWith(".mp4") || _filename.toLowerCase().endsWith(".ts")) { 
if (true) return "video/*";
 }else if(_filename.toLowerCase().endsWith(".mp3") || _filename.toLowerCase().endsWith(".m4a")) { 
if (true) return "audio/*";
 }else {
if (true) return "*/*";
 };
return "";
}
/**
 * Records the sender, then returns SubNotFound so the framework looks the sub up by reflection
 * through htSubs.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has no logic. The "complete" results reach the waiting ResumableSubs through WaitFor instead.
 */
public void  _complete(boolean _success) throws Exception{
}
/**
 * Also empty. The scan callback's values are read from the resume results in state 34.
 */
public void  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
}
}
