/*
 * Opens and closes caller-built views as modal pages on the main activity, either as a material
 * bottom sheet or as a full-screen dialog, and reports their closing as events. _initialize wraps
 * this instance and calls init, which stores the main context and the main BA. Every later open or
 * close call depends on those, so _initialize must run first. Each page is shown as a fragment
 * under a caller-chosen tab id, and the matching close call finds it again by that tag.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottomsheet_material extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.bottomsheet_material");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalsator.download.video.pinterest.image.downloader.bottomsheet_material.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _bottomsheet_native = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _dummyview = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
 /**
  * Set by init; the fragment methods cast context to FragmentActivity, so the main context must be
  * one.
  */
 public Activity activity;
 public Context context;
 /**
  * innerInitialize fills this field first, and init then overwrites it with the main BA that every
  * fragment receives.
  */
 public BA ba;

public String  _class_globals() throws Exception{
_bottomsheet_native = new anywheresoftware.b4j.object.JavaObject();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dummyview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
return "";
}
/**
 * Closes by tag only, so it also dismisses a panel page shown under the same tab id; it does
 * nothing when no fragment has that tag.
 */
public String  _closebottompage(String _tab_id) throws Exception{
_bottomsheet_native.RunMethod("close_bottom_dialog",new Object[]{(Object)(_tab_id)});
return "";
}
public String  _closepanelpage(String _tab_id) throws Exception{
_bottomsheet_native.RunMethod("close_panel_dialog",new Object[]{(Object)(_tab_id)});
return "";
}
/**
 * init runs through this wrapper after innerInitialize. It replaces ba with _main_ba, so fragment
 * events are raised on that BA, not on this class.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.object.JavaObject _main_ctx,anywheresoftware.b4j.object.JavaObject _main_ba) throws Exception{
innerInitialize(_ba);
// wraps this instance so the native methods below can be called through RunMethod
_bottomsheet_native = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_bottomsheet_native.RunMethod("init",new Object[]{(Object)(_main_ctx.getObject()),(Object)(_main_ba.getObject())});
return "";
}
/**
 * The wrapped view becomes the sheet's content, and tab_id becomes the fragment tag that
 * _closebottompage needs to close it.
 */
public String  _showbottompage(anywheresoftware.b4a.objects.B4XViewWrapper _bottom_sheet,String _tab_id) throws Exception{
_bottomsheet_native.RunMethod("open_bottom_dialog",new Object[]{(Object)(_bottom_sheet.getObject()),(Object)(_tab_id)});
return "";
}
public String  _showpanelpage(anywheresoftware.b4a.objects.B4XViewWrapper _layout,String _tab_id) throws Exception{
_bottomsheet_native.RunMethod("open_panel_dialog",new Object[]{(Object)(_layout.getObject()),(Object)(_tab_id)});
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}public void  init( Context ctx,BA ba1) {

	// The cast requires ctx to be an Activity; context keeps the same object for the fragment
	// manager lookups.
	activity = (Activity)ctx;
    this.context = ctx;
	ba = ba1;
	
}



/**
 * Bottom sheet whose content is the view handed in rather than an inflated layout; it keeps the
 * main BA to raise its events.
 */
public static final class BottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
	Context context;
	View view;
	BA ba;
	// Android recreates a shown fragment through this constructor after a rotation or a process
	// restore. The caller's view is gone then, so the restored page closes.
	public BottomSheetFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the caller's view there is nothing to show, so the sheet is dismissed; state
		// loss is allowed because this runs while the fragment is being restored.
		if (view == null) dismissAllowingStateLoss();
	}

	public BottomSheetFragment( Context c1,View v1,BA b1) 
	{
		this.context = c1;
		this.view = v1;
		this.ba = b1;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		// Android dismisses a dialog after cancelling it, so a cancel raises both
		// bottomsheet_cancel and this event, while a close by tag raises only this one.
		ba.raiseEventFromDifferentThread(this, null, 0, "bottomsheet_dimiss", false, new Object[0]);
		
		
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		ba.raiseEventFromDifferentThread(this, null, 0, "bottomsheet_cancel", false, new Object[0]);
		
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	
		// Returns the caller's view unchanged; it gets attached to the dialog, so it must not
		// already sit inside another parent.
		return this.view;
	}
	
	

}


	//执行动态添加界面到主界面
	public void open_bottom_dialog(View dialog,String tab_id)
	{
		// Each call creates a new fragment, so opening twice with one tab id shows two pages under
		// the same tag, and a close by that tag dismisses only one of them.
		BottomSheetFragment mymodal_dialog = new BottomSheetFragment(context,dialog,ba);
		// show commits a fragment transaction that runs later on the main thread, so the page does
		// not exist yet when this method returns.
		mymodal_dialog.show(((FragmentActivity)context).getSupportFragmentManager(), tab_id);
		

	}


/**
 * Plain dialog used for panel pages; it mirrors BottomSheetFragment except for the window sizing
 * in onStart and its event names.
 */
public static final class PanelViewFragment extends DialogFragment {
	Context context;
	View view;
	BA ba;
	// Android recreates a shown fragment through this constructor after a rotation or a process
	// restore. The caller's view is gone then, so the restored page closes.
	public PanelViewFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (view == null) dismissAllowingStateLoss();
	}

	public PanelViewFragment( Context c1,View v1,BA b1) 
	{
		this.context = c1;
		this.view = v1;
		this.ba = b1;
	}

	@Override
	public void onStart() {
	    super.onStart();
	    Dialog dialog = getDialog();
	    // getDialog is null when the fragment is not shown as a dialog, so the window is changed
	    // only when one exists.
	    if (dialog != null)
	    {
	        // Stretches the dialog window over the whole screen and clears its default background,
	        // so only the caller's layout is drawn.
	        int width = ViewGroup.LayoutParams.MATCH_PARENT;
	        int height = ViewGroup.LayoutParams.MATCH_PARENT;
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        dialog.getWindow().setLayout(width, height);
	    }
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		// As with the bottom sheet, a cancel raises panelview_cancel as well as this event.
		ba.raiseEventFromDifferentThread(this, null, 0, "panelview_dimiss", false, new Object[0]);
		
		
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		ba.raiseEventFromDifferentThread(this, null, 0, "panelview_cancel", false, new Object[0]);
		
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	
		return this.view;
	}
	
	

}


	//执行动态添加界面到主界面
	public void open_panel_dialog(View panel_view,String tab_id)
	{
		// The tab id is the only handle _closepanelpage has on this page later.
		PanelViewFragment mymodal_dialog = new PanelViewFragment(context,panel_view,ba);
		mymodal_dialog.show(((FragmentActivity)context).getSupportFragmentManager(), tab_id);
		

	}
	public void close_panel_dialog(String tab_id)
{
	// The cast assumes that any fragment stored under tab_id is a dialog fragment.
	Fragment dialogFragment = ((FragmentActivity)context).getSupportFragmentManager().findFragmentByTag(tab_id);
	
	// No fragment under that tag, for example one already closed, leaves nothing to do.
	if (dialogFragment != null)
	{
		((DialogFragment)dialogFragment).dismiss();
	}

}
public void close_bottom_dialog(String tab_id)
{
	Fragment dialogFragment = ((FragmentActivity)context).getSupportFragmentManager().findFragmentByTag(tab_id);
	
	if (dialogFragment != null)
	{
		((DialogFragment)dialogFragment).dismiss();
	}

}
}
