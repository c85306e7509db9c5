package com.cyrevio.iedealeye;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start command (not one of the tests: run by name). Starts the replacement server,
 * runs the app from LaunchActivity as a first start (the guide, its start button) and writes what
 * the screen it reaches shows to start-screen.txt, with a screenshot start-screen.png where
 * Robolectric draws natively (Linux x86-64, macOS), in the build folder.
 */
@RunWith(StartApp.Runner.class)
public class StartApp extends AppTest {

    /** Robolectric's native graphics where its runtime has a library for this machine. */
    public static class Runner extends RobolectricTestRunner {
        static final boolean DRAWS = Runner.class.getClassLoader().getResource("native/"
                + (System.getProperty("os.name").toLowerCase().contains("mac") ? "mac/" : "linux/")
                + (System.getProperty("os.arch").matches("amd64|x86_64") ? "x86_64" : "aarch64")
                + "/librobolectric-nativeruntime." + (System.getProperty("os.name").toLowerCase().contains("mac") ? "dylib" : "so")) != null;

        static {
            if (DRAWS) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws IOException {
        Activity screen = SignIn.landing();
        File dir = new File(System.getProperty("buildDir", "target"));
        StringBuilder shown = new StringBuilder(screen.getClass().getName()).append('\n');
        texts(screen.getWindow().getDecorView(), shown);
        Files.write(new File(dir, "start-screen.txt").toPath(), shown.toString().getBytes(StandardCharsets.UTF_8));
        if (Runner.DRAWS) {
            View root = screen.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (OutputStream out = new FileOutputStream(new File(dir, "start-screen.png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The texts of the shown views, one a line, in layout order. */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
