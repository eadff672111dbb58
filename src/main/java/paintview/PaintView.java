/*
 * Keeps every stroke, including the one being drawn, in one list painted in order, so later
 * strokes cover earlier ones. A touch down starts a stroke with the current colour and width and
 * empties the redo list. Moves extend the stroke with smoothed curve segments, and lifting the
 * finger ends it. setColor and setStrokeWidth affect only strokes started afterwards, because each
 * Stroke copies them when it is created.
 */
package paintview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand neon painting over a transparent background: each finger stroke is drawn as a blurred
 * glow in its colour under a thin, lighter core. Undo and redo move whole strokes; reset clears
 * both lists.
 */
public class PaintView extends View {
  /**
   * Colour and width are copied in at creation, so later setter calls leave existing strokes
   * unchanged.
   */
  private static class Stroke {
    final Path path = new Path();
    final int color;
    final float width;

    Stroke(int color, float width) {
      this.color = color;
      this.width = width;
    }
  }

  /**
   * Strokes are drawn in list order; undone works as a stack whose last element is the most
   * recently undone stroke.
   */
  private final List<Stroke> strokes = new ArrayList<>();
  private final List<Stroke> undone = new ArrayList<>();
  private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Stroke current;
  /**
   * The previous touch point, used as the control point of the next curve segment.
   */
  private float lastX, lastY;
  private int color = Color.GREEN;
  private float strokeWidth = 10;

  public PaintView(Context context) {
    super(context);
    // Blur mask filters are drawn only in software.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    for (Paint paint : new Paint[] {glowPaint, corePaint}) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeJoin(Paint.Join.ROUND);
    }
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setStrokeWidth(int width) {
    strokeWidth = width;
  }

  public void undo() {
    if (!strokes.isEmpty()) {
      undone.add(strokes.remove(strokes.size() - 1));
      invalidate();
    }
  }

  public void redo() {
    if (!undone.isEmpty()) {
      strokes.add(undone.remove(undone.size() - 1));
      invalidate();
    }
  }

  public void reset() {
    strokes.clear();
    undone.clear();
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX(), y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        current = new Stroke(color, strokeWidth);
        current.path.moveTo(x, y);
        // The stroke is added at once so it is drawn while the finger is still moving.
        strokes.add(current);
        // Starting a new stroke discards the redo history.
        undone.clear();
        break;
      case MotionEvent.ACTION_MOVE:
        // A move or up with no earlier down in this view is refused by returning false.
        if (current == null) {
          return false;
        }
        // Ends each segment at the midpoint between the last point and the new one. Example: last
        // (0,0) and new (10,4) give control (0,0) and end (5,2), which rounds corners between
        // touch samples.
        current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        break;
      case MotionEvent.ACTION_UP:
        if (current == null) {
          return false;
        }
        // Closes the gap from the last midpoint to where the finger lifted.
        current.path.lineTo(x, y);
        current = null;
        break;
      default:
        return false;
    }
    lastX = x;
    lastY = y;
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (Stroke stroke : strokes) {
      glowPaint.setColor(stroke.color);
      glowPaint.setStrokeWidth(stroke.width);
      // The blur radius equals the stroke width, so width 10 glows about 10 px beyond the path. A
      // new filter is set per stroke because widths can differ.
      glowPaint.setMaskFilter(new BlurMaskFilter(stroke.width, BlurMaskFilter.Blur.NORMAL));
      canvas.drawPath(stroke.path, glowPaint);
      // The core: the stroke colour halfway to white, a third of the width.
      corePaint.setColor(Color.rgb((Color.red(stroke.color) + 255) / 2,
          (Color.green(stroke.color) + 255) / 2, (Color.blue(stroke.color) + 255) / 2));
      // Example: GREEN (0,255,0) at width 10 gives a core of (127,255,127) at about 3.33 px, using
      // integer halving.
      corePaint.setStrokeWidth(stroke.width / 3);
      canvas.drawPath(stroke.path, corePaint);
    }
  }
}
