/*
 * An Android view that removes parts of a bitmap by hand or by colour, paints pixels back from a
 * second bitmap, and supports zoom, pan, undo and redo. Edits go into workBitmap through
 * workCanvas. onDraw paints croppedImage underneath, workBitmap above it, and the stroke in
 * progress on top, all inside the current scale and offset. onTouch routes each event by the mode
 * flags: pen and brush strokes are committed on finger-up, pick mode rebuilds originalImage and
 * workBitmap with every near-matching colour removed, and move mode pans while ScaleListener
 * zooms. Each committed edit pushes an encoded copy of workBitmap onto undoStack through
 * SnapshotTask, and undo and redo decode those copies to rebuild the image.
 */
package U0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dalladex.outline.EraserPerson.EraseImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class EraserView extends View implements View.OnTouchListener {
// Bitmaps
    public Bitmap workBitmap;
    public Bitmap sourceBitmap;
    /**
     * The base that resetWorkBitmap copies from; pick, undo and redo replace it, so later resets
     * start from their result.
     */
    public Bitmap originalImage;
    /**
     * Drawn under workBitmap at maskPaint's alpha, and in mode 1 used as the shader that strokes
     * paint back from.
     */
    public Bitmap croppedImage;
    // Canvases
    Canvas workCanvas;
    /**
     * Replaced by initEraserPaint after every committed stroke, so its xfermode, blur and shader
     * exist only once setMode has run again.
     */
    Paint eraserPaint = new Paint();
    Path path = new Path();
    Paint bitmapPaint = new Paint();
    Paint maskPaint = new Paint();
    Paint strokePaint;
    /**
     * strokeWidth is baseStrokeWidth divided by scale, in bitmap units, so a stroke keeps its
     * on-screen width at any zoom; 30 at scale 1.5 gives 20.
     */
    private int strokeWidth = 30;
    private int baseStrokeWidth = 30;
    // Modes
    public boolean penMode = false;
    public boolean pickMode = false;
    public boolean brushMode = false;
    public boolean moveMode = false;
    /**
     * Last value passed to setMode; onTouch reapplies it on every event.
     */
    int mode;
    // Zoom
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    // Touch
    private float panLastX;
    private float panLastY;
    private float panStartX;
    private float panStartY;
    /**
     * Translation applied after scaling in onDraw; changed only by panning in move mode, which
     * clamps it.
     */
    private float offsetX;
    private float offsetY;
    private float focusX;
    private float focusY;
    // Drawing
    private int lastPathX;
    private int lastPathY;
    // Colors
    private Paint redPaint;
    private Paint crosshairPaint;
    private Paint bluePaint;
    // Cursor
    float cursorRadius = 5f;
    int cursorX = 100;
    int cursorY = 100;
    int touchX = 100;
    int touchY = 200;
    /**
     * Vertical gap between the finger and the working cursor, so the finger does not cover the
     * spot being edited; the base value is in screen terms, cursorOffset in bitmap units.
     */
    int cursorOffset = 100;
    int baseCursorOffset = 100;
    // Editing
    int smoothness = 5;
    /**
     * Tolerance added to and subtracted from each sampled colour channel in pick mode.
     */
    int thresholdSize = 20;
    int redMin, redMax;
    int greenMin, greenMax;
    int blueMin, blueMax;
    // Undo/Redo
    public ArrayList undoStack = new ArrayList();
    public ArrayList redoStack = new ArrayList();
    // misc
    EraseImage host;
    /**
     * Clip bounds recorded in onDraw after scaling and translating; onTouch uses them to map
     * touches to bitmap coordinates and ignores touches while they are null.
     */
    Rect clipRect;
    int viewWidth;
    int viewHeight;
    int scaledWidth;
    int scaledHeight;
    int bitmapWidth;
    int bitmapHeight;
    int[] pixels;

    public EraserView(Context context, Bitmap bitmap, Bitmap croppedBitmap) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        // The context must be an EraseImage or this cast throws ClassCastException; its brushPanel
        // is what setControlsVisible shows and hides.
        host = (EraseImage) context;
        sourceBitmap= bitmap;
        originalImage = bitmap;
        croppedImage = croppedBitmap;
        System.out.println("#### mBitmap "+ sourceBitmap.getWidth() + " he "+ sourceBitmap.getHeight());
        System.out.println("#### OriginalImage "+ originalImage.getWidth() + " he "+ originalImage.getHeight());
        System.out.println("#### CroppedImage "+ croppedImage.getWidth() + " he "+ croppedImage.getHeight());
        workCanvas = new Canvas();
        // Software rendering lets eraserPaint's BlurMaskFilter draw on the view canvas, which
        // hardware acceleration does not support on older Android releases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // initEraserPaint must run before resetWorkBitmap, which draws originalImage with
        // eraserPaint; the fresh paint has no xfermode, so that draw copies pixels.
        initEraserPaint();
        resetWorkBitmap();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(null);
        strokePaint.setAntiAlias(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // This first snapshot records the unedited state, which becomes the bottom entry of
        // undoStack.
        SnapshotTask task = new SnapshotTask();
        task.execute(new Void[0]);
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        redPaint.setStrokeWidth(5f);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeJoin(Paint.Join.ROUND);
        redPaint.setStrokeCap(Paint.Cap.ROUND);
        bluePaint = new Paint();
        bluePaint.setColor(Color.BLUE);
        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeJoin(Paint.Join.ROUND);
        bluePaint.setStrokeCap(Paint.Cap.ROUND);
        crosshairPaint = new Paint();
        crosshairPaint.setColor(Color.RED);
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setStrokeWidth(2f);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeJoin(Paint.Join.ROUND);
        crosshairPaint.setStrokeCap(Paint.Cap.ROUND);
        // maskPaint starts at alpha 0, so croppedImage stays hidden until mode 1 raises it.
        maskPaint.setAlpha(0);
        invalidate();
    }

    /**
     * Appends workBitmap, as it is when the task is made, to undoStack as a Base64 PNG. Only the
     * encoding runs off the UI thread; the copy and the append run on it, where workBitmap is
     * drawn and undoStack is used.
     */
    public class SnapshotTask extends AsyncTask {
        /**
         * getBitmap also overwrites bitmapWidth, bitmapHeight and pixels each time a task is
         * created.
         */
        final Bitmap snapshot = getBitmap();
        String encoded;

        protected Void saveSnapshot(Void... params) {
            encoded = encodeBitmap(snapshot);
            return null;
        }

        protected void pushSnapshot(Void result) {
            undoStack.add(encoded);
            System.out.println("%%%%%% AutoErase_undo.size " + undoStack.size());
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return this.saveSnapshot((Void[])objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            this.pushSnapshot((Void)object);
        }
    }

    /**
     * Stores offset as the screen-scale base, then updateCursorOffset divides it by scale: at
     * scale 2 an offset of 100 becomes 50 bitmap units, which is still 100 pixels on screen.
     */
    public void setCursorOffset(int offset) {
        cursorOffset = offset;
        baseCursorOffset = offset;
        cursorX = touchX;
        cursorY = touchY - baseCursorOffset;

        updateCursorOffset();

        invalidate();
    }

    public void updateCursorOffset() {
        cursorOffset = (int)(baseCursorOffset / scale);
        cursorY = touchY - cursorOffset;

        invalidate();
    }

    /**
     * Copies through an int array instead of returning workBitmap itself, so the copy does not
     * change with later strokes; returns null before workBitmap exists.
     */
    public Bitmap getBitmap() {
        if (workBitmap == null) return null;

        bitmapWidth = workBitmap.getWidth();
        bitmapHeight = workBitmap.getHeight();
        pixels = new int[bitmapWidth*bitmapHeight];
        workBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        return(Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888));
    }

    /**
     * With visible true, the panel is shown only when pick, pen or brush mode is set, and is left
     * as it is in move mode; false always hides it.
     */
    public void setControlsVisible(boolean visible) {
        if (visible) {
            if (pickMode) host.brushPanel.setVisibility(View.VISIBLE);
            else if (penMode) host.brushPanel.setVisibility(View.VISIBLE);
                else if (brushMode) host.brushPanel.setVisibility(View.VISIBLE);
        } else {
            host.brushPanel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // scaledWidth and scaledHeight set the zoom pivot here and the pan limits in onTouch.
        scaledWidth = workBitmap.getScaledWidth(canvas);
        scaledHeight = workBitmap.getScaledHeight(canvas);
        // Zoom pivots on the middle of the bitmap, then offsetX and offsetY shift the image in the
        // scaled space.
        canvas.scale(scale, scale, scaledWidth / 2, scaledHeight / 2);
        canvas.translate(offsetX, offsetY);
        // croppedImage lies under workBitmap, so wherever workBitmap is transparent it shows
        // through at maskPaint's alpha.
        canvas.drawBitmap(croppedImage, 0, 0, maskPaint);
        canvas.drawBitmap(workBitmap, 0, 0, bitmapPaint);

        clipRect = canvas.getClipBounds();
        // The stroke in progress is previewed on the view with eraserPaint and reaches workBitmap
        // only on finger-up.
        canvas.drawPath(path, eraserPaint);
        if (pickMode) {
            bluePaint.setColor(Color.TRANSPARENT);
            // Four arms run from strokeWidth/2 in to 2 units from the centre, leaving a gap so the
            // sampled pixel stays visible; with strokeWidth 30 each arm spans from 15 to 2 units
            // out.
            canvas.drawLine((float)cursorX - strokeWidth/2, cursorY, cursorX - 2, cursorY, crosshairPaint);
            canvas.drawLine((float)cursorX + 2, cursorY, cursorX + strokeWidth/2, cursorY, crosshairPaint);
            canvas.drawLine(cursorX, cursorY - strokeWidth/2, cursorX, cursorY - 2, crosshairPaint);
            canvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + strokeWidth/2, crosshairPaint);
            canvas.drawCircle(cursorX, cursorY, strokeWidth/2, crosshairPaint);
        }

        // Red dot at the finger, and a blue ring at the offset cursor with the stroke's radius.
        canvas.drawCircle(touchX, touchY, cursorRadius, redPaint);
        canvas.drawCircle(cursorX, cursorY, strokeWidth/2, bluePaint);

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reapplying the mode on each event restores the xfermode, blur and shader that
        // initEraserPaint drops after a stroke, and rebuilds the blur for the current scale.
        setMode(mode);
        if (clipRect == null) return false; // clip bounds are known only after the first draw

        // Screen position divided by scale plus the clip bounds' top-left gives bitmap
        // coordinates; at scale 2 with clip left 50, a touch at x 300 maps to 200.
        touchX = (int)(event.getX() / scale + clipRect.left);
        touchY = (int)(event.getY() / scale + clipRect.top);
        cursorX = touchX;
        cursorY = touchY - cursorOffset;

        // Width and offset are rescaled first, so the cursor and stroke match the current zoom
        // before drawing.
        updateStrokeWidth();
        updateCursorOffset();

        if (penMode || brushMode) {
            eraserPaint.setStrokeWidth(strokeWidth);
            bluePaint.setColor(Color.BLUE);
            redPaint.setColor(Color.RED);
            crosshairPaint.setColor(Color.TRANSPARENT);

            // getAction is not masked here, so multi-touch actions such as a second finger going
            // down fall to default and return false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    setControlsVisible(false);
                    path.reset();
                    path.moveTo(cursorX, cursorY);
                    lastPathX = cursorX;
                    lastPathY = cursorY;
                    workCanvas.drawPath(path, strokePaint);
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dx = (float)Math.abs(cursorX - lastPathX);
                    float dy = (float)Math.abs(cursorY - lastPathY);
                    // Moves under 4 units on both axes are skipped to reduce jitter; from 100,100
                    // a move to 103,102 adds nothing.
                    if (dx >= 4 || dy >= 4) {
                        // Each curve uses the last point as its control and ends at the midpoint,
                        // which rounds corners; last point 100,100 and cursor 110,104 end the
                        // segment at 105,102.
                        path.quadTo(lastPathX, lastPathY, (cursorX + lastPathX) / 2, (cursorY + lastPathY) / 2);
                        lastPathX = cursorX;
                        lastPathY = cursorY;
                        workCanvas.drawPath(path, strokePaint);
                    }
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    setControlsVisible(true);
                    path.lineTo(cursorX, cursorY);

                    // The stroke is committed with eraserPaint: in mode 0 its CLEAR xfermode makes
                    // the pixels transparent, and in mode 1 its shader paints croppedImage's
                    // pixels back.
                    workCanvas.drawPath(path, eraserPaint);
                    // The paint is then replaced by a plain one; the setMode call on the next
                    // event restores the mode's settings.
                    initEraserPaint();
                    path.reset();

                    // A new edit discards the redo branch, so redo cannot return to states from
                    // before it.
                    redoStack.clear();
                    // AsyncTask.execute runs tasks one at a time in submission order by default,
                    // so snapshots land on undoStack in the order the edits were made.
                    SnapshotTask task = new SnapshotTask();
                    task.execute(new Void[0]);
                    invalidate();
                    break;
                }
                default: return false;
            }
        } else if (pickMode) {
            bluePaint.setColor(Color.TRANSPARENT);
            redPaint.setColor(Color.RED);
            crosshairPaint.setColor(Color.RED);

            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
                setControlsVisible(false);
                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (cursorY > workBitmap.getHeight()) System.out.println("     ");
                try {
                    // getPixel throws for a cursor outside the bitmap; the catch then skips the
                    // whole pick, including showing the controls again.
                    int pixel = workBitmap.getPixel(cursorX, cursorY);
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    System.out.println("### r g b " + r + " " + g + " " + b);
                    // Each range is the sampled channel plus or minus thresholdSize: red 120 with
                    // threshold 20 gives 100 to 140, and bounds below 0 or above 255 simply match
                    // every value on that side.
                    redMin = r - thresholdSize;
                    redMax = r + thresholdSize;
                    greenMin = g - thresholdSize;
                    greenMax = g + thresholdSize;
                    blueMin = b - thresholdSize;
                    blueMax = b + thresholdSize;
                    // A pixel whose red, green and blue are all 0, such as pure black or an
                    // already erased pixel, starts no erase.
                    if (r != 0 || g != 0 || b != 0) {
                        // The result replaces originalImage so resetWorkBitmap rebuilds workBitmap
                        // from it; the xfermode is cleared first so that this rebuild copies
                        // pixels instead of clearing them.
                        originalImage = eraseColorRange(workBitmap, redMin, redMax, greenMin, greenMax, blueMin, blueMax, 0x00000000);
                        eraserPaint.setXfermode(null);
                        resetWorkBitmap();
                        bitmapPaint.setAlpha(255);
                        workCanvas.drawBitmap(workBitmap, 0, 0, bitmapPaint);
                        redoStack.clear();
                        SnapshotTask task = new SnapshotTask();
                        task.execute(new Void[0]);
                        invalidate();
                    }
                    setControlsVisible(true);
                } catch (Exception ex) {  }

            }
        }
        else if (moveMode) {
            // Every event goes to the pinch detector first, which may change scale through
            // ScaleListener.
            scaleDetector.onTouchEvent(event);
            final int action = event.getAction();
            // Dividing by scale makes a drag move the image by the same distance the finger moves
            // on screen.
            float canvasTouchX = (event.getX() - panStartX) / scale;
            float canvasTouchY = (event.getY() - panStartY) / scale;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    focusX = canvasTouchX - offsetX + panStartX;
                    focusY = canvasTouchY - offsetY + panStartY;
                    panLastX = canvasTouchX;
                    panLastY = canvasTouchY;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    focusX = canvasTouchX - offsetX + panStartX;
                    focusY = canvasTouchY - offsetY + panStartY;
                    // Panning pauses during a pinch, so two-finger movement does not also drag the
                    // image.
                    if (!scaleDetector.isInProgress()) {
                        float dx = canvasTouchX - panLastX;
                        float dy = canvasTouchY - panLastY;
                        offsetX += dx;
                        offsetY += dy;

                        // Limit scrolling
                        if (offsetX <= -scaledWidth * 0.5) offsetX = (float) (-scaledWidth * 0.5);
                        // offsetX is kept between minus half the scaled width and half the view
                        // width; offsetY is kept between minus half the scaled height and 0.55 of
                        // the view height, or 0.35 when zoomed past 2.2. With viewHeight 1000 at
                        // scale 3, offsetY stops at 350.
                        if (offsetY <= -scaledHeight * 0.5) offsetY = (float) (-scaledHeight * 0.5);
                        if (offsetX >= viewWidth * 0.5) offsetX = (float) (viewWidth * 0.5);
                        if (scale > 2.2) {
                            if (offsetY >= viewHeight * 0.35) offsetY = (float) (viewHeight * 0.35);
                        }
                        else {
                            if (offsetY >= viewHeight * 0.55) offsetY = (float) (viewHeight * 0.55);
                        }
                        invalidate();
                    }

                    panLastX = canvasTouchX;
                    panLastY = canvasTouchY;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    focusX = canvasTouchX - offsetX + panStartX;
                    focusY = canvasTouchY - offsetY + panStartY;
                    // The next ACTION_DOWN sets the last position again before any move uses it.
                    panLastX = 0;
                    panLastY = 0;
                    invalidate();
                    break;
                }
            }
        }
        invalidate();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Brush style shows the blue ring and red dot, pick style shows the red crosshair and dot, and
     * anything else hides all three.
     */
    public void setCursorStyle(boolean brushCursor, boolean pickCursor) {
        if (brushCursor) {
            bluePaint.setColor(Color.BLUE);
            redPaint.setColor(Color.RED);
            crosshairPaint.setColor(Color.TRANSPARENT);
        }
        else if (pickCursor){
            bluePaint.setColor(Color.TRANSPARENT);
            redPaint.setColor(Color.RED);
            crosshairPaint.setColor(Color.RED);
        }
        else {
            bluePaint.setColor(Color.TRANSPARENT);
            redPaint.setColor(Color.TRANSPARENT);
            crosshairPaint.setColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /**
     * Returns null when Base64 decoding throws; BitmapFactory also returns null for bytes it
     * cannot decode.
     */
    public Bitmap decodeBitmap(String source) {
        try {
            byte[] bytes = Base64.decode(source, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception ex) {
            ex.getMessage();
            return null;
        }
    }

    public String encodeBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless and keeps alpha, so erased pixels survive the round trip; the
            // quality argument is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Callers must clear eraserPaint's xfermode first; with mode 0's CLEAR still set, this draw
     * would leave workBitmap empty.
     */
    public void resetWorkBitmap() {
        workBitmap = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);
        workCanvas.setBitmap(workBitmap);
        workCanvas.drawBitmap(originalImage, 0, 0, eraserPaint);
        invalidate();
    }

    public void setMode(int state) {
        mode = state;
        switch (state) {
            case 0: {
                maskPaint.setAlpha(0);
                eraserPaint.setColor(Color.WHITE);
                eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // The blur radius shrinks with zoom to stay the same on screen; smoothness 5 at
                // scale 2 gives 2.5.
                eraserPaint.setMaskFilter(new BlurMaskFilter((float)smoothness / scale, BlurMaskFilter.Blur.NORMAL));
                strokePaint.setAlpha(0);
                strokePaint.setColor(Color.TRANSPARENT);
                invalidate();
                break;
            }
            case 1: {
                // Mode 1 shows croppedImage at alpha 150 under the edit and sets a clamped shader
                // of it at the origin, so strokes paint its pixels at matching positions.
                maskPaint.setAlpha(150);
                eraserPaint.setXfermode(null);
                eraserPaint.setMaskFilter(null);
                strokePaint.setAlpha(0);
                eraserPaint.setColor(Color.WHITE);
                BitmapShader shader = new BitmapShader(croppedImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                eraserPaint.setShader(shader);
                invalidate();
                break;
            }
            // Mode 2 only hides the guide and leaves eraserPaint as it was; any other value only
            // updates mode.
            case 2: {
                maskPaint.setAlpha(0);
                break;
            }
        }
    }

    public void setPaintStrokeWidth(int width) {
        strokeWidth = width;
        baseStrokeWidth = width;
        updateStrokeWidth();

        eraserPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setSmoothness(int smooth) {
        smoothness = smooth;
        // Rebuilt right away for the current scale; setMode rebuilds it again from smoothness on
        // the next touch in mode 0.
        eraserPaint.setMaskFilter(new  BlurMaskFilter((float)smoothness / scale, BlurMaskFilter.Blur.NORMAL));
        invalidate();
    }

    public void setThresholdSize(int threshold) {
        // Takes effect at the next pick, when the colour ranges are computed.
        thresholdSize = threshold;
        invalidate();
    }

    public void initEraserPaint() {
        // setColor after setAlpha sets alpha back to 255, so the paint ends up opaque white with
        // no xfermode, mask filter or shader.
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setAlpha(0);
        eraserPaint.setColor(Color.WHITE);
        eraserPaint.setStrokeWidth(strokeWidth);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setAntiAlias(true);
    }

    /**
     * Moves the newest redo entry back onto undoStack and rebuilds originalImage and workBitmap
     * from it; does nothing when redoStack is empty.
     */
    public void redo() {
        System.out.println("%%%%%% AutoErase_redo.size() " + redoStack.size());
        if (redoStack.size() > 0) {
            String image = (String) redoStack.remove(redoStack.size() - 1);
            System.out.println("%%%%%% AutoErase_redo.size()-1  ==  " + redoStack.size());
            undoStack.add(image);
            System.out.println("%%%%%% AutoErase_redo.size()-1 show ==  " + (redoStack.size() - 1));
            originalImage = decodeBitmap(image);
            eraserPaint.setXfermode(null);
            resetWorkBitmap();
            bitmapPaint.setAlpha(255);
            workCanvas.drawBitmap(workBitmap, 0, 0, bitmapPaint);
            invalidate();
        }
    }

    /**
     * Matches on red, green and blue only, ignoring alpha, and returns a new bitmap in which every
     * match is replaced by color.
     */
    public Bitmap eraseColorRange(Bitmap bitmap, int minR, int maxR, int minG, int maxG, int minB, int maxB, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are read into one row-major array of width times height, so index is y times
        // width plus x.
        int[] colors = new int[width * height];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                if ((Color.red(colors[index]) >= minR && Color.red(colors[index]) <= maxR) &&
                        (Color.green(colors[index]) >= minG && Color.green(colors[index]) <= maxG) &&
                        (Color.blue(colors[index]) >= minB && Color.blue(colors[index]) <= maxB)) {
                    colors[index] = color;
                }
            }
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    public void updateStrokeWidth() {
        // cursorRadius and strokeWidth both divide by scale, so the red dot and the stroke keep
        // their on-screen size; a base of 30 at scale 3 gives 10.
        cursorRadius = 10f / scale;
        strokeWidth = (int)(baseStrokeWidth / scale);
        eraserPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * The top of undoStack is the current state, so undo needs two entries: it moves the top to
     * redoStack and shows the one below. With base, A, B on the stack, undo leaves base, A showing
     * A, and redoStack holds B.
     */
    public void undo() {
        System.out.println("%%%%%% AutoErase_undo.size() " + undoStack.size());
        if (undoStack.size() > 1) {
            String image = (String) undoStack.remove(undoStack.size() - 1);
            System.out.println("%%%%%% AutoErase_undo.size()-1  ==  " + undoStack.size());
            redoStack.add(image);
            if (undoStack.size() > 0) {
                String image2 = (String) undoStack.get(undoStack.size() - 1);
                System.out.println("%%%%%% AutoErase_undo.size()-1 show  ==  " + (undoStack.size() - 1));
                originalImage = decodeBitmap(image2);
                eraserPaint.setXfermode(null);
                resetWorkBitmap();
                bitmapPaint.setAlpha(255);
                workCanvas.drawBitmap(workBitmap, 0, 0, bitmapPaint);
                invalidate();
            }
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Factors multiply, so a pinch of 1.2 at scale 4.5 gives 5.4, which is clamped to 5;
            // the lower clamp stops zooming out below 1.
            scale *= detector.getScaleFactor();
            scale = Math.max(1f, Math.min(scale, 5.0f));
            invalidate();
            return true;
        }
    }
}
