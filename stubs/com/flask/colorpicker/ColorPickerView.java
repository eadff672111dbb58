// Small working stand-in for QuadFlask's colour picker (com.github.QuadFlask:colorpicker, served
// only by JitPack, not reachable here), written for this project from the app's calls: only the
// members the app calls, under the library's own names.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's swatches: one column per hue ("density" columns) in four rows (pure, pale, dark,
 * and a grey ramp), with the chosen colour shown in a strip below. The lightness slider of the
 * dialog scales the chosen swatch's brightness. The library's wheel types are not drawn: every
 * type shows this grid.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER }

    private static final int ROWS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private int density = 10;
    private int baseColor = Color.WHITE;
    private float lightness = 1f;
    private int selectedCell = -1;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        baseColor = color;
        lightness = 1f;
        selectedCell = -1;
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        notifyChanged();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    /** The chosen swatch with the lightness applied. */
    public int getSelectedColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] *= lightness;
        return Color.HSVToColor(Color.alpha(baseColor), hsv);
    }

    /** The swatch in row row, column column. */
    private int swatch(int row, int column) {
        float hue = 360f * column / density;
        switch (row) {
            case 0: return Color.HSVToColor(new float[] {hue, 1f, 1f});
            case 1: return Color.HSVToColor(new float[] {hue, 0.45f, 1f});
            case 2: return Color.HSVToColor(new float[] {hue, 1f, 0.55f});
            default: return Color.HSVToColor(new float[] {0f, 0f, 1f - (float) column / (density - 1)});
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * (ROWS + 1) / density, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < density; column++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(swatch(row, column));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
        paint.setColor(getSelectedColor());
        canvas.drawRect(0, ROWS * cell + cell / 4, getWidth(), getHeight(), paint);
        if (selectedCell >= 0) {
            float left = selectedCell % density * cell, top = selectedCell / density * cell;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(cell / 8);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, left + cell, top + cell, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(cell / 16);
            canvas.drawRect(left, top, left + cell, top + cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (float) getWidth() / density;
        int column = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
        if (column >= 0 && column < density && row >= 0 && row < ROWS) {
            selectedCell = row * density + column;
            baseColor = swatch(row, column);
            notifyChanged();
        }
        return true;
    }

    private void notifyChanged() {
        invalidate();
        for (OnColorChangedListener listener : listeners) {
            listener.onColorChanged(getSelectedColor());
        }
    }
}
