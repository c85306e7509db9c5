package com.renvovik.commonlib.paint.util;

import com.renvovik.commonlib.paint.model.StrokeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板状态：the pen of the open paint screen (colour, width, mode 1 pen / 3 eraser) and its
 * history. The undo list holds what is on the canvas in order, strokes (z-index 1) and clears
 * (z-index 4); the redo list what was undone. A new DrawPenView starts a new session (reset()).
 */
public class PaintState {
    private static final PaintState instance = new PaintState();

    public int penColor;
    public int penSize;
    public int drawMode;

    private final List<StrokeItem> undoList = new ArrayList<StrokeItem>();
    private final List<StrokeItem> redoList = new ArrayList<StrokeItem>();

    protected PaintState() {
        reset();
    }

    public static PaintState getInstance() {
        return instance;
    }

    /**
     * Red pen of the first width, pen mode, no history.
     */
    public void reset() {
        penColor = PenStyle.Colors.RED;
        penSize = PenStyle.Sizes.PEN_ONE;
        drawMode = 1;
        undoList.clear();
        redoList.clear();
    }

    public List<StrokeItem> getUndoList() {
        return undoList;
    }

    public List<StrokeItem> getRedoList() {
        return redoList;
    }

    /**
     * The strokes on the canvas: the undo list under the signature screen's name.
     */
    public List<StrokeItem> getStrokes() {
        return undoList;
    }

    public boolean isEmpty() {
        return undoList.isEmpty();
    }

    /**
     * The last thing done was a clear, so clearing again changes nothing.
     */
    public boolean isCleared() {
        return !undoList.isEmpty() && undoList.get(undoList.size() - 1).getZIndex() == 4;
    }
}
