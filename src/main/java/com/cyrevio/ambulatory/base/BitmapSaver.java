/*
 * Downloads an image through GlideImageLoader and writes it as a JPEG into an eye_image folder
 * under the public Pictures directory, then asks the media scanner to index it. run() implements
 * Runnable and ends in its finally block by calling exactly one SaveCallback method. Success
 * requires both a loaded bitmap and a saved file that exists afterwards.
 */
package com.cyrevio.ambulatory.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.renvovik.commonlib.util.base.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver implements Runnable {

    private Context context;
    private File savedFile;
    private String url;
    private SaveCallback callback;

    public BitmapSaver(Context context, String url, SaveCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    public void saveBitmap(Context context, Bitmap bitmap) {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File tempDir = new File(appDir, "eye_image");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // Names the file after the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        savedFile = new File(tempDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedFile);
            // Quality 100 is the JPEG maximum. Write errors are only logged, so the scan broadcast
            // below still runs for a file that may be partial or absent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Let the media scanner pick up the new picture
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedFile.getPath()))));
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = GlideImageLoader.loadBitmap(context, url);
            if(bitmap != null){
                saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Checking bitmap first short-circuits before savedFile is read, since savedFile stays
            // null when no bitmap was loaded.
            if (bitmap != null && savedFile.exists()) {
                callback.onSuccess(bitmap);
            } else {
                callback.onError();
            }
        }
    }
}
