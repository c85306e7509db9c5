package com.renvovik.commonlib.paint.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.renvovik.commonlib.event.ExitEvent;
import com.renvovik.commonlib.paint.model.PaintProperties;
import com.renvovik.commonlib.paint.model.PathPaintInfo;
import com.renvovik.commonlib.paint.model.Point;
import com.renvovik.commonlib.paint.model.ShapeData;
import com.renvovik.commonlib.paint.model.StrokeItem;
import com.renvovik.commonlib.paint.util.PaintState;
import com.renvovik.commonlib.util.bus.EventBus;

import java.util.List;

/**
 * 画板控件：finger strokes over a picture (the image this view shows: a local bitmap or one loaded
 * from a url). The pen is read from PaintState (colour, width in dp, mode 1 pen / 3 eraser). Each
 * finished stroke goes onto PaintState's undo list (z-index 1), empties the redo list, and an
 * ExitEvent on the app bus tells the screen that a stroke was drawn. The canvas shows the picture
 * and the strokes after the last clear (z-index 4) on the undo list; the eraser clears the pixels
 * of this view only, so the background behind it shows through.
 */
public class DrawPenView extends ImageView {

    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;
    private Paint pathPaint;
    private ShapeData shape;
    private String imgPath;
    private String url;

    public DrawPenView(Context context) {
        this(context, null);
    }

    public DrawPenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawPenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A new view is a new drawing: no history from an earlier screen, the default pen.
        PaintState.getInstance().reset();
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        setPenColor();
        setPenSize();
    }

    public void setPenColor() {
        penPaint.setColor(PaintState.getInstance().penColor);
    }

    public void setPenSize() {
        penPaint.setStrokeWidth(PaintState.getInstance().penSize * getResources().getDisplayMetrics().density);
    }

    /**
     * The next strokes erase (PaintState's drawMode 3) until a pen is picked again.
     */
    public void changeEraser() {
        PaintState.getInstance().drawMode = 3;
    }

    /**
     * The screen has moved the last item between the undo and redo lists; show the result.
     */
    public void undo() {
        invalidate();
    }

    public void redo() {
        invalidate();
    }

    /**
     * A bitmap becomes the picture. Null (a clear) keeps the picture for an undo of the clear:
     * it is not drawn while a clear is on the canvas.
     */
    public void setOldBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        invalidate();
    }

    public void showPoints() {
        invalidate();
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Releases the picture when the screen closes.
     */
    public void clearImage() {
        setImageDrawable(null);
    }

    /**
     * Something was drawn or cleared since the view opened (and not all undone).
     */
    public boolean isChanged() {
        return !PaintState.getInstance().isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path = new Path();
                path.moveTo(x, y);
                pathPaint = new Paint(penPaint);
                if (PaintState.getInstance().drawMode == 3) {
                    pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    pathPaint.setStrokeWidth(pathPaint.getStrokeWidth() * 4);
                }
                shape = new ShapeData();
                shape.setStartPoint(new Point(x, y));
                shape.getPoints().add(shape.getStartPoint());
                break;
            case MotionEvent.ACTION_MOVE:
                if (path == null) {
                    return true;
                }
                path.lineTo(x, y);
                shape.getPoints().add(new Point(x, y));
                break;
            case MotionEvent.ACTION_UP:
                if (path == null) {
                    return true;
                }
                path.lineTo(x, y);
                shape.setEndPoint(new Point(x, y));
                shape.getPoints().add(shape.getEndPoint());
                endStroke();
                break;
            case MotionEvent.ACTION_CANCEL:
                path = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void endStroke() {
        StrokeItem item = new StrokeItem();
        item.setZIndex(1);
        PathPaintInfo style = new PathPaintInfo();
        style.setPath(path);
        style.setPaint(pathPaint);
        item.setStyle(style);
        item.setShape(shape);
        PaintProperties props = new PaintProperties();
        props.setColor(pathPaint.getColor());
        props.setStrokeWidth(pathPaint.getStrokeWidth());
        props.setTimestamp(System.currentTimeMillis());
        item.setProps(props);
        PaintState.getInstance().getUndoList().add(item);
        PaintState.getInstance().getRedoList().clear();
        path = null;
        EventBus.getInstance().post(new ExitEvent());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<StrokeItem> items = PaintState.getInstance().getUndoList();
        int from = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getZIndex() == 4) {
                from = i + 1;
            }
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        if (from == 0) {
            super.onDraw(canvas);
        }
        for (int i = from; i < items.size(); i++) {
            PathPaintInfo style = items.get(i).getStyle();
            if (items.get(i).getZIndex() == 1 && style != null) {
                canvas.drawPath(style.getPath(), style.getPaint());
            }
        }
        if (path != null) {
            canvas.drawPath(path, pathPaint);
        }
        canvas.restoreToCount(layer);
    }
}
