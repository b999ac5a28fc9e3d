/*
 * Offline viewer activity for the file that main's gallery selected. Like main, it waits for the
 * first layout pass, but WaitForLayout builds its BA, activity wrapper and fileutils instance
 * itself. It then raises activity_create. activity_create loads pin_offline_viewer and, when the
 * file's MIME type is an image, loads that file from File.DirInternal into img_offline. It reads
 * main._selected_file, so main must set it before starting this activity.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Shows the file that main's gallery selected (main._selected_file); btn_open opens it in another app.
 */
public class pin_vieweroffline extends androidx.appcompat.app.AppCompatActivity{
	public static pin_vieweroffline mostCurrent;
	static boolean afterFirstLayout;
	android.widget.FrameLayout layout;
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalsator.download.video.pinterest.image.downloader", "jalsator.download.video.pinterest.image.downloader.pin_vieweroffline");
			processBA.loadHtSubs(this.getClass());
		}
		layout = new android.widget.FrameLayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        try {
            if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
                BA.handler.postDelayed(wl, 5);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.activityBA = new BA(mostCurrent, mostCurrent.layout, processBA, "jalsator.download.video.pinterest.image.downloader", "jalsator.download.video.pinterest.image.downloader.pin_vieweroffline");
			mostCurrent._activity = new anywheresoftware.b4a.objects.ActivityWrapper(mostCurrent.activityBA, "activity");
			// The fileutils instance exists before activity_create, which calls its _initialize.
			mostCurrent._myfile = new jalsator.download.video.pinterest.image.downloader.fileutils();
            BA.LogInfo("** Activity (pin_vieweroffline) Create **");
            // firstTime is always true here, whether or not an earlier instance ran.
            processBA.raiseEvent2(null, true, "activity_create", false, true);
            processBA.setActivityPaused(false);
		}
	}
    public static Class<?> getObject() {
		return pin_vieweroffline.class;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_offline = null;
public jalsator.download.video.pinterest.image.downloader.material_button _btn_open = null;
public jalsator.download.video.pinterest.image.downloader.fileutils _myfile = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._myfile._initialize(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("pin_offline_viewer",mostCurrent.activityBA);
if (mostCurrent._myfile._travemimetype(mostCurrent._main._selected_file).contains("image/")) { 
mostCurrent._img_offline.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._selected_file).getObject()));};
return "";
}
public static String  _btn_open_click() throws Exception{
// true asks fileutils to open the file for viewing rather than sharing it.
mostCurrent._myfile._opensharefile(anywheresoftware.b4a.keywords.Common.True,mostCurrent._main._selected_file);
return "";
}
}
