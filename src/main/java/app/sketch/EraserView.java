/*
 * A custom View that lets the user erase parts of a bitmap, paint them back, and pinch-zoom and
 * drag the picture. Strokes are drawn into maskBitmap through workCanvas. onDraw stacks the
 * original image, the mask, the live stroke and two cursor circles. onTouch maps each touch into
 * bitmap coordinates and places the brush above the finger. In brush or erase mode it builds a
 * smoothed path that is committed to the mask when the finger lifts. Each commit, and
 * construction, queues a SnapshotTask that stores a Base64 PNG of the mask on undoStack; undo and
 * redo decode those strings into sourceBitmap and rebuild the mask through resetMask.
 */
package app.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalladex.outline.EraserImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class EraserView extends View implements
		  OnTouchListener {
	
	/**
	 * Eraser paint where to set eraser color, alpha, blendmode, etc.
	 */
	Paint erasePaint = new Paint();
	
	/**
	 * Path where to save all the trails (move events)
	 * Used both in manual and auto mode
	 */
	Path strokePath = new Path();
	/**
	 * Replaced by every resetMask call, so a reference kept elsewhere stops tracking the view
	 * after undo, redo or reset.
	 */
	public Bitmap maskBitmap;
	
	/**
	 * Mask alpha
	 */
	Paint maskPaint = new Paint();
	
	/**
	 * Bottom layer, background
	 */
	Paint backgroundPaint = new Paint();
	
	/**
	 * Eraser brush and line width
	 */
	private int strokeWidth = 30;
	/**
	 * strokeWidth is derived from this as baseStrokeWidth / zoomScale, e.g. 30 at zoom 2 gives 15.
	 */
	private int baseStrokeWidth = 30; // Store base width before zoom
	/**
	 * Blur radius before zoom; setMode and setSmoothness divide it by zoomScale, e.g. 15 at zoom 3
	 * gives 5.
	 */
	int smoothness = 15;

	/**
	 * Current eraser mode
	 */
	int mode;

	/**
	 *  EraserImage reference for communication between classes
	 */
	EraserImage eraserActivity;

	/**
	 * Original image passed to the constructor
	 */
	public Bitmap originalBitmap;

	/**
	 * Source image that is copied into the mask
	 */
	public Bitmap sourceBitmap;

	/**
	 * Masked canvas to draw on
	 */
	Canvas workCanvas;

	/**
	 * Captured in onDraw after scale and translate, so its left and top are the bitmap coordinates
	 * at the view's top-left corner.
	 */
	Rect clipBounds;

	/**
	 * Default xy of the brush
	 */
	int brushX = 100, brushY = 100;
	/**
	 * Cursor radius, smaller than eraser stroke width 
	 */
	float cursorRadius = 5;

	/**
	 * Offset represents the relative brush position from the pointerPaint dot position
	 */
	int pointerX = 100, pointerY = 200;
	/**
	 * Keeps the on-screen gap between pointer and brush constant, e.g. offset 100 at zoom 2.5
	 * gives 40 bitmap units.
	 */
	int scaledOffset = 100; // offset divided by the zoom scale
	int offset = 100;

	/**
	 * Keep track of the last points to draw properly
	 */
	private float lastTouchX, lastTouchY;

	/**
	 * Scaled size of the mask bitmap and size of the view
	 */
	int scaledWidth, scaledHeight, viewWidth, viewHeight;
	
	/**
	 * Base64 snapshots of the mask for undo and redo
	 */
	public ArrayList<String> undoStack = new ArrayList<String>();
	public ArrayList<String> redoStack = new ArrayList<String>();

	/**
	 * Pan and zoom state, zoom updated by scaleDetector
	 */
	private float contentX, contentY;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Kept between 1 and 5 by ScaleListener.
	 */
	private float zoomScale = 1.0f;
	/**
	 * Applied after the scale in onDraw, so these pan amounts are in unzoomed bitmap units.
	 */
	private float offsetX;
	private float offsetY;

	/**
	 * Scratch fields overwritten by every getBitmap call.
	 */
	int bitmapWidth;
	int bitmapHeight;
	int[] pixels;
	private Paint pointerPaint;
	private Paint brushPaint;
	
	/**
	 * Touch origin used in the pan calculations
	 */
	private float originX;
	private float originY;
	/**
	 * Last point appended to strokePath; move events closer than 4 units to it are not added.
	 */
	private int lastBrushX;
	private int lastBrushY;
	private Paint edgePaint;
	/**
	 * Draws the in-progress path onto the mask on down and move; setMode gives it alpha 0 in modes
	 * 0 and 1.
	 */
	Paint trailPaint = new Paint();
	/**
	 * Either of the first two flags enables drawing; previewMode is only checked when both are
	 * false.
	 */
	public boolean brushMode = false; 
	public boolean eraseMode = false;
	public boolean previewMode = false;

	/**
	 * The context must be an EraserImage, or the cast below throws ClassCastException.
	 */
	public EraserView(Context context, Bitmap originalBitmap) {

		super(context);

		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);		
		
		this.originalBitmap = originalBitmap;
		this.sourceBitmap = originalBitmap;

		workCanvas = new Canvas();
		eraserActivity = (EraserImage) context;
		// Software rendering is needed for the BlurMaskFilter that setMode puts on erasePaint.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		initPaint();
		// Needs workCanvas and erasePaint to exist, so it runs after both are created.
		resetMask(); //set the view: bitmap + mask
		
		trailPaint.setStyle(Paint.Style.STROKE);
		trailPaint.setStrokeJoin(Join.ROUND);
		trailPaint.setStrokeCap(Cap.ROUND);
		trailPaint.setXfermode(null);
		trailPaint.setAntiAlias(true);

		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		// Snapshot of the untouched mask; it is the bottom entry of undoStack, which undo never
		// removes.
		new SnapshotTask().execute();
		
		// brush
		pointerPaint = new Paint();
		pointerPaint.setAntiAlias(true);
		pointerPaint.setColor(Color.RED);
		pointerPaint.setStrokeWidth(5);
		pointerPaint.setStyle(Paint.Style.FILL);
		pointerPaint.setStrokeJoin(Join.ROUND);
		pointerPaint.setStrokeCap(Cap.ROUND);
		
		brushPaint = new Paint();
		brushPaint.setColor(Color.BLUE);
		brushPaint.setAntiAlias(true);
		pointerPaint.setStrokeWidth(5);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Join.ROUND);
		brushPaint.setStrokeCap(Cap.ROUND);
		
		edgePaint = new Paint();
		edgePaint.setColor(Color.RED);
		edgePaint.setAntiAlias(true);
		edgePaint.setStrokeWidth(2);
		edgePaint.setStyle(Paint.Style.STROKE);
		edgePaint.setStrokeJoin(Join.ROUND);
		edgePaint.setStrokeCap(Cap.ROUND);

		invalidate();
		
	} // constructor


	/**
	 * Sets the unzoomed pointer-to-brush distance; recomputeScaledOffset then rescales it, e.g.
	 * 120 at zoom 2 puts the brush 60 units above the pointer.
	 */
	public void setIntensity(int intensity)
	{
		scaledOffset = intensity;
		offset = scaledOffset;

		brushX = pointerX;
		brushY = pointerY - scaledOffset;
		
		recomputeScaledOffset();
		invalidate();
	}

	
	public void recomputeScaledOffset() {
		scaledOffset = (int)(offset /zoomScale);
		brushY = (int) (pointerY - scaledOffset);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		scaledWidth = maskBitmap.getScaledWidth(canvas);
		scaledHeight = maskBitmap.getScaledHeight(canvas);

		// Zoom pivots on the centre of the mask's scaled size; the following translate pans in
		// unzoomed units.
		canvas.scale(zoomScale, zoomScale, scaledWidth / 2, scaledHeight / 2);
		canvas.translate(offsetX, offsetY);
		// backgroundPaint alpha decides how much original shows under the mask: 0 in modes 0 and
		// 2, 100 in mode 1.
		canvas.drawBitmap(originalBitmap, 0, 0, backgroundPaint);
		canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		clipBounds = canvas.getClipBounds();
		// The live stroke is shown with erasePaint before it is committed to the mask on
		// ACTION_UP.
		canvas.drawPath(strokePath, erasePaint);
		canvas.drawCircle(pointerX, pointerY, cursorRadius, pointerPaint);
		canvas.drawCircle(brushX, brushY, strokeWidth / 2, brushPaint);
		viewWidth = getWidth();
		viewHeight = getHeight();
		invalidate();
	} // onDraw()

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Touches are ignored until the first draw has set clipBounds.
		if (clipBounds == null) return false;
		
		// Reapplied on every touch because ACTION_UP replaces erasePaint through initPaint, and
		// the blur radius depends on the current zoom.
		setMode(mode);
		
		// Inverts the view transform, e.g. touch x 300 at zoom 2 with clip left 50 gives bitmap x
		// 200.
		pointerX = (int) (event.getX() / zoomScale + clipBounds.left);
		pointerY = (int) (event.getY() / zoomScale + clipBounds.top);
		
		brushX = pointerX;
		// The brush sits scaledOffset above the finger so the finger does not cover the area being
		// edited.
		brushY = pointerY - scaledOffset;
		
		updateStrokeSize();
		recomputeScaledOffset();
		
		if (brushMode || eraseMode) // draw with touch
		{
			erasePaint.setStrokeWidth(strokeWidth);

			brushPaint.setColor(Color.BLUE);
			pointerPaint.setColor(Color.RED);
			edgePaint.setColor(Color.TRANSPARENT);
			
			int action = event.getAction();
			switch (action) {
			
			case MotionEvent.ACTION_DOWN: 
				setButtonsVisible(false);
				strokePath.reset();
				strokePath.moveTo(brushX, brushY);
				lastBrushX = brushX;
				lastBrushY = brushY;
				workCanvas.drawPath(strokePath, trailPaint);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(brushX - lastBrushX);
				float dy = Math.abs(brushY - lastBrushY);
				if (dx >= 4 || dy >= 4) // 4 prevents tiny lines between points in case of slow movement
				{	
					// The previous point is the control point and the midpoint is the end, giving
					// a smooth curve, e.g. last (100,100) and current (110,104) end at (105,102).
					strokePath.quadTo(lastBrushX, lastBrushY, (brushX + lastBrushX) / 2, (brushY + lastBrushY) / 2);
					lastBrushX = brushX;
					lastBrushY = brushY;
					workCanvas.drawPath(strokePath, trailPaint);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				setButtonsVisible(true);
				// Extends the path to the lift point, then commits it to the mask with the mode's
				// erasePaint.
				strokePath.lineTo(brushX, brushY);
	
				workCanvas.drawPath(strokePath, erasePaint);
				// A fresh erasePaint has no xfermode, shader or blur, so the next touch's setMode
				// must configure it again.
				initPaint();
				strokePath.reset();
				// Each committed stroke pushes one snapshot, which undo later pops, and drops the
				// undone strokes that redo could have brought back.
				redoStack.clear();
				new SnapshotTask().execute();
				invalidate();
	
				break;
			default:
				// Other actions, such as a cancel, return without committing the path or taking a
				// snapshot.
				return false;
			}
		}

		/*
		 * Touch and drag images when paning is allowed
		 */
		else if (previewMode)
		{
			scaleDetector.onTouchEvent(event);
			
			float contentX, contentY;
			// Masking strips the pointer index bits so multi-touch events reach the same cases.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			
			case MotionEvent.ACTION_DOWN:
				
				contentX = (event.getX() - originX)/zoomScale;
				contentY = (event.getY() - originY)/zoomScale;
				this.contentX = contentX - offsetX + originX;
				this.contentY = contentY - offsetY + originY;
				lastTouchX = contentX;
				lastTouchY = contentY;
				break;
			
			case MotionEvent.ACTION_MOVE: {
				contentX = (event.getX() - originX)/zoomScale;
				contentY = (event.getY() - originY)/zoomScale;
				this.contentX = contentX - offsetX + originX;
				this.contentY = contentY - offsetY + originY;
				// Panning is skipped while a pinch is running so the zoom gesture does not also
				// drag the picture.
				if (!scaleDetector.isInProgress()) {
	
					float dx = contentX-lastTouchX;
					float dy = contentY-lastTouchY;
					offsetX += dx;
					offsetY += dy;
					
					// Limits the pan to half the mask size leftward and upward, and to half the
					// view width rightward.
					if (offsetX <= -(0.5*scaledWidth))
						offsetX = (float) -(0.5*scaledWidth);
					if (offsetY <= -(0.5*scaledHeight))
						offsetY = (float) -(0.5*scaledHeight);
					if (offsetX >= 0.5*viewWidth)
						offsetX = (float) (0.5*viewWidth);
					
					// Past zoom 2.2 the downward pan limit shrinks from 55% to 35% of the view
					// height.
					if (zoomScale > 2.2)
					{
						if (offsetY >= 0.35*viewHeight)
							offsetY = (float) (0.35*viewHeight);						
					}
					else
					{
						if (offsetY >= 0.55*viewHeight)
							offsetY = (float) (0.55*viewHeight);
					}						
					
					invalidate();
				}
				// Updated even during a pinch, so panning resumes from the current finger without
				// a jump.
				lastTouchX = contentX;
				lastTouchY = contentY;
				break;
			}
			case MotionEvent.ACTION_UP:
				contentX = (event.getX() - originX)/zoomScale;
				contentY = (event.getY() - originY)/zoomScale;
				this.contentX = contentX - offsetX + originX;
				this.contentY = contentY - offsetY + originY;
				lastTouchX = 0;
				lastTouchY = 0;
				invalidate();
				break;
			}
		}
		
		invalidate();
		return true;

	} // onTouch()

	/**
	 * Manual shows the blue brush ring, auto hides the ring and turns edgePaint red, and neither
	 * hides all three.
	 */
	public void setEditing(boolean isManual, boolean isAuto) {
		if (isManual) {
			brushPaint.setColor(Color.BLUE);
			pointerPaint.setColor(Color.RED);
			edgePaint.setColor(Color.TRANSPARENT);
		} else if (isAuto) {			
			brushPaint.setColor(Color.TRANSPARENT);
			pointerPaint.setColor(Color.RED);
			edgePaint.setColor(Color.RED);
		} else {
			brushPaint.setColor(Color.TRANSPARENT);
			pointerPaint.setColor(Color.TRANSPARENT);
			edgePaint.setColor(Color.TRANSPARENT);
		}
		invalidate();
	}

	/**
	 * Scale listener class used to update the zoomScale field
	 * with how much the user scaled
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			// The factor is cumulative across events, and the clamp keeps it within 1 to 5, e.g.
			// 4.5 times 1.2 gives 5.
			zoomScale *= detector.getScaleFactor();
			zoomScale = Math.max(1f, Math.min(zoomScale, 5f));		
			
			invalidate();
			return true;
		}
	}

	/**
	 * Returns null if the string cannot be decoded.
	 */
	public Bitmap decodeBitmap(String base64) {
		try {
			byte[] decodedByte = Base64.decode(base64, 0);
			return BitmapFactory.decodeByteArray(decodedByte, 0,
					decodedByte.length);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Lossless PNG in Base64 with DEFAULT flags; the quality value has no effect for PNG; returns
	 * null on failure.
	 */
	public String encodeBitmap(Bitmap bitmap) {
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			return Base64.encodeToString(stream.toByteArray(), 0);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	public void resetMask() {
		// Creates a new transparent bitmap the size of sourceBitmap and points workCanvas at it.
		maskBitmap = Bitmap.createBitmap(
				sourceBitmap.getWidth(), sourceBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		workCanvas.setBitmap(maskBitmap); // attach the canvas to the new bitmap
		// Drawn with erasePaint, so a CLEAR xfermode left on that paint would leave the mask
		// empty.
		workCanvas.drawBitmap(sourceBitmap, 0, 0, erasePaint);
		invalidate();
	}
	
	/**
	 * Mode 0 erases with soft edges, mode 1 paints the original back, and mode 2 only hides the
	 * background.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
		case 0:
			backgroundPaint.setAlpha(0);
			erasePaint.setColor(Color.WHITE);
			// CLEAR turns stroked mask pixels transparent, whatever the paint color.
			erasePaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.CLEAR));
			erasePaint.setMaskFilter(new BlurMaskFilter(
					smoothness/zoomScale, BlurMaskFilter.Blur.NORMAL));
			
			trailPaint.setAlpha(0);
			trailPaint.setColor(Color.TRANSPARENT);
			invalidate();
			break;
		case 1:
			backgroundPaint.setAlpha(100);
			erasePaint.setXfermode(null);
			erasePaint.setMaskFilter(null);
			
			trailPaint.setAlpha(0);
			erasePaint.setColor(Color.WHITE);
			// The shader is anchored to the bitmap origin, so a stroke restores the original
			// pixels at the same coordinates, and CLAMP repeats the edge pixels beyond the image.
			erasePaint.setShader(new BitmapShader(originalBitmap,
					TileMode.CLAMP, TileMode.CLAMP));
			invalidate();
			break;
		case 2:
			backgroundPaint.setAlpha(0);
			break;

		default:
			break;
		}
	}

	/**
	 * updateStrokeSize then replaces strokeWidth with the zoomed value while baseStrokeWidth keeps
	 * the request.
	 */
	public void setPaintStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		this.baseStrokeWidth = strokeWidth; // Set base width
		updateStrokeSize();
		erasePaint.setStrokeWidth(this.strokeWidth);
		invalidate();
	}

	public void setSmoothness(int smoothness) {
		this.smoothness = smoothness;
		erasePaint
				.setMaskFilter(new BlurMaskFilter(
						this.smoothness/zoomScale, Blur.NORMAL));
		invalidate();
	}

	/**
	 * Builds a new Paint instead of resetting the old one, which drops any xfermode, shader and
	 * mask filter.
	 */
	public void initPaint() {
		this.erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.erasePaint.setAlpha(0);
		this.erasePaint.setColor(Color.WHITE);
		this.erasePaint.setStrokeWidth(strokeWidth);
		this.erasePaint.setStyle(Paint.Style.STROKE);
		this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
		this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
		this.erasePaint.setAntiAlias(true);
	} //initPaint()

	/**
	 * Moves the newest redo entry back onto undoStack and rebuilds the mask from it.
	 */
	public void redo() {
		System.out.println("%%%%%% AutoErase_redo.size() " + redoStack.size());
		
		if (redoStack.size() > 0) {
			String source = redoStack.remove(redoStack.size() - 1);
			System.out.println("%%%%%% AutoErase_redo.size()-1  ==  "
					+ redoStack.size());
			undoStack.add(source);
			System.out.println("%%%%%% AutoErase_redo.size()-1 show ==  "
					+ (redoStack.size() - 1));
			sourceBitmap = decodeBitmap(source);
			// As in undo, a CLEAR xfermode left by mode 0 would clear the mask instead.
			erasePaint.setXfermode(null);
			resetMask();
			maskPaint.setAlpha(255);

			workCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
			invalidate();
		}
	} //redo()

	public void updateStrokeSize() {
		// Cursor and brush shrink as zoom grows so they keep their on-screen size, e.g. zoom 2
		// gives radius 5.
		cursorRadius = 10/zoomScale;
		strokeWidth = (int) (baseStrokeWidth / zoomScale);
		erasePaint.setStrokeWidth(strokeWidth);
		invalidate();
	} //updateStrokeSize()

	/**
	 * The top entry is the current state; it moves to redoStack and the mask is rebuilt from the
	 * entry below, e.g. [A,B,C] sends C to redo and shows B.
	 */
	public void undo() {
		System.out.println("%%%%%% AutoErase_undo.size() " + undoStack.size());
		if (undoStack.size() > 1) {
			String source = undoStack.remove(undoStack.size() - 1);
			System.out.println("%%%%%% AutoErase_undo.size()-1  ==  "
					+ undoStack.size());
			redoStack.add(source);
			if (undoStack.size() > 0) {
				source = undoStack.get(undoStack.size() - 1);
				System.out.println("%%%%%% AutoErase_undo.size()-1 show  ==  "
						+ (undoStack.size() - 1));
				sourceBitmap = decodeBitmap(source);
				erasePaint.setXfermode(null);
				resetMask();
				maskPaint.setAlpha(255);

				workCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
				invalidate();
			}
		}
	} //undo()

	/**
	 * Because the entry is added in onPostExecute, an undo that runs before a task finishes does
	 * not see that snapshot.
	 */
	public class SnapshotTask extends AsyncTask<Void, Void, Void> {

		/**
		 * The mask is copied when the task is made and the encoded copy is appended in
		 * onPostExecute, both on the UI thread that draws the mask and uses the stacks; only the
		 * encoding runs in the background.
		 */
		final Bitmap snapshot = getBitmap();
		String encoded;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// If encoding fails, encoded stays null and is still appended.
				encoded = encodeBitmap(snapshot);
			} catch (Exception e) {
					}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			undoStack.add(encoded);
			System.out.println("%%%%%% AutoErase_undo.size "
					+ undoStack.size());

		}
	}

	/**
	 * Copies the pixels into a separate bitmap so later strokes do not change a queued snapshot,
	 * e.g. a 1000 by 800 mask needs 800000 ints.
	 */
	public Bitmap getBitmap() {
		bitmapWidth = maskBitmap.getWidth();
		bitmapHeight = maskBitmap.getHeight();

		pixels = new int[bitmapWidth * bitmapHeight];
		maskBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth,
				bitmapHeight);
		return Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight,
				Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * Hides all three layouts while a stroke is drawn; on lift it shows settings, shows the brush
	 * layout only in brush mode, and keeps the edit layout hidden.
	 */
	public void setButtonsVisible(boolean isVisible) {
		if (isVisible) {
			if (brushMode) {
				eraserActivity.editLayout.setVisibility(View.INVISIBLE);
				eraserActivity.settingsLayout.setVisibility(View.VISIBLE);
				eraserActivity.brushLayout.setVisibility(View.VISIBLE);
			} else if (eraseMode) {
				eraserActivity.editLayout.setVisibility(View.INVISIBLE);
				eraserActivity.settingsLayout.setVisibility(View.VISIBLE);
				eraserActivity.brushLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			eraserActivity.editLayout.setVisibility(View.INVISIBLE);
			eraserActivity.settingsLayout.setVisibility(View.INVISIBLE);
			eraserActivity.brushLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	
}
