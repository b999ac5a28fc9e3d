/*
 * Shows native dialogs (sweet-alert, progress, item-list and Material alert dialogs) for B4A code
 * and reports button presses back as events. _initialize must run first: it sets up the class and
 * wraps this object in _dialog_native. Through init_dialog_material it then stores the activity as
 * context and swaps ba for the process BA passed in. Each underscore method calls the matching
 * native method by name through RunMethod, and that native method builds and shows a dialog on
 * context. Clicks raise events on the stored BA, named from a caller-given prefix plus
 * "_dialog_click" or "_ok_click", or the fixed "language_change_item". Only the plain progress
 * dialog is kept, in dialogloading, so that it can be closed later.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zhl.cbdialog.CBDialogBuilder;
import com.zhl.cbdialog.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialog_material extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, filled once per class by the first instance and handed to every later BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this instance's BA only when none exists yet, then triggers class_globals so that
     * _dialog_native starts as an empty wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.dialog_material");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
              
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialog_material.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Set by init_dialog_material. context holds the same object and every dialog is built on it, so
 * no dialog can open before _initialize.
 */
public Activity activity;
/**
 * Starts as the class's own BA and is then replaced by the process BA in init_dialog_material;
 * every click event is raised through it.
 */
public BA ba;
public Context context;
/**
 * Only show_normal_dialog_progress assigns this, and close_normal_dialog_progress dismisses
 * whatever it holds.
 */
public Dialog dialogloading;
     public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _dialog_native = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_dialog_native = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _close_normal_dialog_progress() throws Exception{
try {
// Any exception from the native call, such as when no progress dialog has been shown yet, is
// stored with setLastException and not thrown.
_dialog_native.RunMethod("close_normal_dialog_progress",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }catch (Exception e){
			ba.setLastException(e);}
return "";
}
public String  _initialize(BA _ba,anywheresoftware.b4j.object.JavaObject _activity,anywheresoftware.b4j.object.JavaObject _processba) throws Exception{
innerInitialize(_ba);
// wraps this instance so its native methods can be called through RunMethod
_dialog_native = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// Passes the raw activity and process BA so the native side keeps them. From here on, ba points to
// the process BA, not the one innerInitialize made.
_dialog_native.RunMethod("init_dialog_material",new Object[]{_activity.getObject(),_processba.getObject()});
return "";
}
public String  _messagedialogshow() throws Exception{
_dialog_native.RunMethod("MessageDialogShow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _open_delete_dialog(String _title,String _message,String _texttitle1,String _texttitle2,String _pageid) throws Exception{
// _pageid becomes the event-name prefix, so clicks arrive as <pageid>_dialog_click. _texttitle1
// and _texttitle2 label the positive and neutral buttons.
_dialog_native.RunMethod("open_delete_dialog",new Object[]{(Object)(_title),(Object)(_message),(Object)(_texttitle1),(Object)(_texttitle2),(Object)(_pageid)});
return "";
}
public String  _open_install_dialog(String _title,String _message,String _texttitle1,String _texttitle2,String _texttitle3) throws Exception{
// Here _texttitle3 is the event-name prefix, and _texttitle1 and _texttitle2 are the positive and
// neutral labels.
_dialog_native.RunMethod("open_install_dialog",new Object[]{(Object)(_title),(Object)(_message),(Object)(_texttitle1),(Object)(_texttitle2),(Object)(_texttitle3)});
return "";
}
public String  _open_notice_dialog(String _title,String _message,String _texttitle1,String _pageid) throws Exception{
// _pageid is the prefix of the click event and _texttitle1 is the only button label.
_dialog_native.RunMethod("open_notice_dialog",new Object[]{(Object)(_title),(Object)(_message),(Object)(_texttitle1),(Object)(_pageid)});
return "";
}
public String  _open_permission_dialog(String _title,String _message,String _texttitle1,String _texttitle2,String _texttitle3) throws Exception{
// As in _open_install_dialog, _texttitle3 is the event-name prefix.
_dialog_native.RunMethod("open_permission_dialog",new Object[]{(Object)(_title),(Object)(_message),(Object)(_texttitle1),(Object)(_texttitle2),(Object)(_texttitle3)});
return "";
}
public String  _open_singleormulti_dialog(String _title,String _message,String _texttitle1,String _texttitle2,String _texttitle3,String _pageid) throws Exception{
// The positive, neutral and negative labels come from _texttitle1 to _texttitle3 in that order,
// and _pageid is the event-name prefix.
_dialog_native.RunMethod("open_singleormulti_dialog",new Object[]{(Object)(_title),(Object)(_message),(Object)(_texttitle1),(Object)(_texttitle2),(Object)(_texttitle3),(Object)(_pageid)});
return "";
}
public String  _open_standad_dialog() throws Exception{
_dialog_native.RunMethod("open_standad_dialog",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _selectitems(int _selectdefaultitem) throws Exception{
// Index of the item shown as selected when the language list opens.
_dialog_native.RunMethod("selectitems",new Object[]{(Object)(_selectdefaultitem)});
return "";
}
public String  _show_normal_dialog_progress(String _text) throws Exception{
_dialog_native.RunMethod("show_normal_dialog_progress",new Object[]{(Object)(_text)});
return "";
}
public String  _show_normal_dialog_progress_avloading() throws Exception{
_dialog_native.RunMethod("show_normal_dialog_progress_avloading",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _sweetalert_dialog_error(String _title) throws Exception{
_dialog_native.RunMethod("sweetAlert_dialog_error",new Object[]{(Object)(_title)});
return "";
}
public String  _sweetalert_dialog_error_withevents(String _title,String _eventname) throws Exception{
_dialog_native.RunMethod("sweetAlert_dialog_error_withevent",new Object[]{(Object)(_title),(Object)(_eventname)});
return "";
}
public String  _sweetalert_dialog_success(String _title) throws Exception{
_dialog_native.RunMethod("sweetAlert_dialog_success",new Object[]{(Object)(_title)});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// Only records the sender and reports the sub as not found, which leaves BA to look the sub up
	// itself.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}

public void init_dialog_material(Context ctx, BA processBa) {
	// Called through RunMethod from _initialize. ctx must be an Activity, or the cast throws
	// ClassCastException.
	activity = (Activity) ctx;
	context = ctx;
	ba = processBa;
}

public void sweetAlert_dialog_error(String title) {
	new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE, 0.7F).setTitleText(title).show();
}

public void sweetAlert_dialog_error_withevent(String title, final String eventname) {
	new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE, 0.7F).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		@Override
		public void onClick(SweetAlertDialog sweetDialog) {
			// Confirm first closes the dialog with its animation, then raises <eventname>_ok_click
			// with no arguments through the process BA.
			sweetDialog.dismissWithAnimation();
			ba.raiseEventFromDifferentThread(context, null, 0, eventname + "_ok_click", false, new Object[0]);
		}
	}).setTitleText(title).show();
}

public void sweetAlert_dialog_success(String title) {
	new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE, 0.8F).setTitleText(title).show();
}

public void show_normal_dialog_progress_avloading() {
	// This dialog is not stored, so close_normal_dialog_progress cannot dismiss it. It shows a
	// cancel button and ignores outside touches.
	new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS_AVLOADING)
			.setTouchOutSideCancelable(false)
			.showCancelButton(true)
			.setMessage("\u6b63\u5728\u52a0\u8f7d\u8bf7\u7a0d\u540e...")
			.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
			.setOnProgressOutTimeListener(1, new CBDialogBuilder.onProgressOutTimeListener() {
				// The timeout callback is empty, so reaching the timeout changes nothing here.
				@Override
				public void onProgressOutTime(Dialog dialog, TextView messageView) {
				}
			})
			.create().show();
}

public void show_normal_dialog_progress(String text) {
	// Each call replaces dialogloading, so only the latest progress dialog can be closed by
	// close_normal_dialog_progress. This dialog has no cancel button and no timeout limit.
	dialogloading = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, 0.5F)
			.showCancelButton(false)
			.setMessage(text)
			.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
			.setOnProgressOutTimeListener(1, new CBDialogBuilder.onProgressOutTimeListener() {
				@Override
				public void onProgressOutTime(Dialog dialog, TextView messageView) {
				}
			})
			.setProgressTimeOutLimit(false)
			.create();
	dialogloading.show();
}

public void close_normal_dialog_progress() {
	// While dialogloading is still null this call fails; the _close_normal_dialog_progress wrapper
	// records the exception.
	dialogloading.dismiss();
}

public void MessageDialogShow() {
	// Uses a fixed title and message and sets no listeners, so neither button raises an event.
	new CBDialogBuilder(context)
			.setTouchOutSideCancelable(true)
			.showCancelButton(true)
			.setTitle("C\u1ed9ng h\u00f2a x\u00e3 h\u1ed9i ch\u1ee7 ngh\u0129a Vi\u1ec7t Nam\n \u0110\u1ed9c l\u1eadp t\u1ef1 do h\u1ea1nh ph\u00fac")
			.setMessage("this is a normal CBDialog")
			.setConfirmButtonText("OK")
			.setTitleIcon(R.drawable.ic_access_videos)
			.setCancelButtonText("Cancel")
			.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
			.create().show();
}

public void selectitems(int selectDefaultItem) {
	// Lists ten fixed labels. A tap closes the dialog and raises language_change_item with the
	// position and its label, for example 0 and "English (Default)". The sender is the listener
	// object.
	new CBDialogBuilder(context)
			.setTitleIcon(R.drawable.ic_access_videos)
			.setTitle("Change language UI")
			.setItems(new String[] {"English (Default)", "\u65e5\u672c", "\ud55c\uad6d\uc5b4", "Portugu\u00eas",
					"Indonesia", "Ti\u1ebfng Vi\u1ec7t", "Deutsch", "Fran\u00e7ais", "\u010de\u0161tina", "Dansk"},
					new CBDialogBuilder.onDialogItemClickListener() {
						@Override
						public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter parent, Context itemContext,
								CBDialogBuilder cbDialog, Dialog dialog, int position) {
							dialog.dismiss();
							ba.raiseEventFromDifferentThread(this, null, 0, "language_change_item", false,
									new Object[] {position, parent.getItem(position)});
						}
					}, selectDefaultItem)
			.create().show();
}

public void open_standad_dialog() {
	// Uses fixed texts. The neutral and negative buttons have no listener and only close the
	// dialog, and the positive one only writes to the log.
	new MaterialAlertDialogBuilder(context)
			.setTitle("Title here")
			.setMessage("Content here")
			.setIcon(R.drawable.home)
			.setNeutralButton("cancelhere", null)
			.setNegativeButton("declinehere", null)
			.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					BA.Log("posi click!");
				}
			})
			.show();
}

// button results: neutral = 0, positive = 1, negative = 2
public void open_singleormulti_dialog(String title, String message, String positiveText, String neutralText, String negativeText, final String eventname) {
	// The dialog is not cancelable, so it closes only through a button, and every button raises
	// <eventname>_dialog_click with its code.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_access_photos)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {0});
				}
			})
			.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {2});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {1});
				}
			})
			.show();
}

public void open_permission_dialog(String title, String message, String positiveText, String neutralText, final String eventname) {
	// Has only the neutral and positive buttons, so the event carries 0 or 1; back presses and
	// outside touches cannot close it.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_folder_vector)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {0});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {1});
				}
			})
			.show();
}

public void open_notice_dialog(String title, String message, String positiveText, final String eventname) {
	// Has a single positive button, so <eventname>_dialog_click always carries 1.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_folder_vector)
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {1});
				}
			})
			.show();
}

public void open_delete_dialog(String title, String message, String positiveText, String neutralText, final String eventname) {
	// Same two-button shape as the permission dialog, with a delete icon; only codes 0 and 1 can
	// arrive.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_delete)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {0});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {1});
				}
			})
			.show();
}

public void open_install_dialog(String title, String message, String positiveText, String neutralText, final String eventname) {
	// Same two-button shape with its own icon; the codes are 0 for neutral and 1 for positive.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_google)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {0});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click", false, new Object[] {1});
				}
			})
			.show();
}
}
