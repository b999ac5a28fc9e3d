package jalsator.download.video.pinterest.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startShowsSplashThenHomePage() throws Exception {
        Host.startMain();
        assertTrue(starter._loc._getlanguage().length() > 0);
        assertEquals("Download", main.mostCurrent._btn_download._gettext());
        assertEquals(0, main.mostCurrent._nav._getcurrenttab());
    }
}
