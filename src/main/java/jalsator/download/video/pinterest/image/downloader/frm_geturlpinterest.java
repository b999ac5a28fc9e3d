/*
 * Gives callers the activity class through getObject, as the other activity modules do.
 */
package jalsator.download.video.pinterest.image.downloader;

/**
 * Activity module with no layout and no subs of its own.
 */
public class frm_geturlpinterest extends androidx.appcompat.app.AppCompatActivity{
    public static Class<?> getObject() {
		return frm_geturlpinterest.class;
	}
}
