/*
 * Runs as the app's Android starter service: it builds the process-wide BA runtime once, then
 * turns Android lifecycle callbacks into named events that the runtime sends to the static
 * underscore subs further down. Process globals (a JavaObject, a file provider, runtime
 * permissions, a key-value config store and a localizer) are created in _process_globals and
 * initialized in _service_create. Other modules reach the running instance through mostCurrent and
 * the shared processBA. Longer jobs (an error report, a story download and DownloadAndSave) are
 * resumable subs: state machines that return at each WaitFor and are resumed with the awaited
 * result.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends  android.app.Service{




	/**
	 * Turns any broadcast into a start of this service, passing the received intent along under
	 * the "b4a_internal_intent" extra so the start handling can recover it.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// A null intent adds no extra, but the service is still started.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set in each onCreate; static subs such as _service_start reach the instance's ServiceHelper
     * through it, so they need onCreate to have run first.
     */
    static starter mostCurrent;
	/**
	 * Static, so it outlives a single service instance; onCreate builds it only while it is still
	 * null.
	 */
	public static BA processBA;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds the runtime; a later onCreate reuses
        // processBA and only rebinds the service and a new ServiceHelper.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "jalsator.download.video.pinterest.image.downloader", "jalsator.download.video.pinterest.image.downloader.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls the main class's static initializeProcessGlobals by reflection; any
                // failure is rethrown unchecked, so service creation stops there.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs by name; the raiseEvent calls below and the htSubs
            // lookup in handleStart depend on this running first.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "jalsator.download.video.pinterest.image.downloader.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false, the service is logged as spontaneously created and
        // stops itself right after create.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy onStart route passes zero flags and startId into onStartCommand.
		onStartCommand(intent, 0, 0);
    }
    @Override
   	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// A true result means the helper has taken the Runnable that calls handleStart; on false
		// the start is queued with addWaitForLayout, whose Runnable raises service_create again
		// before handleStart and then removes the wait entry.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after killing it unless new
		// start requests are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent intent) { 
        super.onTaskRemoved(intent); 
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// With no service_start sub nothing is raised; the sub's parameter count decides whether
    	// the start intent is wrapped. _service_start here takes one parameter, so the
    	// IntentWrapper path runs.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (starter) Timeout **");
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", m);
	}
	@Override
	public void onDestroy() {
        // Only logs; no event is raised here, so _service_destroy is not called from this path.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not offered; every bind request gets null.
		return null;
	}
/**
 * Process globals, assigned fresh in _process_globals and initialized in _service_create.
 */
public static anywheresoftware.b4j.object.JavaObject _current_context = null;
public static String _folder_save = "";
public static jalsator.download.video.pinterest.image.downloader.fileprovider _provider = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static b4a.example3.keyvaluestore _kvs_config = null;
public static jalsator.download.video.pinterest.image.downloader.localizator _loc = null;
public static boolean _is_downloading = false;
public static int _position_lang = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
// Shifts every character code up by 8.
public static String  _giaimatext(String _ma64text) throws Exception{
long _i = 0L;
long _sokytutm = 0L;
String _kytumahoa = "";
_kytumahoa = "";
// Walks positions 1 to length, takes one character with _mid, adds 8 to its code and appends the
// result, so "A" (65) becomes "I" (73); an empty input skips the loop and returns "".
_sokytutm = (long) (_ma64text.length());
{
final int step3 = 1;
final int limit3 = (int) (_sokytutm);
_i = (long) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((long)(0 + _i + step3))  ) {
_kytumahoa = _kytumahoa+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (Double.parseDouble(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ma64text,(int) (_i),(int) (1))))))+8)));
 }
};
return _kytumahoa;
}
// Shifts every character code down by 8.
public static String _mahoatext(String _textphanquyen) throws Exception{
long _i = 0L;
long _sokytutm = 0L;
String _kytumahoa = "";
_kytumahoa = "";
// Same walk as _giaimatext but subtracts 8, so "I" (73) becomes "A" (65) and the two calls undo
// each other.
_sokytutm = (long) (_textphanquyen.length());
{
final int step3 = 1;
final int limit3 = (int) (_sokytutm);
_i = (long) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((long)(0 + _i + step3))  ) {
_kytumahoa = _kytumahoa+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (Double.parseDouble(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_textphanquyen,(int) (_i),(int) (1))))))-8)));
 }
};
return _kytumahoa;
}
// 1-based substring of the given length.
public static String  _mid(String _chuoinguon,int _vitriban,int _soluong) throws Exception{
// Start is 1-based: _mid("hello", 2, 3) becomes substring(1, 4), which is "ell"; a start below 1
// or a range past the end throws StringIndexOutOfBoundsException.
return _chuoinguon.substring((int) (_vitriban-1),(int) (_vitriban+_soluong-1));
}
/**
 * Only constructs the objects; their _initialize calls come later in _service_create.
 */
public static String  _process_globals() throws Exception{
_current_context = new anywheresoftware.b4j.object.JavaObject();
_folder_save = "Pinterest-Downloader";
_provider = new jalsator.download.video.pinterest.image.downloader.fileprovider();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_kvs_config = new b4a.example3.keyvaluestore();
_loc = new jalsator.download.video.pinterest.image.downloader.localizator();
_is_downloading = anywheresoftware.b4a.keywords.Common.False;
_position_lang = (int) (0);
return "";
}
public static void _sendterror_report(String _content) throws Exception{
// The first resume runs state 0 until the first WaitFor and then returns, so the caller never
// waits for the report.
ResumableSub_SendtError_Report rsub = new ResumableSub_SendtError_Report(null,_content);
rsub.resume(processBA, null);
}
// Sends the report as a GET request and waits for the job to finish.
public static class ResumableSub_SendtError_Report extends BA.ResumableSub {
public ResumableSub_SendtError_Report(jalsator.download.video.pinterest.image.downloader.starter parent,String _content) {
this.parent = parent;
this._content = _content;
}
jalsator.download.video.pinterest.image.downloader.starter parent;
String _content;
String _linkreport = "";
jalsator.download.video.pinterest.image.downloader.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_linkreport = "https://api.telegram.org/bot<BOT_TOKEN>/sendMessage?chat_id=<CHAT_ID>&text=";
// The report text is the app label, its version name and the given content, appended to the base
// request.
_linkreport = _linkreport+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" version "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+": "+_content;
_j = new jalsator.download.video.pinterest.image.downloader.httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download(_linkreport);
// Waits for jobdone from this job; state 5 then reads the finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (jalsator.download.video.pinterest.image.downloader.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only a successful job goes to state 3 for the log; both paths end in state 4, which releases the
// job.
if (_j._success) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("813762570","Da report error",0);
 if (true) break;

case 4:
this.state = -1;
;
_j._release();
if (true) break;

            }
        }
        }
}
/**
 * Empty body: the resumable subs receive jobdone through WaitFor.
 */
public static void  _jobdone(jalsator.download.video.pinterest.image.downloader.httpjob _j) throws Exception{
}
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
// Config lives in config.db in the internal folder; localized strings are read from
// localstrings.db in the assets.
_kvs_config._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.db");
_loc._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"localstrings.db");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Runs on each start and needs mostCurrent, so it depends on onCreate having run.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static void  _story_download(anywheresoftware.b4a.objects.collections.List _listsetai) throws Exception{
ResumableSub_Story_Download rsub = new ResumableSub_Story_Download(null,_listsetai);
rsub.resume(processBA, null);
}
// Downloads each item of the list, adds it to the gallery and reports progress to main.
public static class ResumableSub_Story_Download extends BA.ResumableSub {
public ResumableSub_Story_Download(jalsator.download.video.pinterest.image.downloader.starter parent,anywheresoftware.b4a.objects.collections.List _listsetai) {
this.parent = parent;
this._listsetai = _listsetai;
}
jalsator.download.video.pinterest.image.downloader.starter parent;
anywheresoftware.b4a.objects.collections.List _listsetai;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapmediatai = null;
boolean _success = false;
jalsator.download.video.pinterest.image.downloader.fileutils _myfile = null;
int step1;
int limit1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("814417921","Nghien cuu tai ngam luo di",0);
if (true) break;
case 1:
this.state = 4;
step1 = 1;
// The limit is size - 1; an empty list gives -1, the check in state 5 fails at i = 0, and control
// goes straight to state 4, which still calls Finish_StoryDownload.
limit1 = (int) (_listsetai.getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;
case 3:
this.state = 6;
_mapmediatai = new anywheresoftware.b4a.objects.collections.Map();
_mapmediatai.Initialize();
// Each list element must be a java.util.Map with a "url" key; it is wrapped as a B4A Map.
_mapmediatai = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listsetai.Get(_i)));
// The file name comes from _getfilename of the url; the awaited "complete" delivers the boolean
// that DownloadAndSave returns.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _downloadandsave(BA.ObjectToString(_mapmediatai.Get((Object)("url"))),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._common_utils._getfilename(processBA,BA.ObjectToString(_mapmediatai.Get((Object)("url"))))));
this.state = 7;
return;
case 7:
this.state = 6;
_success = (Boolean) result[0];
;
// A failed download has no file to add, so it goes straight to the progress report.
if (!_success) { this.state = 8; break; }
_myfile = new jalsator.download.video.pinterest.image.downloader.fileutils();
_myfile._initialize(processBA);
// The file name is derived again from the same url, so it matches the file that was just saved.
_myfile._addfiletogallery(starter.getObject(),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._common_utils._getfilename(processBA,BA.ObjectToString(_mapmediatai.Get((Object)("url")))));
anywheresoftware.b4a.keywords.Common.WaitFor("addtogallery_complete", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
;
// Reports the 0-based index and the total after every item, failed ones included; three items
// report 0, 1 and 2, each with total 3.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"Update_Story_Download",(Object)(_i),(Object)(_listsetai.getSize()));
anywheresoftware.b4a.keywords.Common.LogImpl("814417933","da tai xong "+BA.NumberToString(_i),0);
 if (true) break;

case 5:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) {
this.state = 3;
}
if (true) break;

case 6:
this.state = 5;
// State 6 steps the index and goes back to the bound check in state 5.
_i = ((int)(0 + _i + step1));
if (true) break;

case 4:
this.state = -1;
;
// Runs once after the loop ends, whatever each item's outcome.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Finish_StoryDownload");
anywheresoftware.b4a.keywords.Common.LogImpl("814417939","Da hoan tat story",0);
if (true) break;

            }
        }
        }
}
/**
 * Returns the wrapper right after the first slice; callers get the boolean by waiting for
 * "complete" on it.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadandsave(String _url,String _dir,String _filename) throws Exception{
ResumableSub_DownloadAndSave rsub = new ResumableSub_DownloadAndSave(null,_url,_dir,_filename);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Downloads the url into dir/filename and returns whether the download succeeded.
public static class ResumableSub_DownloadAndSave extends BA.ResumableSub {
public ResumableSub_DownloadAndSave(jalsator.download.video.pinterest.image.downloader.starter parent,String _url,String _dir,String _filename) {
this.parent = parent;
this._url = _url;
this._dir = _dir;
this._filename = _filename;
}
jalsator.download.video.pinterest.image.downloader.starter parent;
String _url;
String _dir;
String _filename;
jalsator.download.video.pinterest.image.downloader.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new jalsator.download.video.pinterest.image.downloader.httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download(_url);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (jalsator.download.video.pinterest.image.downloader.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so an existing file with that name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 if (true) break;

case 4:
this.state = -1;
;
_j._release();
// The job's success flag is the sub's return value; on failure no file is written and false is
// returned.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_j._success);
return;

            }
        }
        }
}
public static void  _addtogallery_complete() throws Exception{
}
/**
 * Returns True for every error and ignores both arguments.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Empty body: the boolean from DownloadAndSave reaches the waiting sub through
 * WaitFor("complete").
 */
public static void  _complete(boolean _success) throws Exception{
}
}
