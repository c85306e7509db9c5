/*
 * Lets the user pick local images and returns their absolute paths as the activity result.
 * initMenu recursively scans the public DCIM and Pictures folders for .jpg, .jpeg and .png files,
 * sorts them by modification time, wraps each path in an ImageSelectState and shows them in a
 * grid. Every selection change enables or disables the confirm button, and the button returns the
 * selected paths under EXTRA_RESULT with RESULT_OK and closes the screen. Callers start it with
 * start and read the reply with getSelectedImages.
 */
package com.cyrevio.ambulatory.gallay;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.SelectorFailImageAdapter;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.gallery.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择本地图片: the pictures in the device's camera and picture folders, newest first. Up to 8 can
 * be ticked (SelectorFailImageAdapter); confirming hands their absolute paths back to the caller
 * (read with getSelectedImages). Started through ImagePicker.
 */
public class ImageSelectorActivity extends BaseLibTitleActivity {
    /**
     * The key under which the confirm button writes the paths and from which getSelectedImages
     * reads them.
     */
    private static final String EXTRA_RESULT = "select_result";

    private SelectorFailImageAdapter adapter;
    private Button bt;

    /**
     * Option 0 (the one the app uses) is the plain multi-select.
     */
    public static void start(Activity activity, int requestCode, int option) {
        // The given requestCode comes back in the calling activity's onActivityResult. The intent
        // carries no extras.
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
    }

    public static List<String> getSelectedImages(Intent data) {
        // A null intent gives an empty list. Otherwise the extra is returned as it is, and it is
        // null when the key is absent.
        return data == null ? new ArrayList<String>() : data.getStringArrayListExtra(EXTRA_RESULT);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_image_selector;
    }

    @Override
    public String getTitleText() {
        return getString(AppResources.StringRes.choose_picture);
    }

    @Override
    public void initMenu() {
        List<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        // b is compared before a, so the order is descending. For example, a file modified at time
        // 2000 comes before one modified at 1000.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<ImageSelectState> items = new ArrayList<>();
        for (File f : files) {
            ImageSelectState state = new ImageSelectState();
            state.setValue(f.getAbsolutePath());
            items.add(state);
        }

        bt = (Button) findViewById(AppResources.IdRes.bt);
        RecyclerView recyclerView = (RecyclerView) findViewById(AppResources.IdRes.crv);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 10, false, 8, 8));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SelectorFailImageAdapter(AppResources.LayoutRes.item_img, items, this, new SelectorFailImageAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged() {
                // The button state is recomputed on every change, so it is enabled exactly while
                // at least one image is selected.
                bt.setEnabled(adapter.getSelectedPaths().size() > 0);
            }
        });
        recyclerView.setAdapter(adapter);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result holds only the selected paths, in the list the adapter returns.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, adapter.getSelectedPaths()));
                finish();
            }
        });
    }

    private static void collectImages(File dir, List<File> out) {
        // A missing folder, or one whose listing fails (listFiles returns null), adds nothing
        // instead of throwing.
        File[] files = dir == null ? null : dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            // The name is lowercased so that ".JPG" or ".Png" also match. Subfolders are searched
            // whatever their name.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collectImages(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(f);
            }
        }
    }
}
