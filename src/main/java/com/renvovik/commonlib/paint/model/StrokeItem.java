/*
 * One stroke: its Path and Paint pair, its shape, its properties and its z index. copy builds a
 * new item from only the z index and the properties.
 */
package com.renvovik.commonlib.paint.model;

import com.renvovik.commonlib.paint.util.PaintCodec;

/**
     * 笔画数据定义
     */
    public class StrokeItem {
        private PathPaintInfo style;
        private ShapeData shape;
        private PaintProperties props;
        private int zIndex;

        /**
         * The source properties are passed, together with a fresh PaintProperties, to
         * PaintCodec.decode, and the result is cast back. Style and shape stay null in the copy.
         * Any exception is printed and the partly filled item is still returned, so a null source
         * gives an item with z index 0 and no properties.
         */
        public static StrokeItem copy(StrokeItem source) {
            StrokeItem dest = new StrokeItem();
            try {
                dest.setZIndex(source.getZIndex());
                PaintProperties props = new PaintProperties();
                dest.setProps((PaintProperties) PaintCodec.decode(source.getProps(), props));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dest;
        }

        public ShapeData getShape() {
            return shape;
        }

        public void setStyle(PathPaintInfo style) {
            this.style = style;
        }

        public void setShape(ShapeData shape) {
            this.shape = shape;
        }

        public void setProps(PaintProperties props) {
            this.props = props;
        }

        public void setZIndex(int zIndex) {
            this.zIndex = zIndex;
        }

        public int getZIndex() {
            return zIndex;
        }


        public PathPaintInfo getStyle() {
            return style;
        }

        public PaintProperties getProps() {
            return props;
        }
    }
