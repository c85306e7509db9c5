/*
 * Writes a 2 MB file into the external cache and seeds an album holding a 3 MB picture before
 * signing in. It then opens the mine tab and checks the user's card, the disk use, the version and
 * the cache size. Last, it clears the cache through the confirm dialog.
 */
package com.cyrevio.ambulatory.fragment;

import android.app.Activity;
import android.os.Environment;

import com.cyrevio.ambulatory.R;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.AlbumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The mine tab: the user's card, the cloud disk's use, the version, the cache and clearing it.
 */
public class MineTabTest extends AppTest {

    @Test
    public void showsTheUserAndTheDiskAndClearsTheCache() throws IOException {
        // The external cache dir is used only while storage reports mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(app.getExternalCacheDir(), "image_manager_disk_cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2 << 20 = 2,097,152 bytes, shown as 2.00MB.
            out.write(new byte[2 << 20]);
        }
        // The 3 << 20 byte picture is counted as 3.00MB of the cloud disk's use.
        Activity main = SignIn.staff(server, u -> AlbumRoutes.addPicture(server, AlbumRoutes.addAlbum(server, u, "复查"), new byte[3 << 20]));

        main.findViewById(R.id.tab_rb_my).performClick();
        waitFor(() -> text(main, R.id.tv_name).equals("王医生") && !text(main, R.id.tv_yun_right).isEmpty());
        assertEquals("城东眼科医院", text(main, R.id.tv_company));
        assertEquals("容量(3.00MB/1.00GB)", text(main, R.id.tv_yun_right));
        assertEquals("1.5", text(main, R.id.tv_version));
        assertEquals("2.00MB", text(main, R.id.tv_clear_right));

        main.findViewById(R.id.rl_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // Confirming deletes the cache file, and the size is shown as 0KB.
        assertEquals("0KB", text(main, R.id.tv_clear_right));
        assertFalse(cached.exists());
    }
}
