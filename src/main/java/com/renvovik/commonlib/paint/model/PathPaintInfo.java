/*
 * Pairs an android.graphics.Path with the Paint used to draw it. Both are stored as passed in and
 * stay null until set.
 */
package com.renvovik.commonlib.paint.model;

import android.graphics.Paint;
import android.graphics.Path;

/**
     * 封装路径及其画笔对象
     */
public class PathPaintInfo {
    private Path path;
    private Paint paint;


    public Path getPath() {
        return path;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }
}
