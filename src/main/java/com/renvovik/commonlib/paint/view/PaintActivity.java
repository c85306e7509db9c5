/*
 * Runs a drawing screen where the user marks up a square canvas, then saves it as a PNG and
 * uploads it. Pen size, color and eraser choices are stored in the shared PaintState singleton and
 * then applied to DrawPenView. Undo and redo move StrokeItem entries between PaintState's undo and
 * redo lists. ExitEvent notifications from the EventBus mark the drawing as changed. Saving has
 * three steps: it writes the canvas container to a file, sends the file's metadata to ApiClient to
 * get a FileBean, and then posts the file as a multipart form to the URL in that FileBean. When
 * the upload succeeds, the screen posts ImagePickedEvent and ResetEvent and then finishes.
 */
package com.renvovik.commonlib.paint.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.event.ExitEvent;
import com.renvovik.commonlib.event.ImagePickedEvent;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.paint.model.StrokeItem;
import com.renvovik.commonlib.paint.util.ExitDialogHelper;
import com.renvovik.commonlib.paint.util.PaintFileHelper;
import com.renvovik.commonlib.paint.util.PaintState;
import com.renvovik.commonlib.paint.util.PenStyle;
import com.renvovik.commonlib.paint.view.base.BaseActivity;
import com.renvovik.commonlib.paint.view.widget.DrawPenView;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.ScreenUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.renvovik.commonlib.util.bus.EventBus;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.FileBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class PaintActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView backButton;
    private TextView saveButton;
    /**
     * Comes from the "back_type" extra and defaults to 1. In bindViews it picks the background
     * drawable: 2 and 3 choose a drawable by whether type is "OD", 4 has a fixed drawable, and any
     * other value keeps background_paint.
     */
    private int backType;
    /**
     * The "type" extra. It is shown as the title, is compared with "OD" to choose backgrounds and
     * the odos value, and is passed on in ImagePickedEvent.
     */
    private String type;
    private DrawPenView drawPenView;
    private RelativeLayout canvasContainer;
    private ImageView backgroundImage;

    private ImageView undoImage;
    private ImageView redoImage;
    private ImageView clearButtonImage;

    private ImageView eraserImage;
    private ImageView panOneImage;
    private ImageView panTwoImage;
    private ImageView panThreeImage;

    private ImageView colorOneImage;
    private ImageView colorTwoImage;
    private ImageView colorThreeImage;
    private ImageView colorFourImage;

    private String treatmentId;
    private String patientId;
    private String imageUrl;
    private String imagePath;
    private String fromSource;

    /**
     * Set to true by each ExitEvent and by each clear that is recorded. Nothing resets it, so
     * undoing back to an empty list still triggers the exit dialog on back.
     */
    private boolean hasChanges = false;

    /**
     * The selected color slot, from 1 to 4 (red, green, blue, black). It tints the brush icons and
     * is turned into a PenStyle color by getPenStyle. Its default of 1 matches the initial red
     * selection.
     */
    private int penColorIndex = 1;
    /**
     * The highlighted brush slot: 1 to 3 for the pen sizes, and 0 while the eraser is selected,
     * which leaves every brush icon unselected.
     */
    private int panIndex = 1;

    /**
     * Held so that onDestroy can unsubscribe. Without that, ExitEvents would keep reaching the
     * views of a destroyed activity.
     */
    private Subscription exitSubscription;

    /**
     * Chooses the brush icon for a slot from the slot number, whether it is selected, and the
     * current penColorIndex. For example, slot 2 that is not selected with penColorIndex 3 gives
     * blue_brush_2_normal. A color index outside 1 to 4, or a slot outside 1 to 3, falls back to
     * black_brush_1_selected.
     */
    private Drawable getBrushDrawable(int brushIndex, boolean isSelected) {
        Drawable brushDrawable;

        if (brushIndex == 1) {
            if (isSelected) {
                switch (penColorIndex) {
                    case 1:
                        brushDrawable = getResources().getDrawable(R.drawable.red_brush_1_selected);
                        break;
                    case 2:
                        brushDrawable = getResources().getDrawable(R.drawable.green_brush_1_selected);
                        break;
                    case 3:
                        brushDrawable = getResources().getDrawable(R.drawable.blue_brush_1_selected);
                        break;
                    case 4:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                    default:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                }
            } else {
                switch (penColorIndex) {
                    case 1:
                        brushDrawable = getResources().getDrawable(R.drawable.red_brush_1_normal);
                        break;
                    case 2:
                        brushDrawable = getResources().getDrawable(R.drawable.green_brush_1_normal);
                        break;
                    case 3:
                        brushDrawable = getResources().getDrawable(R.drawable.blue_brush_1_normal);
                        break;
                    case 4:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_normal);
                        break;
                    default:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                }
            }
        } else if (brushIndex == 2) {
            if (isSelected) {
                switch (penColorIndex) {
                    case 1:
                        brushDrawable = getResources().getDrawable(R.drawable.red_brush_2_selected);
                        break;
                    case 2:
                        brushDrawable = getResources().getDrawable(R.drawable.green_brush_2_selected);
                        break;
                    case 3:
                        brushDrawable = getResources().getDrawable(R.drawable.blue_brush_2_selected);
                        break;
                    case 4:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_2_selected);
                        break;
                    default:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                }
            } else {
                switch (penColorIndex) {
                    case 1:
                        brushDrawable = getResources().getDrawable(R.drawable.red_brush_2_normal);
                        break;
                    case 2:
                        brushDrawable = getResources().getDrawable(R.drawable.green_brush_2_normal);
                        break;
                    case 3:
                        brushDrawable = getResources().getDrawable(R.drawable.blue_brush_2_normal);
                        break;
                    case 4:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_2_normal);
                        break;
                    default:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                }
            }
        } else if (brushIndex == 3) {
            if (isSelected) {
                switch (penColorIndex) {
                    case 1:
                        brushDrawable = getResources().getDrawable(R.drawable.red_brush_3_selected);
                        break;
                    case 2:
                        brushDrawable = getResources().getDrawable(R.drawable.green_brush_3_selected);
                        break;
                    case 3:
                        brushDrawable = getResources().getDrawable(R.drawable.blue_brush_3_selected);
                        break;
                    case 4:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_3_selected);
                        break;
                    default:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                }
            } else {
                switch (penColorIndex) {
                    case 1:
                        brushDrawable = getResources().getDrawable(R.drawable.red_brush_3_normal);
                        break;
                    case 2:
                        brushDrawable = getResources().getDrawable(R.drawable.green_brush_3_normal);
                        break;
                    case 3:
                        brushDrawable = getResources().getDrawable(R.drawable.blue_brush_3_normal);
                        break;
                    case 4:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_3_normal);
                        break;
                    default:
                        brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
                        break;
                }
            }
        } else {
            brushDrawable = getResources().getDrawable(R.drawable.black_brush_1_selected);
        }
        return brushDrawable;
    }

    /**
     * The argument is a PenStyle color value and not a slot number. It is written to PaintState
     * first because DrawPenView.setPenColor takes no argument and reads the shared state.
     */
    private void setPenColor(int penColorIndex) {
        PaintState.getInstance().penColor = penColorIndex;
        drawPenView.setPenColor();
    }

    /**
     * Makes the view a square as wide as the screen, so the canvas keeps the same shape on every
     * device. The view must already have layout params, or the assignment throws.
     */
    private void makeSquare(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutParams.width = ScreenUtils.getScreenWidth(this);
        view.setLayoutParams(layoutParams);
    }

    /**
     * The form fields come from the FileBean returned by the server, and the file part is sent
     * with type image/png.
     */
    private void uploadFile(final FileBean fileBean, final File file) {
        // Runs after ApiClient returns upload credentials. The FileBean supplies the target URL
        // and the form fields, and the file is the PNG that saveImage just wrote.
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", fileBean.getKey())
                .addFormDataPart("policy", fileBean.getPolicy())
                .addFormDataPart("Signature", fileBean.getSignature())
                .addFormDataPart("OSSAccessKeyId", fileBean.getOSS_access_key_id())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder().url(fileBean.getUrl()).post(requestBody).tag(this).build();
        // The derived client has a read timeout of 3000 ms. enqueue runs the request off the main
        // thread and calls back on an OkHttp worker thread.
        Call call = okHttpClient.newBuilder().readTimeout(3000L, TimeUnit.MILLISECONDS).build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                // A failed upload only dismisses the loading dialog. It shows no message and keeps
                // the screen open so the user can save again.
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dismiss();
                // The body is closed without being read. isSuccessful checks only the status code,
                // which is still available after the close.
                response.close();
                if (response.isSuccessful()) {
                    // Passes the local file path and the server's file id back to whoever listens,
                    // along with type and fromSource. ResetEvent is then posted and the screen
                    // closes. All of this happens only for a 2xx response.
                    EventBus.getInstance().post(new ImagePickedEvent(type, file.getPath(), fileBean.getFile_id(), fromSource));
                    EventBus.getInstance().post(new ResetEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Writes the new size and re-derives the color from penColorIndex, then pushes both to
     * DrawPenView. This way a pen tapped after the eraser draws in the last chosen color again.
     */
    private void setPenWidth(int penWidth) {
        PaintState.getInstance().penSize = penWidth;
        PaintState.getInstance().penColor = getPenStyle(penColorIndex);
        drawPenView.setPenColor();
        drawPenView.setPenSize();
    }

    /**
     * Maps a color slot to a PenStyle color: 1 red, 2 green, 3 blue, 4 black. Any other value
     * gives red.
     */
    private int getPenStyle(int penColor) {
        switch (penColor) {
            case 1:
                return PenStyle.Colors.RED;
            case 2:
                return PenStyle.Colors.GREEN;
            case 3:
                return PenStyle.Colors.BLUE;
            case 4:
                return PenStyle.Colors.BLACK;
            default:
                return PenStyle.Colors.RED;
        }
    }

    private void subscribeToEvents() {
        // Each ExitEvent sets hasChanges and refreshes the undo and redo icons, so they become
        // active after a stroke adds to the undo list.
        exitSubscription = EventBus.getInstance()
                .observe(ExitEvent.class)
                .subscribe(new Subscriber<ExitEvent>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExitEvent exitEvent) {
                        // DrawPenView posts this after each stroke: the drawing has changed.
                        hasChanges = true;
                        refreshUndoRedoIcons();
                    }
                });
    }

    /**
     * Moves the newest undo entry to the end of the redo list. DrawPenView is told to undo only
     * when that entry's zIndex is 1 or 4. Entries with other zIndex values change lists without a
     * redraw call. For example, with an undo list of [a(z=1), b(z=4)], one call moves b to the
     * redo list and calls drawPenView.undo(). An empty list returns at once.
     */
    private void undo() {
        int undoSize = PaintState.getInstance().getUndoList().size();
        if (undoSize == 0) {
            return;
        }
        PaintState.getInstance().getRedoList().add(PaintState.getInstance().getUndoList().get(undoSize - 1));
        PaintState.getInstance().getUndoList().remove(undoSize - 1);
        if (PaintState.getInstance().getRedoList().get(PaintState.getInstance().getRedoList().size() - 1).getZIndex() == 1
                || PaintState.getInstance().getRedoList().get(PaintState.getInstance().getRedoList().size() - 1).getZIndex() == 4) {
            drawPenView.undo();
        }
        refreshUndoRedoIcons();
    }

    /**
     * Mirrors undo: it moves the newest redo entry back to the undo list. It calls
     * drawPenView.redo() only for zIndex 1 or 4, and does nothing when the redo list is empty.
     */
    private void redo() {
        int redoSize = PaintState.getInstance().getRedoList().size();
        if (redoSize == 0) {
            return;
        }
        PaintState.getInstance().getUndoList().add(PaintState.getInstance().getRedoList().get(redoSize - 1));
        PaintState.getInstance().getRedoList().remove(redoSize - 1);
        if (PaintState.getInstance().getUndoList().get(PaintState.getInstance().getUndoList().size() - 1).getZIndex() == 1
                || PaintState.getInstance().getUndoList().get(PaintState.getInstance().getUndoList().size() - 1).getZIndex() == 4) {
            drawPenView.redo();
        }
        refreshUndoRedoIcons();
    }

    /**
     * Shows the greyed icons (back_no, forward_no) when the matching list is empty, so the icon
     * state always follows the two PaintState lists.
     */
    private void refreshUndoRedoIcons() {
        Drawable undoDrawable, redoDrawable;
        if (PaintState.getInstance().getUndoList().isEmpty()) {
            undoDrawable = getResources().getDrawable(R.drawable.back_no);
        } else {
            undoDrawable = getResources().getDrawable(R.drawable.back);
        }
        if (PaintState.getInstance().getRedoList().isEmpty()) {
            redoDrawable = getResources().getDrawable(R.drawable.forward_no);
        } else {
            redoDrawable = getResources().getDrawable(R.drawable.forward);
        }
        undoImage.setImageDrawable(undoDrawable);
        redoImage.setImageDrawable(redoDrawable);
    }

    /**
     * Does nothing when PaintState already reports a cleared canvas, so repeated taps do not stack
     * extra clear entries.
     */
    private void clearCanvas() {
        if (PaintState.getInstance().isCleared()) {
            return;
        }
        // Record the clear as an entry of type 4 so it can be undone
        StrokeItem strokeItem = new StrokeItem();
        strokeItem.setZIndex(4);
        PaintState.getInstance().getUndoList().add(strokeItem);
        hasChanges = true;
        refreshUndoRedoIcons();
        // Drops the loaded base bitmap. showPoints then repaints the view from the current state.
        drawPenView.setOldBitmap(null);
        drawPenView.showPoints();
    }

    /**
     * Highlights the selected color slot and greys the other three. It then always refreshes the
     * brush icons, because their tint depends on penColorIndex. A value outside 1 to 4 only
     * refreshes the brushes.
     */
    private void updateColorIcons() {
        switch (penColorIndex) {
            case 1:
                colorOneImage.setImageDrawable(getResources().getDrawable(R.drawable.color_red_selected));
                colorTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.color_green_unselected));
                colorThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.color_blue_unselected));
                colorFourImage.setImageDrawable(getResources().getDrawable(R.drawable.color_black_unselected));
                updatePanIcons();
                break;
            case 2:
                colorOneImage.setImageDrawable(getResources().getDrawable(R.drawable.color_red_unselected));
                colorTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.color_green_selected));
                colorThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.color_blue_unselected));
                colorFourImage.setImageDrawable(getResources().getDrawable(R.drawable.color_black_unselected));
                updatePanIcons();
                break;
            case 3:
                colorOneImage.setImageDrawable(getResources().getDrawable(R.drawable.color_red_unselected));
                colorTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.color_green_unselected));
                colorThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.color_blue_selected));
                colorFourImage.setImageDrawable(getResources().getDrawable(R.drawable.color_black_unselected));
                updatePanIcons();
                break;
            case 4:
                colorOneImage.setImageDrawable(getResources().getDrawable(R.drawable.color_red_unselected));
                colorTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.color_green_unselected));
                colorThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.color_blue_unselected));
                colorFourImage.setImageDrawable(getResources().getDrawable(R.drawable.color_black_selected));
                updatePanIcons();
                break;
            default:
                updatePanIcons();
                break;
        }
    }

    /**
     * Highlights the brush slot given by panIndex. A value of 0 shows all three brushes
     * unselected, and a value outside 0 to 3 leaves the icons unchanged.
     */
    private void updatePanIcons() {
        switch (panIndex) {
            case 0:
                panOneImage.setImageDrawable(getBrushDrawable(1, false));
                panTwoImage.setImageDrawable(getBrushDrawable(2, false));
                panThreeImage.setImageDrawable(getBrushDrawable(3, false));
                break;
            case 1:
                panOneImage.setImageDrawable(getBrushDrawable(1, true));
                panTwoImage.setImageDrawable(getBrushDrawable(2, false));
                panThreeImage.setImageDrawable(getBrushDrawable(3, false));
                break;
            case 2:
                panOneImage.setImageDrawable(getBrushDrawable(1, false));
                panTwoImage.setImageDrawable(getBrushDrawable(2, true));
                panThreeImage.setImageDrawable(getBrushDrawable(3, false));
                break;
            case 3:
                panOneImage.setImageDrawable(getBrushDrawable(1, false));
                panTwoImage.setImageDrawable(getBrushDrawable(2, false));
                panThreeImage.setImageDrawable(getBrushDrawable(3, true));
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this sets drawMode to 3. The eraser click calls it before selectEraser,
     * and while the mode is 3 the color taps in onClick are ignored.
     */
    private void deactivateEraser() {
        // 3: eraser mode
        PaintState.getInstance().drawMode = 3;
        eraserImage.setImageDrawable(getResources().getDrawable(R.drawable.eraser_normal));
    }

    /**
     * Setting drawMode back to 1 is what lets color taps through again, so it runs on every brush
     * tap and on every color tap that is accepted.
     */
    private void activateDrawMode() {
        // 1: pen mode
        PaintState.getInstance().drawMode = 1;
        eraserImage.setImageDrawable(getResources().getDrawable(R.drawable.eraser_normal));
    }

    private void selectEraser() {
        drawPenView.changeEraser();
        eraserImage.setTag(true);
        eraserImage.setImageDrawable(getResources().getDrawable(R.drawable.eraser_selected));
        // Setting panIndex to 0 makes updatePanIcons show every brush as unselected while the
        // eraser is active.
        panIndex = 0;
        updatePanIcons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    protected void init(Bundle savedState) {
        // backType and type are read before bindViews, because bindViews uses them to choose the
        // background drawable. With backType 2 or 3, type must not be null, or the equals call
        // throws.
        subscribeToEvents();
        backType = getIntent().getIntExtra("back_type", 1);
        type = getIntent().getStringExtra("type");
        bindViews();
        treatmentId = getIntent().getStringExtra("trea_id");
        patientId = getIntent().getStringExtra("pati_id");
        imageUrl = getIntent().getStringExtra("url");
        imagePath = getIntent().getStringExtra("imgPath");
        fromSource = getIntent().getStringExtra("from");
        titleView.setText(type);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasChanges) {
                    // With unsaved strokes or a clear, leaving goes through ExitDialogHelper's
                    // dialog instead of closing at once.
                    ExitDialogHelper.show(PaintActivity.this);
                } else {
                    finish();
                }
            }
        });
        saveButton.setText(getString(R.string.save));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });

        LoadingDialog.show(this, R.string.loading);

        // Deferred through the view's message queue so the image is applied once the view is
        // attached. A local imgPath takes precedence over a url, and with neither the canvas
        // starts blank.
        drawPenView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imagePath)) {
                    drawPenView.setImgPath(imagePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    drawPenView.setOldBitmap(bitmap);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    drawPenView.setUrl(imageUrl);
                    GlideImageLoader.displayUrl(PaintActivity.this, imageUrl, drawPenView);
                }
                // After a fixed 1000 ms, which gives Glide time to load the URL image, the view
                // repaints and the loading dialog shown above is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawPenView.showPoints();
                        LoadingDialog.dismiss();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Finds every view, sends all tool clicks to this activity's onClick, chooses the background
     * from backType and type, and makes both the background and the canvas container screen-width
     * squares.
     */
    public void bindViews() {
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.icon_back);
        saveButton = findViewById(R.id.right_sel);
        drawPenView = findViewById(R.id.db_view);
        canvasContainer = findViewById(R.id.fl_view);
        backgroundImage = findViewById(R.id.img_background);
        undoImage = findViewById(R.id.img_back);
        redoImage = findViewById(R.id.img_forward);
        clearButtonImage = findViewById(R.id.img_clear);
        eraserImage = findViewById(R.id.img_xpc);
        panOneImage = findViewById(R.id.img_pan_one);
        panTwoImage = findViewById(R.id.img_pan_two);
        panThreeImage = findViewById(R.id.img_pan_three);
        colorOneImage = findViewById(R.id.img_color_one);
        colorTwoImage = findViewById(R.id.img_color_two);
        colorThreeImage = findViewById(R.id.img_color_three);
        colorFourImage = findViewById(R.id.img_color_four);

        eraserImage.setOnClickListener(this);
        undoImage.setOnClickListener(this);
        redoImage.setOnClickListener(this);
        clearButtonImage.setOnClickListener(this);
        panOneImage.setOnClickListener(this);
        panTwoImage.setOnClickListener(this);
        panThreeImage.setOnClickListener(this);
        colorOneImage.setOnClickListener(this);
        colorTwoImage.setOnClickListener(this);
        colorThreeImage.setOnClickListener(this);
        colorFourImage.setOnClickListener(this);

        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.background_paint);
        if (backType == 2) {
            if (type.equals("OD")) {
                backgroundDrawable = getResources().getDrawable(R.drawable.icon_slitlamp_od_bg);
            } else {
                backgroundDrawable = getResources().getDrawable(R.drawable.icon_slitlamp_os_bg);
            }
        } else if (backType == 3) {
            if (type.equals("OD")) {
                backgroundDrawable = getResources().getDrawable(R.drawable.icon_st_od_bg);
            } else {
                backgroundDrawable = getResources().getDrawable(R.drawable.icon_st_os_bg);
            }
        } else if (backType == 4) {
            backgroundDrawable = getResources().getDrawable(R.drawable.icon_fudus_exam_bg);
        }
        backgroundImage.setImageDrawable(backgroundDrawable);

        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        layoutParams.height = layoutParams.width = ScreenUtils.getScreenWidth(this);
        backgroundImage.setLayoutParams(layoutParams);
        makeSquare(canvasContainer);
    }

    public void saveImage() {
        // Steps: make sure the parent directory exists, write the canvas container's drawing cache
        // as a PNG, then ask ApiClient for upload credentials. Any exception thrown in these
        // synchronous steps shows the export-failure toast.
        String exportFilePath = PaintFileHelper.createImagePath();
        final File exportFile = new File(exportFilePath);
        try {
            File parentFile = exportFile.getParentFile();
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    ToastUtils.show(getString(R.string.white_board_export_fail));
                    return;
                }
            }
            exportFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(exportFile);
            try {
                // The drawing cache captures the container as drawn on screen. PNG is lossless, so
                // the quality value of 100 has no effect.
                canvasContainer.setDrawingCacheEnabled(true);
                canvasContainer.buildDrawingCache();
                canvasContainer.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // The stream is closed even when compress or flush throws. The exception then
                // reaches the outer catch.
                fileOutputStream.close();
            }
            canvasContainer.destroyDrawingCache();

            // The metadata sent as JSON includes the byte length of the file just written, so the
            // export must finish before this point.
            Map<String, Object> params = new HashMap<>();
            params.put("trea_id", treatmentId);
            params.put("pati_id", patientId);
            params.put("file_size", exportFile.length());
            params.put("file_extension", "png");
            params.put("file_type", "image/png");
            // odos is 1 for the right eye ("OD", as the exam item passes it) and 2 otherwise. A
            // null type throws here and ends in the export-failure toast.
            int odos = type.equals("OD") ? 1 : 2;
            params.put("odos", odos);

            ApiClient.uploadImage(this,
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(params)
                    )).subscribe(new BaseObserver<FileBean>() {
                @Override
                public void onSuccess(FileBean bean) {
                    // The server's FileBean carries the upload target and form fields, and the
                    // actual file transfer happens in uploadFile.
                    uploadFile(bean, exportFile);
                }
            });
        } catch (Exception e) {
            ToastUtils.show(getString(R.string.white_board_export_fail));
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_back) {
            undo();
        } else if (viewId == R.id.img_forward) {
            redo();
        } else if (viewId == R.id.img_clear) {
            clearCanvas();
        } else if (viewId == R.id.img_xpc) {
            // deactivateEraser sets drawMode 3 and resets the eraser icon, and selectEraser then
            // switches DrawPenView to erasing and shows the eraser as selected.
            deactivateEraser();
            selectEraser();
        } else if (viewId == R.id.img_pan_one) {
            // Each brush tap follows the same sequence: record the slot, leave eraser mode,
            // refresh the icons, then apply the size. The size call also reapplies the current
            // color.
            panIndex = 1;
            activateDrawMode();
            updatePanIcons();
            setPenWidth(PenStyle.Sizes.PEN_ONE);
        } else if (viewId == R.id.img_pan_two) {
            panIndex = 2;
            activateDrawMode();
            updatePanIcons();
            setPenWidth(PenStyle.Sizes.PEN_TWO);
        } else if (viewId == R.id.img_pan_three) {
            panIndex = 3;
            activateDrawMode();
            updatePanIcons();
            setPenWidth(PenStyle.Sizes.PEN_THREE);
        } else if (viewId == R.id.img_color_one) {
            // In eraser mode (3), color taps are ignored without changing anything, and a brush
            // must be tapped first to return to mode 1.
            if (PaintState.getInstance().drawMode == 3) {
                return;
            }
            penColorIndex = 1;
            activateDrawMode();
            updateColorIcons();
            setPenColor(PenStyle.Colors.RED);
        } else if (viewId == R.id.img_color_two) {
            if (PaintState.getInstance().drawMode == 3) {
                return;
            }
            penColorIndex = 2;
            activateDrawMode();
            updateColorIcons();
            setPenColor(PenStyle.Colors.GREEN);
        } else if (viewId == R.id.img_color_three) {
            if (PaintState.getInstance().drawMode == 3) {
                return;
            }
            penColorIndex = 3;
            activateDrawMode();
            updateColorIcons();
            setPenColor(PenStyle.Colors.BLUE);
        } else if (viewId == R.id.img_color_four) {
            if (PaintState.getInstance().drawMode == 3) {
                return;
            }
            penColorIndex = 4;
            activateDrawMode();
            updateColorIcons();
            setPenColor(PenStyle.Colors.BLACK);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops ExitEvents from touching this screen's views. clearImage releases
        // the canvas contents held by DrawPenView.
        super.onDestroy();
        if (exitSubscription != null) {
            exitSubscription.unsubscribe();
        }
        if (drawPenView != null) {
            drawPenView.clearImage();
        }
    }
}
