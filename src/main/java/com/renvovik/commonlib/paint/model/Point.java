/*
 * Mutable float x/y pair; DrawPenView records each touch position as one.
 */
package com.renvovik.commonlib.paint.model;

/**
 * 坐标点
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
