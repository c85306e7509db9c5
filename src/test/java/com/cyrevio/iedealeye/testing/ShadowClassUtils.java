package com.cyrevio.iedealeye.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter.init: on a device ARouter reads the APK's dex files for the route
 * tables; under Robolectric there is no APK, so this lists the classes under the package on the
 * class path instead (arouter-api's own tables and those the annotation processor generates).
 * Registered for every test in robolectric.properties.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        String path = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URLConnection connection = roots.nextElement().openConnection();
            if (connection instanceof JarURLConnection) {
                connection.setUseCaches(false);
                try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        addClass(classNames, entries.nextElement().getName(), path);
                    }
                }
            } else {
                try {
                    File dir = new File(connection.getURL().toURI());
                    addDirectory(classNames, dir, path);
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            }
        }
        return classNames;
    }

    private static void addDirectory(Set<String> classNames, File dir, String path) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                addDirectory(classNames, file, path + "/" + file.getName());
            } else {
                addClass(classNames, path + "/" + file.getName(), path);
            }
        }
    }

    private static void addClass(Set<String> classNames, String entry, String path) {
        if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
            classNames.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
