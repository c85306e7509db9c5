/*
 * Describes a stroke's geometry and display state. The two point lists are created empty on first
 * read, so their getters never return null. The single points and the scalar fields start as null,
 * false or 0, so a new shape is hidden and has opacity 0 until they are set.
 */
package com.renvovik.commonlib.paint.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔画形状描述
 */
public class ShapeData {


    private Point startPoint;
    private Point endPoint;
    private List<Point> controlPoints;
    private List<Point> points;
    private Point pivot;
    private boolean visible;
    private float opacity;
    private int sortOrder;


    public Point getPivot() {
        return pivot;
    }

    public void setPivot(Point pivot) {
        this.pivot = pivot;
    }


    /**
     * Replaces the list reference. Passing null makes the next getPoints call create a fresh empty
     * list, and the same holds for the control points.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }


    /**
     * 为空时创建空列表
     */
    public List<Point> getControlPoints() {
        if (controlPoints == null) {
            controlPoints = new ArrayList<Point>();
        }
        return controlPoints;
    }

    public void setControlPoints(List<Point> controlPoints) {
        this.controlPoints = controlPoints;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setSortOrder(int order) {
        // sortOrder is an int stored as given; this class does not sort anything by it.
        this.sortOrder = order;
    }


    public void setStartPoint(Point point) {
        this.startPoint = point;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public float getOpacity() {
        return opacity;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point point) {
        this.endPoint = point;
    }

    /**
     * 为空时创建空列表
     */
    public List<Point> getPoints() {
        if (points == null) {
            points = new ArrayList<Point>();
        }
        return points;
    }

    public boolean isVisible() {
        return visible;
    }

    public Point getStartPoint() {
        return startPoint;
    }
}
