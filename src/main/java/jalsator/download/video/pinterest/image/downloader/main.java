/*
 * Main screen activity: it sets up the B4A runtime, waits for the first layout pass, then raises
 * activity_create, which shows a splash and loads the main frame. The download button reads the
 * pasted text, keeps the valid Pinterest links and passes them to the starter service. The starter
 * reports back through _update_story_download and _finish_storydownload. The gallery lists the
 * files in File.DirInternal. Tapping or long-pressing an item stores its name in the static
 * _selected_file, which the viewer activity and the share and delete dialogs read afterwards.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class main extends androidx.appcompat.app.AppCompatActivity{
	/**
	 * The live instance. Static subs reach views and classes only through it, and onResume resets
	 * it so a recreated activity takes over.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    static boolean processGlobalsRun = false;
	android.widget.FrameLayout layout;
	/**
	 * Created once per process and kept across activity instances; each instance builds its own
	 * activityBA with this as parent.
	 */
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalsator.download.video.pinterest.image.downloader", "jalsator.download.video.pinterest.image.downloader.main");
			processBA.loadHtSubs(this.getClass());
		}
		layout = new android.widget.FrameLayout(this);
		setContentView(layout);
		// Reset for every new instance so that WaitForLayout runs the create step again for a
		// recreated activity.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Activity_Create runs only after starter's Service_Create: the helper starts the starter
        // service and keeps wl until the service has been created.
        try {
            if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
                BA.handler.postDelayed(wl, 5);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
	/**
	 * Polls every 5 ms until the frame has a nonzero width, then fixes the measured size in its
	 * layout params so layouts loaded later see real dimensions. It runs the create step only once
	 * per instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second run, and a run after the activity has gone.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Checks mostCurrent before and after activity_create, because a newer instance may replace
	 * this one while the event runs; only the current instance unpauses the BA.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalsator.download.video.pinterest.image.downloader", "jalsator.download.video.pinterest.image.downloader.main");
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        try {
            // The helper classes are created here, before activity_create calls their _initialize.
            _globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first instance in the process and false for every
        // recreation after it.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only after activity_create has run. A true answer from activity_keypress consumes the
        // key, so Back shows the quit confirmation instead of closing the activity.
        if (activityBA != null && BA.ObjectToBoolean(processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode)))
            return true;
        return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // Only the current instance pauses the BA, so an old instance pausing after a new one has
        // resumed leaves it running.
        if (activityBA != null && this == mostCurrent)
            processBA.setActivityPaused(true);
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Runs once per process and sets the process globals of main, starter and common_utils.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
		    main.processGlobalsRun = true;
		    try {
		        main._process_globals();
                starter._process_globals();
                common_utils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Name of the gallery file last tapped or long-pressed, relative to File.DirInternal.
 */
public static String _selected_file = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _img_logoapp = null;
public jalsator.download.video.pinterest.image.downloader.coffe_view _coffe_view1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_content = null;
public jalsator.download.video.pinterest.image.downloader.navigation_bar _nav = null;
public jalsator.download.video.pinterest.image.downloader.material_edittext _edt_url = null;
public jalsator.download.video.pinterest.image.downloader.material_button _btn_download = null;
public jalsator.download.video.pinterest.image.downloader.material_button _btn_howtouse = null;
public jalsator.download.video.pinterest.image.downloader.beauty_processpercentview _progress = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgemty = null;
public jalsator.download.video.pinterest.image.downloader.material_button _btn_gotoconvert = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_howtouse = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scv_stories = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_itemstory = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _story_image = null;
public jalsator.download.video.pinterest.image.downloader.dialog_material _dialog = null;
public jalsator.download.video.pinterest.image.downloader.bottomsheet_material _bottomsheet = null;
public jalsator.download.video.pinterest.image.downloader.exittoasty _exit = null;
public jalsator.download.video.pinterest.image.downloader.fileutils _myfile = null;
public jalsator.download.video.pinterest.image.downloader.module_detectpinteresturl _detect = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
/**
 * The parent is null; the resumable reaches the activity only through mostCurrent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Shows the splash, then the main frame; the bar's first tab brings the Home page.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(jalsator.download.video.pinterest.image.downloader.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
jalsator.download.video.pinterest.image.downloader.main parent;
boolean _firsttime;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _thisba = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // In state 0 the helpers are initialized with the activity's context and its BA wrapped as
        // a JavaObject, and the splash is shown. Sleep then resumes this object after 1500 ms in
        // state 1, which clears the splash and loads the main frame.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(mostCurrent.activityBA);
_thisba = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent.activityBA);
mostCurrent._dialog._initialize(mostCurrent.activityBA,_ctxt,_thisba);
mostCurrent._bottomsheet._initialize(mostCurrent.activityBA,_ctxt,_thisba);
mostCurrent._exit._initialize(mostCurrent.activityBA);
mostCurrent._myfile._initialize(mostCurrent.activityBA);
mostCurrent._detect._initialize(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("pin_splashing",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1500));
this.state = 1;
return;
case 1:
this.state = -1;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("pin_frm_mainload",mostCurrent.activityBA);
if (true) break;

            }
        }
        }
}
/**
 * Back is always consumed and asks to confirm quitting; every other key falls through to default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._exit._confirm_quit();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Takes every link found in the field and keeps those common_utils accepts, each wrapped as a map
 * with key "url"; for example, three links with two valid give a list of two maps.
 */
public static String  _btn_download_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _links = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _u = "";
int _i = 0;
_links = mostCurrent._detect._getlistlinkfromstring(mostCurrent._edt_url._gettext());
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
{
final int step5 = 1;
// With no links the limit is -1 and the loop body never runs.
final int limit5 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_u = BA.ObjectToString(_links.Get(_i));
if (mostCurrent._common_utils._check_pinlinkisvalid(mostCurrent.activityBA,_u)) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("url"),(Object)(_u));
_lst.Add((Object)(_m.getObject()));
 };
 }
};
// An empty list shows a localized error and starts no download.
if (_lst.getSize()==0) { 
_show_error(mostCurrent._starter._loc._localize("No valid Pinterest link found!"));
return "";
 };
// The busy flag is set and progress reset to 0 before the starter receives the list.
mostCurrent._starter._is_downloading = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._progress._setpercent((float) (0));
mostCurrent._starter._story_download(_lst);
return "";
}
public static String  _btn_gotoconvert_click() throws Exception{
mostCurrent._nav._setcurrenttab((int) (0));
return "";
}
public static String  _btn_howtouse_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.LoadLayout("pin_frm_howtouse",mostCurrent.activityBA);
mostCurrent._lbl_howtouse.setText(BA.ObjectToCharSequence(mostCurrent._common_utils._travecstexthelp(mostCurrent.activityBA).getObject()));
mostCurrent._bottomsheet._showbottompage((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject())),"howtouse");
return "";
}
/**
 * Position 1 is the confirm button; the file is deleted and the gallery is rebuilt without it. Any
 * other position leaves the file.
 */
public static String  _deletefile_dialog_click(int _position) throws Exception{
if (_position==1) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_selected_file);
_show_gallery();
 };
return "";
}
public static String  _edt_url_iconpaste_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _cb = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(mostCurrent.activityBA);
_cb = _ctxt.RunMethodJO("getSystemService",new Object[]{(Object)("clipboard")});
// Reads only the first clip item, coerced to text; without a primary clip the field stays
// unchanged.
if (BA.ObjectToBoolean(_cb.RunMethod("hasPrimaryClip",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
mostCurrent._edt_url._settext(BA.ObjectToString(_cb.RunMethodJO("getPrimaryClip",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getItemAt",new Object[]{(Object)(0)}).RunMethod("coerceToText",new Object[]{_ctxt.getObject()})));
 };
return "";
}
public static String  _finish_storydownload() throws Exception{
mostCurrent._starter._is_downloading = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dialog._sweetalert_dialog_success(mostCurrent._starter._loc._localize("Download completed!"));
return "";
}
/**
 * New helper instances on each activity creation, so objects from a previous instance are not
 * reused.
 */
public static String  _globals() throws Exception{
mostCurrent._dialog = new jalsator.download.video.pinterest.image.downloader.dialog_material();
mostCurrent._bottomsheet = new jalsator.download.video.pinterest.image.downloader.bottomsheet_material();
mostCurrent._exit = new jalsator.download.video.pinterest.image.downloader.exittoasty();
mostCurrent._myfile = new jalsator.download.video.pinterest.image.downloader.fileutils();
mostCurrent._detect = new jalsator.download.video.pinterest.image.downloader.module_detectpinteresturl();
return "";
}
/**
 * 1 is Share (positive button) and 2 is Delete (negative), which opens a confirmation whose prefix
 * "deletefile" routes to _deletefile_dialog_click; Cancel gives 0 and does nothing.
 */
public static String  _itemstory_dialog_click(int _position) throws Exception{
if (_position==1) { 
mostCurrent._myfile._opensharefile(anywheresoftware.b4a.keywords.Common.False,_selected_file);
 }else if(_position==2) { 
mostCurrent._dialog._open_delete_dialog(mostCurrent._starter._loc._localize("Delete file"),mostCurrent._starter._loc._localize("Do you want to delete this file?"),mostCurrent._starter._loc._localize("Delete"),mostCurrent._starter._loc._localize("Cancel"),"deletefile");
 };
return "";
}
// Lists one layout_itemstory square a file, two to a row.
public static String  _list_stories(anywheresoftware.b4a.objects.collections.List _files) throws Exception{
int _size = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
jalsator.download.video.pinterest.image.downloader.fileutils._filenameanddate _f = null;
// Each square is half the scroll view's width; item i goes to column i%2 and row i/2, so with
// width 720 the item at i=3 sits at (360, 360).
_size = (int) (mostCurrent._scv_stories.getWidth()/(double)2);
{
final int step3 = 1;
final int limit3 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_f = (jalsator.download.video.pinterest.image.downloader.fileutils._filenameanddate)(_files.Get(_i));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._scv_stories.getPanel().AddView((android.view.View)(_p.getObject()),(int) ((_i%2)*_size),(int) ((int)(_i/(double)2)*_size),_size,_size);
// LoadLayout rebinds _pnl_itemstory and _story_image to this item's views, so the tag and bitmap
// below apply to the current item.
_p.LoadLayout("layout_itemstory",mostCurrent.activityBA);
mostCurrent._pnl_itemstory.setTag((Object)(_f.filenamestr));
// Non-image files keep whatever image the item layout shows.
if (mostCurrent._myfile._travemimetype(_f.filenamestr).contains("image/")) { 
mostCurrent._story_image.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_f.filenamestr).getObject()));};
 }
};
// The row count is (n+1)/2 rounded down, e.g. 5 files give 3 rows and a height of 3 squares.
mostCurrent._scv_stories.getPanel().setHeight((int) ((int)((_files.getSize()+1)/(double)2)*_size));
return "";
}
/**
 * Reselecting tab 0 redraws the home page; any other tab redraws the gallery.
 */
public static String  _nav_ontabreselected(int _position) throws Exception{
if (_position==0) { 
_show_homepage();
 }else {
_show_gallery();
 };
return "";
}
public static String  _pnl_itemstory_click() throws Exception{
// The selection is stored before the viewer starts, because the viewer reads _selected_file when
// it is created.
_select_sender_file();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._pin_vieweroffline.getObject()));
return "";
}
public static String  _pnl_itemstory_longclick() throws Exception{
_select_sender_file();
mostCurrent._dialog._open_singleormulti_dialog(mostCurrent._starter._loc._localize("File options"),mostCurrent._starter._loc._localize("What do you want to do with this file?"),mostCurrent._starter._loc._localize("Share"),mostCurrent._starter._loc._localize("Cancel"),mostCurrent._starter._loc._localize("Delete"),"itemstory");
return "";
}
public static String  _process_globals() throws Exception{
_selected_file = "";
return "";
}
// The item that raised the event holds its file name in its tag.
public static String  _select_sender_file() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// The sender must be the item panel itself, since it is cast to a ViewGroup and its tag is read.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected_file = BA.ObjectToString(_p.getTag());
return "";
}
public static void  _show_gallery() throws Exception{
ResumableSub_Show_Gallery rsub = new ResumableSub_Show_Gallery(null);
rsub.resume(processBA, null);
}
// The downloaded files, newest first: the empty page when there are none.
public static class ResumableSub_Show_Gallery extends BA.ResumableSub {
public ResumableSub_Show_Gallery(jalsator.download.video.pinterest.image.downloader.main parent) {
this.parent = parent;
}
jalsator.download.video.pinterest.image.downloader.main parent;
anywheresoftware.b4a.objects.collections.List _files = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The sort runs in the background and resumes this object in state 7 with the file list in
// result[0], so the page is cleared only after the list is ready.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._myfile._sortfilebydate(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),anywheresoftware.b4a.keywords.Common.False));
this.state = 7;
return;
case 7:
this.state = 1;
_files = (anywheresoftware.b4a.objects.collections.List) result[0];
;
mostCurrent._pnl_content.RemoveAllViews();
if (true) break;

case 1:
this.state = 6;
// No files load the empty page pin_frm_two; otherwise the item list is built into pin_itemstories.
if (_files.getSize()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._pnl_content.LoadLayout("pin_frm_two",mostCurrent.activityBA);
 if (true) break;

case 5:
this.state = 6;
mostCurrent._pnl_content.LoadLayout("pin_itemstories",mostCurrent.activityBA);
_list_stories(_files);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
        }
}
public static String  _show_error(String _text) throws Exception{
mostCurrent._dialog._sweetalert_dialog_error(_text);
return "";
}
public static String  _show_homepage() throws Exception{
mostCurrent._pnl_content.RemoveAllViews();
mostCurrent._pnl_content.LoadLayout("pin_frm_one",mostCurrent.activityBA);
return "";
}
public static String  _update_story_download(int _i,int _total) throws Exception{
// i counts from 0, so i+1 items are done: i=1 of total 4 sets 50%.
mostCurrent._progress._setpercent((float) ((_i+1)/(double)_total*100));
return "";
}
}
