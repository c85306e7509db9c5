/*
 * Plain holder for a stroke's color, size, text style and state values, with one getter and one
 * setter per field and no checks or conversion. A new instance starts from Java defaults: zeros,
 * false and null text. StrokeItem.copy fills a fresh instance through PaintCodec.
 */
package com.renvovik.commonlib.paint.model;

/**
     * 属性定义
     */
    public class PaintProperties {
        private int color;
        private float strokeWidth;
        /**
         * alpha is an int kept next to color; nothing here links the two or limits the range of
         * either.
         */
        private int alpha;
        private String text;
        /**
         * Only setTimestamp sets this field; it stays 0 otherwise.
         */
        private long timestamp;
        private boolean bold;
        private boolean italic;
        private boolean underline;
        /**
         * locked is only a stored flag; no method here checks it before a setter runs.
         */
        private boolean locked;
        /**
         * rotation is stored as given, with no normalization to a range.
         */
        private float rotation;

        public long getTimestamp() {
            return timestamp;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setItalic(boolean italic) {
            this.italic = italic;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public float getRotation() {
            return rotation;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }

        public String getText() {
            return text;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public boolean isBold() {
            return bold;
        }

        public boolean isItalic() {
            return italic;
        }

        public boolean isUnderline() {
            return underline;
        }

        public int getColor() {
            return color;
        }

        public int getAlpha() {
            return alpha;
        }

        public boolean isLocked() {
            return locked;
        }
    }
