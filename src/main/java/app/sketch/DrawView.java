/*
 * Lets the user trace an outline over a bitmap. Each touch inside the bitmap is appended to the
 * shared static points list, and onDraw rebuilds the path from that list on every frame and
 * strokes it over the image. Tracing stops, by appending the start point again, when a touch lands
 * less than 3 pixels from the first point on both axes, or on lift once more than 12 points exist.
 * While tracing, previewView shows a magnifier crop of the captured background view, and its
 * layout moves to the top-left or lower down depending on where the crop lies. Public setters
 * change the stroke's gradient, colour and width and the x/y offset applied to every point.
 */
package app.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalladex.outline.R;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View implements View.OnTouchListener {

	Path path=new Path();
	int stepCount=2;
	int bitmapWidth, bitmapHeight;
	/**
	 * Cleared once the outline is closed; after that, touches only hide the magnifier.
	 */
	boolean acceptingPoints=true;
	/**
	 * Static raw list of Point, shared by every instance; the constructor replaces it, so building
	 * a second view resets the outline.
	 */
	public static List points;
	public static boolean closed=false;
	float touchX,touchY;
	private ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	Point startPoint=null;boolean hasStartPoint=false;
	Point lastPoint=null;
	Bitmap sourceBitmap,drawingBitmap; RelativeLayout layout;private MediaRecorder recorder;
	ImageView previewView;
	ViewGroup.LayoutParams lp;
	Canvas drawingCanvas,tempCanvas;
	SweepGradient sweepGradient;Paint paint=new Paint();
	int gradientSpeed=355;
	Context context;
	boolean paused= false;
	Matrix bitmapMatrix;Bitmap croppedBitmap;
	/**
	 * cropOffset is always half of cropSize, so subtracting it centres the magnifier square on the
	 * touch.
	 */
	int cropSize=300,cropOffset=150;
	/**
	 * Set by onDraw and cleared by onTouch, so a new magnifier crop is taken at most once per
	 * drawn frame.
	 */
	boolean drawn=false;
	private int sampleSize=150,sampleLimit=240;
	private Paint redPaint,strokePaint,dashPaint;
	private int strokeWidth=7;
	Matrix gradientMatrix ;int gradientIndex=1; Shader gradientShader=null;
	/**
	 * Added to every point at draw time only; the stored points keep their touch coordinates.
	 */
	int xOffset=0,yOffset=0;
	private String OUTPUT_FILE;

	public DrawView(Context context,  Bitmap bmp,  ImageView preview,  RelativeLayout layout1) {
		super(context);
		bitmapMatrix=new Matrix();
		gradientMatrix=new Matrix();
		layout=layout1;
		sourceBitmap = bmp;
		previewView=preview;
		previewView.setImageBitmap(bmp);
		previewView.setVisibility(View.INVISIBLE);
		tempCanvas=new Canvas();
		bitmapWidth=sourceBitmap.getWidth();
		bitmapHeight=sourceBitmap.getHeight();
		System.out.println("img_width"+bitmapWidth+"img_height"+bitmapHeight);
		DisplayMetrics dm=getResources().getDisplayMetrics();
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		density= dm.density;
		// magnifier size depends on the screen width
		if(screenWidth<500){
			cropSize=100;
			cropOffset=50;
		}else if(screenWidth<800){
			cropSize=200;
			cropOffset=100;
		}else if(screenWidth<1100){
			cropSize=300;
			cropOffset=150;
		}else{
			cropSize=400;
			cropOffset=200;
		}
		this.context=context;
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 30, 20 },3));
		dashPaint.setStrokeWidth(5);
		// The software layer lets the shadow layer set on dashPaint render on shapes, not only on
		// text.
		dashPaint.setColor(Color.WHITE);this.setLayerType(View.LAYER_TYPE_SOFTWARE, dashPaint);
        dashPaint.setShadowLayer(5.5f, 6, 6, 0x80000000);
		redPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
		redPaint.setColor(Color.parseColor("#50ff0000"));
		
		strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(Color.GREEN);
		strokePaint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#2E3192"),Color.parseColor("#1BFFFF"), android.graphics.Shader.TileMode.MIRROR));
		strokePaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));
    	lp= new ViewGroup.LayoutParams(
				sourceBitmap.getWidth(), sourceBitmap.getHeight());
		
		setOnTouchListener(this);
		// Resetting the static list here discards any outline left by a previous instance.
		points = new ArrayList();
		hasStartPoint = false;
		scaleDetector=new ScaleGestureDetector(context, new ScaleListener());
		// Offscreen buffer at the source size that captureView renders into; RGB_565 keeps no
		// alpha.
		drawingBitmap =Bitmap.createBitmap (sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
		drawingCanvas=new Canvas(drawingBitmap);
		recorder = new MediaRecorder();
		OUTPUT_FILE =Environment.getExternalStorageDirectory().getAbsolutePath()+"/canvas_record.mp4";
	}
	/**
	 * Replaces the stroke shader with a vertical two-colour gradient from y=0 to the bitmap
	 * height, mirrored past that. Numbers 1 to 20 pick a preset and any other number gets the
	 * resource-colour fallback; this overrides a colour set by setStrokeColor.
	 */
	public void setGradientPreset(int num){
		this.gradientIndex=num;
		System.out.println("########### value num "+num);
		switch (num) {
		case 1:
			gradientShader=new LinearGradient(0, 0, 0,sourceBitmap.getHeight(),Color.parseColor("#2E3192"),Color.parseColor("#1BFFFF"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 2:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#D4145A"),Color.parseColor("#FBB03B"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 3:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#009245"),Color.parseColor("#FCEE21"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 4:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#662D8C"),Color.parseColor("#ED1E79"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 5:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#EE9CA7"),Color.parseColor("#FFDDE1"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 6:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#614385"),Color.parseColor("#516395"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 7:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#02AABD"),Color.parseColor("#00CDAC"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 8:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#FF512F"),Color.parseColor("#DD2476"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 9:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#FF5F6D"),Color.parseColor("#FFC371"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 10:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#11998E"),Color.parseColor("#38EF7D"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 11:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#C6EA8D"),Color.parseColor("#FE90AF"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 12:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#EA8D8D"),Color.parseColor("#A890FE"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 13:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#D8B5FF"),Color.parseColor("#1EAE98"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 14:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#FF61D2"),Color.parseColor("#FE9090"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 15:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#BFF098"),Color.parseColor("#6FD6FF"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 16:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#4E65FF"),Color.parseColor("#92EFFD"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 17:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#A9F1DF"),Color.parseColor("#FFBBBB"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 18:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#C33764"),Color.parseColor("#1D2671"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 19:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#93A5CF"),Color.parseColor("#E4EfE9"), android.graphics.Shader.TileMode.MIRROR);
			break;
		case 20:
			gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(), Color.parseColor("#868F96"),Color.parseColor("#596164"), android.graphics.Shader.TileMode.MIRROR);
			break;

		default:
		    // fallback gradient built from two colour resources
		    gradientShader=new LinearGradient(0, 0, 0,drawingCanvas.getHeight(),
			getResources().getColor(R.color.gradient_fallback_start),
			getResources().getColor(R.color.tab_selected),
			android.graphics.Shader.TileMode.MIRROR);
			break;
		}
		strokePaint.setShader(gradientShader);
		invalidate();
	}
	public static boolean isSupported() {
		return true;
	}
	
	  /**
	   * Arguments are passed as (startPoint, newPoint), so endPoint is the fresh touch. The test
	   * uses strict bounds: with endPoint (100,100), a point at (102,98) matches but (103,100)
	   * does not, and neither matches until the list holds at least 10 points.
	   */
	  private boolean isNearEndpoint(Point newPoint,Point endPoint) {
	        int x = endPoint.x;
	        int y = endPoint.y;
	        int spriteSize=3;
	        int minY = y - spriteSize;
	        int maxY = y+spriteSize;
	        return (x-spriteSize < newPoint.x
                    && newPoint.x < x+spriteSize
                    && minY < newPoint.y
                    && newPoint.y < maxY
                    && points.size() >= 10);
	    }
	  public void setStrokeColor(int color){
		  // The shader is cleared first because a set shader takes precedence over the plain
		  // colour.
		  strokePaint.setShader(null);  
		  strokePaint.setColor(color);
		  invalidate();
	  }
	@Override
	public void onDraw(Canvas c) {
		// Scaling comes first so the bitmap and the path share the same zoom.
		c.scale(scale, scale);
		c.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
		// The path is rebuilt from the points list on every frame, so changes to the list or the
		// offsets show on the next draw.
		path=new Path();
		if(closed){
			// Closed outlines use straight segments; the first point gets both moveTo and a
			// zero-length lineTo.
			for (int i = 0; i < points.size(); i++) {
				if(i == 0){path.moveTo(((Point) points.get(i)).x+xOffset, ((Point) points.get(i)).y+yOffset);}
				 path.lineTo(((Point) points.get(i)).x+xOffset, ((Point) points.get(i)).y+yOffset);
			
			}
		}else{
			boolean firstPoint=true;
			// Open outlines step by two: point i is the quad control and i+1 its end. With 5
			// points this gives moveTo p0, quadTo(p2,p3), then lineTo p4, which is recorded as
			// lastPoint; p1 is not used.
			for (int i = 0; i < points.size(); i+=2) {
				Point point = (Point)points.get(i);
				if (firstPoint) {
					path.moveTo(point.x+xOffset, point.y+yOffset);
					firstPoint = false;
				} else if(i < points.size() - 1) {
					Point next = (Point)points.get(i+1);
					path.quadTo(point.x+xOffset, point.y+yOffset, next.x+xOffset, next.y+yOffset);
				}else{
					lastPoint = (Point) points.get(i);
					path.lineTo(point.x+xOffset,point.y+yOffset);
				}
			}
		}
		c.drawPath(path, strokePaint);
		drawn=true;
		// Requesting another frame from inside onDraw keeps the view redrawing continuously.
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		invalidate();
	}

	public boolean onTouch(View v, MotionEvent event) {
		Point newPoint = new Point();
		newPoint.x = (int)event.getX();
		newPoint.y = (int)event.getY();
		previewView.setVisibility(View.VISIBLE);
		touchX=event.getX();touchY=event.getY();
		// Only the upper side is clamped here; negative touch values pass through and are rejected
		// by the bounds checks below.
		if(touchX>=bitmapWidth)touchX=bitmapWidth;
		if(touchY>=bitmapHeight)touchY=bitmapHeight;
		if(acceptingPoints){
			if(hasStartPoint){
				// A touch near the start closes the outline by appending the start point itself
				// rather than the touch.
				if (isNearEndpoint(startPoint, newPoint)) {
					points.add(startPoint);
					acceptingPoints=false;
					if(isSupported()){}}
				else if(newPoint.x>=0&&newPoint.y>=0&&newPoint.x<=bitmapWidth&&newPoint.y<=bitmapHeight){points.add(newPoint); }
					
			}
			else {if(newPoint.x>=0&&newPoint.y>=0&&newPoint.x<=bitmapWidth&&newPoint.y<=bitmapHeight)points.add(newPoint);}
			// The first touch becomes startPoint even when it lies outside the bitmap and was not
			// added to the list.
			if (!hasStartPoint) {startPoint =newPoint;hasStartPoint = true;}
			Log.e("Hi  ==>","Size: "+newPoint.x+" "+newPoint.y);
			if(drawn){
				if(touchX>0&&touchY>=0&&touchX<=bitmapWidth&&touchY<=bitmapHeight){
				// Shift so the crop is centred, then clamp it inside the bitmap. Example: bitmap
				// width 1000, size 300, touch 950 gives 800, which is clamped to 700. A bitmap
				// narrower or lower than the crop is taken whole on that side, from 0.
				touchX-=cropOffset;
				touchY-=cropOffset;
			if(touchX<=0){	touchX=0; }
			if(touchY<=0){touchY=0;}
			if(touchX+cropSize>=bitmapWidth){ touchX=Math.max(0, bitmapWidth-cropSize);}
			if(touchY+cropSize>=bitmapHeight){ touchY=Math.max(0, bitmapHeight-cropSize);}
			// The crop is cut from the shared drawingBitmap after the background view is drawn
			// into it; bitmapMatrix is the identity here, so the crop is not transformed.
			croppedBitmap=Bitmap.createBitmap(captureView(getRootView().findViewById(R.id.background)), (int)touchX,(int) touchY, Math.min(cropSize, bitmapWidth), Math.min(cropSize, bitmapHeight), bitmapMatrix, true);
			previewView.setImageBitmap(croppedBitmap);	
			// A crop in the top-left region moves the magnifier layout down. Example: screen
			// height 1920, crop offset 150 and density 3 give a top margin of 1920 - 130 - 450 =
			// 1340.
			if(touchX>=0&&touchX<=cropSize&&touchY<=cropSize){
			    RelativeLayout.LayoutParams params=  (RelativeLayout.LayoutParams)layout.getLayoutParams();
			    params.leftMargin=1;
			    params.topMargin =(int) (screenHeight-130-(cropOffset*getResources().getDisplayMetrics().density));
			   layout.setLayoutParams(params);
			}else{
				   RelativeLayout.LayoutParams params=  (RelativeLayout.LayoutParams)layout.getLayoutParams();
				    params.leftMargin=1;
				    params.topMargin=1;
				   layout.setLayoutParams(params);
			}
				}else{
				previewView.setVisibility(View.INVISIBLE);
			}
			}
			drawn=false;
		}
		else{
			previewView.setVisibility(View.INVISIBLE);

		}invalidate();
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.d("Action up*******~~~~~~~>>>>","called");
			lastPoint=newPoint;
			// On lift, an outline that has more than 12 points and is not already ending near the
			// start is closed by appending the start point.
			if (acceptingPoints && points.size()>12&&!isNearEndpoint(startPoint, lastPoint)) {
				acceptingPoints = false;
				points.add(startPoint);
				isSupported();
		 	}
			previewView.setVisibility(View.INVISIBLE);
		}
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// The source becomes drawingBitmap itself, so later captures overwrite what is drawn
			// as the background.
			sourceBitmap=captureView(getRootView().findViewById(R.id.background));
				}
		return true;
	}
	/**
	 * Returns the same drawingBitmap object on every call, so earlier results change when the view
	 * is captured again.
	 */
	public Bitmap captureView(View view) {
		view.draw(drawingCanvas);
		return drawingBitmap;	
	}

	int screenHeight,screenWidth;float density;
	
	public void setGradientSpeed(int speed){
		gradientSpeed=speed;
		// Rotation accumulates on the same matrix: two calls with 90 leave the sweep rotated by
		// 180 degrees.
		gradientMatrix.postRotate(gradientSpeed);
		sweepGradient.setLocalMatrix(gradientMatrix);
		strokePaint.setShader(sweepGradient);
		invalidate();
	}
	 public void setStrokeWidth(int stroke){
		 strokeWidth=stroke;
		 strokePaint.setStrokeWidth(strokeWidth);
		// The current path is drawn with the new width into the offscreen drawingBitmap, not onto
		// the screen.
		drawingCanvas.drawPath(path, strokePaint);
		 invalidate();
	 }
	  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	        @Override
	        public boolean onScale(ScaleGestureDetector detector){
	        	// Factors compound across gesture events: a scale of 4 times a factor of 1.5 gives
	        	// 6, which the next line clamps to 5.
	        	scale*=detector.getScaleFactor();
	            //Don't let the object get too small or too large
	            scale = Math.max(0.1f, Math.min(scale, 5.0f));
	        invalidate();
	        return true; }
	}
	  /**
	   * Despite its name, the parameter sets the horizontal offset used in onDraw.
	   */
	  public void setXAxis(int y){
		  xOffset=y;
		  invalidate();
	  }
	  public void setYAxis(int y){
		  yOffset=y;
		  invalidate();
	  }
	  
}
