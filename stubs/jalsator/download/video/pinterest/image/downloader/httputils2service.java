// Stand-in for B4A's HttpUtils2 library service: runs a job's GET off the main thread with
// java.net, saves the body to the temp folder under the job's task id and completes the job on
// the main thread.
package jalsator.download.video.pinterest.image.downloader;

import anywheresoftware.b4a.BA;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class httputils2service {
public static String _tempfolder = "";
private static int _taskcounter = 0;
public static void  _submitjob(final httpjob _job) throws Exception{
_tempfolder = BA.applicationContext.getCacheDir().toString();
final int _taskid = ++_taskcounter;
new Thread(new Runnable() {
public void run() {
boolean ok = false;
String error = "";
try {
URL u = new URL(_job._link);
// characters a URL can't hold (spaces, <, >) are percent-encoded
u = new URL(new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef()).toASCIIString());
HttpURLConnection c = (HttpURLConnection) u.openConnection();
c.setConnectTimeout(30000);
c.setReadTimeout(30000);
if (c.getResponseCode() / 100 == 2) {
java.io.OutputStream out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder, BA.NumberToString(_taskid), false).getObject();
anywheresoftware.b4a.keywords.Common.File.Copy2(c.getInputStream(), out);
out.close();
ok = true;
} else {
error = c.getResponseCode() + " " + c.getResponseMessage();
}
c.disconnect();
} catch (Exception e) {
error = e.toString();
}
final boolean success = ok;
final String message = error;
BA.handler.post(new Runnable() {
public void run() {
_job._success = success;
_job._errormessage = message;
try {
_job._complete(_taskid);
} catch (Exception e) {
throw BA.rethrow(e);
}
}
});
}
}).start();
}
}
