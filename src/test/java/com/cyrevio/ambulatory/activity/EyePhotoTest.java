package com.cyrevio.ambulatory.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.SimpleFragmentAdapter;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/**
 * An eye photo uploaded with its category (ImgUploadActivity, started with its path extra),
 * then counted by category and listed by date where the two lists are hosted (SimpleFragmentAdapter).
 */
public class EyePhotoTest extends AppTest {

    @Test
    public void aSlitLampPhotoUploadedIsCountedAndListedByDate() throws Exception {
        SignIn.staff(server);
        File photo = new File(app.getCacheDir(), "eye.jpg");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent intent = new Intent(app, ImgUploadActivity.class).putStringArrayListExtra("path", new ArrayList<>(Collections.singletonList(photo.getPath())));
        ImgUploadActivity upload = Robolectric.buildActivity(ImgUploadActivity.class, intent).setup().get();
        upload.findViewById(AppResources.IdRes.ok_wheel).performClick(); // the wheel's first: 裂隙灯
        waitFor(upload::isFinishing);
        assertEquals("2", Store.str(server.store.all("materials").get(0), "classify"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(AppResources.IdRes.view_pager);
        host.setContentView(pager);
        pager.setAdapter(new SimpleFragmentAdapter(host.getSupportFragmentManager()));
        waitFor(() -> "1".equals(text(host, AppResources.IdRes.tv_slitlamp_num)) && "1".equals(text(host, AppResources.IdRes.tv_all_num)));
        RecyclerView dates = ((CustomRecyclerView) host.findViewById(AppResources.IdRes.crv)).getRecyclerView();
        waitFor(() -> dates.getAdapter().getItemCount() == 1);
    }
}
