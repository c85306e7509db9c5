package com.cyrevio.iedealeye;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.e.b.n;
import com.d.a.j;
import com.d.a.l;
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

/**
 * Application entry point. onCreate runs the setup steps in a fixed order.
 */
public class JobApplication extends StaffApplication {

    private static final String TAG = "JobApplication";
    private Context baseContext;
    private ArrayList<UserClassPictureBean.PictureList> pictureList;
    private UserSession staffHelper = null;

    private void initAutoLayout() {
        com.zhy.autolayout.b.a_2.c().b();
    }

    private void initPlaceholder() {

    }

    private void initHooks() {

    }

    private void initCrashHandler() {
        // Crash output goes to a folder on sdcard named after the app label. The numeric argument
        // 31457280 equals 30 × 1024 × 1024.
        com.wenming.library.b_2
                .a()
                .a(31457280L)
                .a(getApplicationContext(),
                        "sdcard/" + getString(getApplicationInfo().labelRes) + "/"
                ).a(true)
                .a(new CrashWriter(getApplicationContext()))
                .a(getApplicationContext());
        // The email reporter is attached to the same crash handler instance right after that
        // handler is configured.
        initEmailReponter();
    }

    private void initEmailReponter() {
        EmailReporter reporter = new EmailReporter(this);
        reporter.a("crash-reports@mail.example");
        reporter.b("crash-sender@mail.example");
        reporter.c("PASSWORD_PLACEHOLDER");
        reporter.d("smtp.163.com");
        reporter.e("465");
        com.wenming.library.b_2.a().a(reporter);
    }

    private void initLogger() {
        l logConfig = l.a()
                .a(false)
                .a(2)
                .b(7)
                .a(getString(R.string.app_name))
                .a();
        j.a(new com.d.a.a_2(logConfig));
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
        // Android calls this before onCreate, so the base context is already stored when setup
        // runs.
        this.baseContext = base;
    }
    /**
     * Clears stored user preferences, releases the shared HTTP client, then exits every tracked
     * page.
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

        n.a(R.id.tag_glide);

        // Deployment preferences are initialised ahead of the logger, database and crash handler.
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

        // ARouter logging and debug mode take effect only if enabled before ARouter.init.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }
}
