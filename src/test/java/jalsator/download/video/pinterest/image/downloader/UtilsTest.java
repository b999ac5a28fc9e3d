/*
 * Tests the text helpers: link checks and parsing in common_utils, the styled how-to text, link
 * detection in module_detectpinteresturl and the localizator database. Most helpers are static and
 * take a null first argument. The localized ones need starter's processBA and starter._loc, so
 * those tests begin with Host.startStarter. Tests that change the default Locale restore it in a
 * finally block, because it is shared by every test in the JVM.
 */
package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static List list(Object... items) {
        List l = new List();
        l.Initialize();
        for (Object o : items) l.Add(o);
        return l;
    }

    @Test
    public void commonUtilsTextRules() throws Exception {
        Host.newProcess();
        // Matching ignores case and looks anywhere in the text; pin.it as a domain is accepted,
        // but a path such as pin.com/it is not.
        assertTrue(common_utils._check_pinlinkisvalid(null, "see HTTPS://PIN.IT/x"));
        assertTrue(common_utils._check_pinlinkisvalid(null, "a.com/?u=www.Pinterest.fr"));
        assertFalse(common_utils._check_pinlinkisvalid(null, "https://pin.com/it"));
        assertEquals("http://x.com/1", common_utils._extract_duplicateurl(null, "http://abhttp://x.com/1http://y.com/2"));
        assertEquals("http://ab", common_utils._extract_duplicateurl(null, "http://ab"));
        // Strips the directory and only the last extension, so the inner dot in clip.v1 remains.
        assertEquals("clip.v1", common_utils._getbasename(null, "dir/sub/clip.v1.mp4"));
        assertEquals("gz", common_utils._getfileext(null, "a.tar.gz"));
        // With no dot, the whole name is returned as the extension; _getfilename likewise returns
        // a string with no slash unchanged.
        assertEquals("noext", common_utils._getfileext(null, "noext"));
        assertEquals("b.jpg", common_utils._getfilename(null, "https://x.com/a/b.jpg"));
        assertEquals("plain", common_utils._getfilename(null, "plain"));
        // Each of the nine characters \ / : * ? " < > | becomes an underscore.
        assertEquals("a_b_c_d_e_f_g_h_i_j.mp4", common_utils._refix_filename(null, "a\\b/c:d*e?f\"g<h>i|j.mp4"));
        java.util.List<Object> l = common_utils._getlistlinkfromstring(null,
                "x:http://a.com/1http://b.com/2 pin.it/z (www.pinterest.com/pin/9\nFTP://f.org/a").getObject();
        // Run-together URLs are split apart, and an ftp-style link is kept whatever its case; only
        // three links come back from this text.
        assertEquals(3, l.size());
        assertEquals("http://a.com/1", l.get(0));
        assertTrue(((String) l.get(1)).endsWith("www.pinterest.com/pin/9"));
        assertTrue(((String) l.get(2)).endsWith("FTP://f.org/a"));
        // Brackets and line breaks around links are not kept in any result.
        assertFalse(l.toString().contains("(") || l.toString().contains("\n"));
    }

    @Test
    public void howToTextIsLocalizedAndStyled() throws Exception {
        Host.startStarter();
        SpannableStringBuilder s = common_utils._travecstexthelp(null).getObject();
        String[] lines = s.toString().split("\n");
        assertEquals(5, lines.length);
        // Every one of the five lines begins with its number, a period and a space.
        for (int i = 0; i < 5; i++) assertTrue(lines[i].startsWith((i + 1) + ". "));
        assertEquals("1. Open Pinterest app and view any video/photos you need download.", lines[0]);
        assertEquals("3. Select \"Share Link\" from list to copy link.", lines[2]);
        assertEquals("5. Click \"Download\" and enjoy it!!", lines[4]);
        AbsoluteSizeSpan size = s.getSpans(0, 1, AbsoluteSizeSpan.class)[0];
        assertEquals(14, size.getSize());
        // One size span of 14 runs from the first character to the end, so the whole text shares
        // one size.
        assertEquals(s.length(), s.getSpanEnd(size));
        assertEquals(0xFFFFFFFF, s.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        ShadowLegacyTypeface t = Shadow.extract(s.getSpans(0, 1, TypefaceSpan.class)[0].getTypeface());
        assertEquals("lato_regular.ttf", t.getFontDescription().getFamilyName());
        AlignmentSpan[] a = s.getSpans(0, s.length(), AlignmentSpan.class);
        // One alignment span per line, all left-aligned.
        assertEquals(5, a.length);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, a[0].getAlignment());
        // Forcing a locale changes later results of _travecstexthelp, so the text is looked up on
        // every call.
        starter._loc._forcelocale("de");
        String de = common_utils._travecstexthelp(null).getObject().toString();
        assertTrue(de.startsWith("1. Öffne die Pinterest-App"));
        assertTrue(de.contains("um den Link zu kopieren.\n4. "));
    }

    @Test
    public void detectorFindsUrlsDropsAndroidAndCommas() throws Exception {
        Host.startStarter();
        module_detectpinteresturl d = new module_detectpinteresturl();
        d._initialize(starter.processBA);
        assertEquals(Arrays.asList("https://pin.it/abc", "http://www.pinterest.com/pin/12/"), d._getlistlinkfromstring(
                "see https://pin.it/abc and https://android.example.com/x or www.pinterest.com/pin/1,2/").getObject());
    }

    @Test
    public void localizatorTakesDeviceLanguageOrEnglish() throws Exception {
        Host.startStarter();
        String in = File.getDirInternal();
        // With the database deleted, initializing must copy it again from the assets folder, which
        // the Exists check confirms.
        File.Delete(in, "localstrings.db");
        Locale def = Locale.getDefault();
        try {
            Locale.setDefault(Locale.JAPANESE);
            localizator l = new localizator();
            l._initialize(starter.processBA, File.getDirAssets(), "localstrings.db");
            assertTrue(File.Exists(in, "localstrings.db"));
            assertEquals("ja", l._getlanguage());
            assertEquals("キャンセル", l._localize("Cancel"));
            // An unsupported language falls back to English.
            Locale.setDefault(new Locale("zz"));
            l = new localizator();
            l._initialize(starter.processBA, File.getDirAssets(), "localstrings.db");
            assertEquals("en", l._getlanguage());
            // Keys are matched without regard to case: CANCEL finds the Cancel entry.
            assertEquals("Cancel", l._localize("CANCEL"));
            File.Copy(in, "localstrings.db", in, "mine.db");
            File.Delete(in, "localstrings.db");
            l = new localizator();
            // The database can come from any folder and file name, here a copy in the internal
            // directory.
            l._initialize(starter.processBA, in, "mine.db");
            // _forcelocale runs before _localize because of left-to-right evaluation, so the
            // lookup is already German.
            assertEquals("Abbrechen", l._forcelocale("de") + l._localize("CANCEL"));
        } finally {
            Locale.setDefault(def);
        }
    }

    @Test
    public void localizatorLookupsListsParamsAndLayout() throws Exception {
        Host.startStarter();
        localizator l = starter._loc;
        l._forcelocale("de");
        assertEquals("de", l._getlanguage());
        assertEquals("Abbrechen", l._localize("CANCEL"));
        // An unknown key comes back unchanged.
        assertEquals("No Such Key", l._localize("No Such Key"));
        // Each item is translated on its own; case is ignored ("delete") and unknown items are
        // kept as they are.
        assertEquals(Arrays.asList("Teilen", "Löschen", "xyz"), l._localizelist(list("Share", "delete", "xyz")).getObject());
        // Placeholders are numbered from 1: {1} takes the first list item (3) and {2} the second
        // ("5"), giving "5 of 3".
        assertEquals("5 of 3", l._localizeparams("{2} of {1}", list(3, "5")));
        Context c = RuntimeEnvironment.getApplication();
        FrameLayout f = new FrameLayout(c);
        TextView t = new TextView(c);
        t.setText("Download");
        EditText e = new EditText(c);
        e.setText("ok");
        e.setHint("Cancel");
        f.addView(t);
        f.addView(e);
        PanelWrapper p = new PanelWrapper();
        p.setObject(f);
        // Walks the panel's children: a TextView's text is translated, but for an EditText only
        // the hint is translated and the typed text is left alone.
        l._localizelayout(p);
        assertEquals("Herunterladen", t.getText().toString());
        assertEquals("Abbrechen", e.getHint().toString());
        assertEquals("ok", e.getText().toString());
    }
}
