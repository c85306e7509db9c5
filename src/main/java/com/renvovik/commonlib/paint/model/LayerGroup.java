/*
 * Layer group that holds an index and two lists of StrokeItem, children and overlays. Each list is
 * created empty on first read, and the same instance is returned afterwards. Callers therefore add
 * to the lists in place and never get null back.
 */
package com.renvovik.commonlib.paint.model;

import java.util.ArrayList;
import java.util.List;

/**
     * 图层组
     */
    public class LayerGroup {
        private int index;
        private List<StrokeItem> children;
        private List<StrokeItem> overlays;

        /**
         * 图层索引
         */
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * 获取图层子节点集合，为空时创建空列表
         */
        public List<StrokeItem> getChildren() {
            if (children == null) {
                children = new ArrayList<StrokeItem>();
            }
            return children;
        }

        /**
         * 获取图层叠加项，为空时创建空列表
         */
        public List<StrokeItem> getOverlays() {
            if (overlays == null) {
                overlays = new ArrayList<StrokeItem>();
            }
            return overlays;
        }
    }
