package com.cyrevio.ambulatory.persion;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.ShadowFileImageDecoder;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the profile: a new name from the field editor, a new avatar from the camera,
 * cropped and uploaded to the storage target the server names; both end up on the server. A
 * refused upload is told, and the next try is saved.
 */
@Config(shadows = ShadowFileImageDecoder.class)
public class PersonInfoTest extends AppTest {

    @Test
    public void newNameAndCameraAvatarAreSaved() throws IOException {
        Activity main = SignIn.staff(server);
        main.findViewById(R.id.tab_rb_my).performClick();
        Activity info = SignIn.open(main, R.id.rl_info);
        waitFor(() -> text(info, R.id.tv_name).equals("王医生"));

        info.findViewById(R.id.rl_name).performClick();
        IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(EditItemActivity.class, edit.intent).setup().get();
        type(editor, R.id.et_name, "李明");
        editor.findViewById(R.id.tv_title_right).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> "李明".equals(Store.str(server.account(SignIn.PHONE), "name")));
        waitFor(() -> text(main, R.id.tv_name).equals("李明")); // the mine tab reloads the user (308)

        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        server.failUploads = 1;
        cameraAvatar(info);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Store.str(server.account(SignIn.PHONE), "avatar"));
        cameraAvatar(info);

        waitFor(() -> !Store.str(server.account(SignIn.PHONE), "avatar").isEmpty());
        String avatar = Store.str(server.account(SignIn.PHONE), "avatar");
        assertTrue(avatar.startsWith(server.baseUrl() + "oss/"));
        assertNotNull(server.file(avatar.substring((server.baseUrl() + "oss/").length())));
        assertEquals("李明", Store.str(server.account(SignIn.PHONE), "name"));
    }

    /** A new avatar taken with the camera; the camera app's part: the photo is written where the app asked for it. */
    private void cameraAvatar(Activity info) throws IOException {
        info.findViewById(R.id.rl_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_image_phone).performClick();
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture(out);
        }
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(info);
    }

    /** The crop app's part: it reads the picture it is given and writes the square cut as a PNG. */
    static void crop(Activity from) throws IOException {
        IntentForResult crop = shadowOf(from).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        from.getContentResolver().openInputStream(crop.intent.getData()).close(); // the picture is readable
        try (OutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture(out);
        }
        shadowOf(from).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    static void picture(OutputStream out) {
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
}
