/*
 * Static text helpers for links and file names. _getlistlinkfromstring finds urls in free text
 * with a regex and passes each one through _extract_duplicateurl, which keeps the first "http"
 * piece when several urls are glued together. The file-name helpers cut a path at its last '/' or
 * '.', and _getbasename builds on _getfilename. _refix_filename swaps characters that are not
 * allowed in file names for '_'. _travecstexthelp builds a styled, localized five-step help text.
 */
package jalsator.download.video.pinterest.image.downloader;

import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

public class common_utils {
    /**
     * Shared instance that _travecstexthelp reads to reach _starter's _loc localizer.
     */
    private static common_utils mostCurrent = new common_utils();
    public Common __c = null;
    /**
     * A code module has no instance object, so this always throws.
     */
    public static Object getObject()
    {
        throw new RuntimeException("Code module does not support this method.");
    }
    public main _main = null;
    public starter _starter = null;
    public frm_geturlpinterest _frm_geturlpinterest = null;
    public pin_vieweroffline _pin_vieweroffline = null;
    public httputils2service _httputils2service = null;
    public static boolean  _check_pinlinkisvalid(BA ba,String _input) throws Exception{
 return ((_input).toLowerCase()).contains("pin.it/") || ((_input).toLowerCase()).contains("pinterest.");
    }
    // Returns the first "http..." part of a string holding several glued urls, or the input itself.
    public static String  _extract_duplicateurl(BA ba,String _extractstr) throws Exception{
try {
            String _httparr[] = null;
            String _fnstr = "";
            _httparr = new String[0];
            Arrays.fill(_httparr, "");
            _httparr = Common.Regex.Split("http",_extractstr);
            Common.LogImpl("81835012",BA.NumberToString(_httparr.length),0);
            {
                int group5 = _httparr.length-1;
                int index5 = 0;

                for (; index5 <= group5;index5++) {
                    if ((_httparr[index5]).length()>5) {
                        _fnstr = "http"+_httparr[index5];
                        return _fnstr;
                    };
                }
            }

            // When no piece is longer than five characters, the input comes back unchanged, as it
            // also does after any exception caught below.
            return _extractstr;
        } catch (Exception e8) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e8);return _extractstr;
        }
    }
    public static String  _getbasename(BA ba,String _filename) throws Exception{
 String _name = _getfilename(ba,_filename);
 // Keeps everything before the last dot of the file name. A name with no dot makes lastIndexOf
 // return -1, and substring then throws.
 return _name.substring((int) (0),_name.lastIndexOf("."));
    }
    public static String  _getfileext(BA ba,String _fn) throws Exception{
 // Keeps the text after the last dot, so "v.1.mp4" gives "mp4". With no dot the start index
 // becomes 0 and the whole string is returned.
 return _fn.substring((int) (_fn.lastIndexOf(".")+1));
    }
    public static String  _getfilename(BA ba,String _path) throws Exception{
 // Keeps the text after the last '/', so "/sdcard/x/pic.jpg" gives "pic.jpg". With no slash the
 // whole path is returned.
 return _path.substring((int) (_path.lastIndexOf("/")+1));
    }
    public static List  _getlistlinkfromstring(BA ba,String _text) throws Exception{
List _listlinks = null;
Regex.MatcherWrapper _n = null;
_listlinks = new List();
_listlinks.Initialize();
_n = new Regex.MatcherWrapper();
// links starting with http(s)://, ftp(s):// or www.
_n = Common.Regex.Matcher2("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\*$~@!:/{;']*)",(int) (Common.Bit.Or(Common.Regex.CASE_INSENSITIVE,Common.Regex.MULTILINE)),_text);
while (_n.Find()) {
_listlinks.Add((Object)(_extract_duplicateurl(ba,_text.substring(_n.GetStart((int) (1)),_n.GetEnd((int) (0))))));
 }
return _listlinks;
    }
    public static String  _process_globals() throws Exception{
return "";
    }
    public static String  _refix_filename(BA ba,String _fn) throws Exception{
JavaObject _lm = null;
_lm = new JavaObject();
// wraps the java.util.regex.Matcher so replaceAll can be called on it
_lm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_lm, Common.Regex.Matcher("[\\\\\\\\/:*?\\\"<>|]",_fn).getObject());
// Each backslash, '/', ':', '*', '?', '"', '<', '>' and '|' becomes '_', so "a/b:c?.mp4" gives
// "a_b_c_.mp4".
_fn = BA.ObjectToString(_lm.RunMethod("replaceAll",new Object[]{(Object)("_")}));
return _fn;
    }
    public static CSBuilder  _travecstexthelp(BA ba) throws Exception{
B4XViewWrapper.XUI _xui = null;
CSBuilder _csb = null;
_xui = new B4XViewWrapper.XUI();
_csb = new CSBuilder();
// Opens spans for size 14, the asset typeface and white text; they stay open over all five lines
// until PopAll.
_csb.Initialize().Size((int) (14)).Typeface(Common.Typeface.LoadFromAssets("lato_regular.ttf")).Color(Common.Colors.White);
// Each step is localized first, then set to normal alignment and ended with a newline.
_csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("1. Open Pinterest app and view any video/photos you need download."))).Append(BA.ObjectToCharSequence("\n"));
_csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("2. Click \"Share\" button on right-bottom corner."))).Append(BA.ObjectToCharSequence("\n"));
_csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("3. Select \"Share Link\" from list to copy link")+".")).Append(BA.ObjectToCharSequence("\n"));
_csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("4. Open \"Download Video for Pinterest\" and click \"Check Link\""))).Append(BA.ObjectToCharSequence("\n"));
_csb.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("5. Click \"Download\" and enjoy it!!"))).Append(BA.ObjectToCharSequence("\n"));
// Closes every span still open, so the returned builder can be shown as it is.
_csb.PopAll();
return _csb;
    }
}
