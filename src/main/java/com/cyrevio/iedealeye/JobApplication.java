/*
 * Sets up app-wide services when the process starts: deploy preferences, the Glide tag id,
 * logging, the database, crash log capture with email upload, device-size UI scaling and ARouter.
 * It also holds a picture list that other code sets and reads, and it supplies a new UserSession
 * as the network config. initModules does the reverse of setup: it clears user data, releases the
 * HTTP client and exits tracked pages.
 */
package com.cyrevio.iedealeye;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.ViewTarget;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.cyrevio.StaffApplication;
import com.cyrevio.ambulatory.DeployPrefs;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.database.DatabaseManager;
import com.veltevik.net.UserSession;
import com.veltevik.net.api.HttpClientManager;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

import java.util.ArrayList;

public class JobApplication extends StaffApplication {

    private static final String TAG = "JobApplication";
    private Context baseContext;
    private ArrayList<UserClassPictureBean.PictureList> pictureList;
    private UserSession staffHelper = null;

    private void initAutoLayout() {
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().useDeviceSize();
    }

    private void initPlaceholder() {

    }

    private void initHooks() {

    }

    private void initCrashHandler() {
        // 31457280 bytes is 30 × 1024 × 1024, a 30 MiB log cache. The log folder is named after
        // the app label. setWifiOnly(true) limits uploads to Wi-Fi. The email reporter is
        // installed right after init.
        com.wenming.library.LogReport
                .getInstance()
                .setCacheSize(31457280L)
                .setLogDir(getApplicationContext(),
                        "sdcard/" + getString(getApplicationInfo().labelRes) + "/"
                ).setWifiOnly(true)
                .setLogSaver(new CrashWriter(getApplicationContext()))
                .init(getApplicationContext());
        initEmailReponter();
    }

    private void initEmailReponter() {
        // Crash logs are sent as email over SMTP. Port 465 is the standard port for SMTP with
        // implicit TLS.
        EmailReporter reporter = new EmailReporter(this);
        reporter.setReceiver("crash-reports@mail.example");
        reporter.setSender("crash-sender@mail.example");
        reporter.setSendPassword("PASSWORD_PLACEHOLDER");
        reporter.setSMTPHost("smtp.163.com");
        reporter.setPort("465");
        com.wenming.library.LogReport.getInstance().setUploadType(reporter);
    }

    private void initLogger() {
        // Log output omits thread info, shows two stack frames, skips the first seven frames and
        // is tagged with the app name.
        PrettyFormatStrategy logConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(2)
                .methodOffset(7)
                .tag(getString(R.string.app_name))
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(logConfig));
    }

    private void initOptional() {

    }

    @Override
    public UserSession createNetworkConfig() {
        return new UserSession();
    }

    public void setPictureList(ArrayList<UserClassPictureBean.PictureList> list) {
        pictureList = list;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.baseContext = base;
    }
    /**
     * Clears stored user preferences, releases the shared HTTP client, then exits every page
     * PageManager tracks.
     */
    public void initModules() {
        UserPrefs.getInstance().clear(this);
        HttpClientManager.getInstance().release();
        PageManager.exitApp();
    }

    public ArrayList<UserClassPictureBean.PictureList> getPictureList() {
        return pictureList;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Glide keeps its request under this keyed tag, which leaves a view's plain setTag slot
        // free for uses like ViewCache. It must be set before any Glide load.
        ViewTarget.setTagId(R.id.tag_glide);

        DeployPrefs.getInstance().init(getApplicationContext());

        initOptional();

        initPlaceholder();

        // 初始化打印日志
        initLogger();

        initHooks();

        DatabaseManager.getInstance().initContext(this);

        // 初始化异常崩溃捕获
        initCrashHandler();

        //适配UI
        initAutoLayout();

        // ARouter needs logging and debug mode switched on before init for them to take effect.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }
}
