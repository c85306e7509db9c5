/*
 * Drawing board that holds a title and its LayerGroup list. The list is exposed as groups and
 * stays null until setGroups is called.
 */
package com.renvovik.commonlib.paint.model;

import java.util.List;

/**
 * 画板对象
 */
public class PaintDocument {
    private String title;
    private List<LayerGroup> layers;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public List<LayerGroup> getGroups() {
        return layers;
    }

    public void setGroups(List<LayerGroup> layerGroups) {
        this.layers = layerGroups;
    }
}
