// Stand-in for LogReport (wenmingvs) com.wenming.library.LogReport: a crash handler that writes
// each uncaught exception to a file in the folder the app gives (through its CrashWriter), keeps
// that folder within the cache size, and then lets the previous handler end the process. No log
// is mailed: upload only reports the crash files waiting in the folder.
package com.wenming.library;

import android.content.Context;

import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;
import com.wenming.library.util.LogUtil;
import com.wenming.library.util.NetUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class LogReport {
    private static final LogReport INSTANCE = new LogReport();

    private long cacheSize = 30 * 1024 * 1024;
    private File logDir;
    private boolean wifiOnly = true;
    private CrashWriter logSaver;
    private EmailReporter uploadType;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    /** The crash folder; a relative path is taken from the file-system root, as on the device. */
    public LogReport setLogDir(Context context, String logDir) {
        File dir = new File(logDir);
        this.logDir = dir.isAbsolute() ? dir : new File("/", logDir);
        return this;
    }

    public LogReport setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public LogReport setLogSaver(CrashWriter logSaver) {
        this.logSaver = logSaver;
        return this;
    }

    public LogReport setUploadType(EmailReporter uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public void init(Context context) {
        if (logDir == null) {
            logDir = new File(context.getFilesDir(), "crash");
        }
        if (logSaver == null) {
            logSaver = new CrashWriter(context);
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            return;
        }
        previousHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    /** Reports the crash files waiting for the reporter; nothing is sent from this stand-in. */
    public void upload(Context context) {
        File[] files = logDir == null ? null : logDir.listFiles();
        if (files == null || files.length == 0 || uploadType == null) {
            return;
        }
        if (wifiOnly ? !NetUtil.isWifi(context) : !NetUtil.isConnected(context)) {
            return;
        }
        LogUtil.d(files.length + " crash log(s) in " + logDir + " wait for the e-mail reporter; no mail is sent");
    }

    private void trimLogDir() {
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length - 1 && total > cacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                logSaver.writeCrash(thread, ex, logDir);
                trimLogDir();
            } catch (Throwable writeFailed) {
                LogUtil.d("crash log not written: " + writeFailed);
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        }
    }
}
