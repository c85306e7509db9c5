/*
 * Pairs a display name with a local File; both are plain fields and stay null until set.
 */
package com.renvovik.commonlib.paint.model;

import java.io.File;

/**
 * 绘画本地文件
 */
public class PaintFile {
    private String name;
    private File file;

    public String getName() {
        return name;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }
}
