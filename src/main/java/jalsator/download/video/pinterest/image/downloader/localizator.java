/*
 * Loads localized UI strings for one language from the SQLite table data (columns lang, key,
 * value) into an in-memory map, then applies them to single strings, lists, numbered placeholder
 * templates and whole view trees. _initialize must run first. It opens the database, copying it
 * out of the assets folder if needed, and detects the device language, falling back to "en" when
 * the table has no rows for it. It then fills the map through _loadstrings. _forcelocale switches
 * the language and reloads the map. Every lookup funnels through _localize, so its lowercasing and
 * fall-back-to-key behaviour apply everywhere.
 */
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the method table is loaded by the first instance and reused by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance; a second initialize call only re-runs
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.download.video.pinterest.image.downloader.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalsator.download.video.pinterest.image.downloader.localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Language code whose rows are currently loaded in _strings, for example "en".
 */
public String _locale = "";
/**
 * Maps lowercase keys to translated values for _locale only.
 */
public anywheresoftware.b4a.objects.collections.Map _strings = null;
public jalsator.download.video.pinterest.image.downloader.main _main = null;
public jalsator.download.video.pinterest.image.downloader.common_utils _common_utils = null;
public jalsator.download.video.pinterest.image.downloader.starter _starter = null;
public jalsator.download.video.pinterest.image.downloader.frm_geturlpinterest _frm_geturlpinterest = null;
public jalsator.download.video.pinterest.image.downloader.pin_vieweroffline _pin_vieweroffline = null;
public jalsator.download.video.pinterest.image.downloader.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _findlocale() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// language code of java.util.Locale.getDefault()
return BA.ObjectToString(((anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(__c.Null))))).RunMethod("getLanguage",(Object[])(__c.Null)));
}
public String  _forcelocale(String _l) throws Exception{
_locale = _l;
_loadstrings();
return "";
}
public String  _getlanguage() throws Exception{
return _locale;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _path,String _dbname) throws Exception{
String _tmpfile = "";
innerInitialize(_ba);
// a database in the assets can't be opened directly, so it is copied to the internal folder first
if ((_path).equals(__c.File.getDirAssets())) { 
_tmpfile = __c.File.getDirInternal();
__c.File.Copy(_path,_dbname,__c.File.getDirInternal(),_dbname);
_path = _tmpfile;
 };
// False means the database file must already exist at _path; it is not created.
_sql.Initialize(_path,_dbname,__c.False);
_strings.Initialize();
_locale = _findlocale();
// The count comes back as a string, so it is compared with "0". Example: a device language of "de"
// with no rows gives "0", and _locale becomes "en". Whether "en" itself has rows is not checked.
if ((_sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",new String[]{_locale})).equals(BA.NumberToString(0))) { 
__c.LogImpl("815400982",("Locale not found: "+__c.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'."),0);
_locale = "en";
 };
__c.LogImpl("815400985",("Device locale: "+__c.SmartStringFormatter("",(Object)(_locale))+""),0);
_loadstrings();
return "";
}
public String  _loadstrings() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
// Cleared first so that, after _forcelocale, keys missing from the new language don't keep values
// from the old one.
_strings.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",new String[]{_locale}));
while (_rs.NextRow()) {
// Column 0 is the key and column 1 the value; a key repeated for the same language keeps the last
// row read.
_strings.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
__c.LogImpl("815532039","Found "+__c.SmartStringFormatter("",(Object)(_strings.getSize()))+" strings.",0);
return "";
}
public String  _localize(String _key) throws Exception{
// The key is lowercased before lookup, so stored keys must be lowercase to match; "Save" and
// "save" hit the same entry. A key with no entry is returned as given.
return BA.ObjectToString(_strings.GetDefault((Object)(_key.toLowerCase()),(Object)(_key)));
}
public String  _localizelayout(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
anywheresoftware.b4a.BA.IterableList _views;
int _index;
int _count;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
_views = _pnl.GetAllViewsRecursive();
_index = 0;
_count = _views.getSize();
// Walks a list of all descendant views taken up front, not just direct children.
while (_index < _count) {
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_views.Get(_index)));
_index++;
// texts and hints of two characters or fewer are left unchanged
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject()));
if (_lbl.getText().length()>2) { 
// The current text itself is the lookup key, so layouts must hold key strings; text with no entry
// stays as it is.
_lbl.setText(BA.ObjectToCharSequence(_localize(_lbl.getText())));};
 };
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_v.getObject()));
if (_et.getHint().length()>2) { 
_et.setHint(_localize(_et.getHint()));};
 };
 }
;
return "";
}
public anywheresoftware.b4a.objects.collections.List  _localizelist(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
anywheresoftware.b4a.objects.collections.List _res = null;
int _i = 0;
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
{
final int step = 1;
// An empty list gives a limit of -1, so the loop never runs and an empty list is returned.
final int limit = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_res.Add((Object)(_localize(BA.ObjectToString(_l.Get(_i)))));
 }
};
return _res;
}
public String  _localizeparams(String _key,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _text = "";
int _i = 0;
_text = _localize(_key);
// placeholders are numbered from {1}
{
final int step = 1;
final int limit = (int) (_params.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Example: the key resolves to "Saved {1} of {2}" with params ["3","5"], giving "Saved 3 of 5".
// Each occurrence of a placeholder is replaced; placeholders beyond the parameter count stay in
// the text.
_text = _text.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_params.Get(_i)));
 }
};
return _text;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
// Records the sender and declines dispatch here, so no sub is handled by this override.
return BA.SubDelegator.SubNotFound;
}
}
