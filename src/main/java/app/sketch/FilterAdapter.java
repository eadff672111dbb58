/*
 * Shows one preview row per entry in names, each bound by its 1-based index to one of 22 GPUImage
 * filters applied to a copy of baseBitmap. Tapping a row's save button or its preview renders the
 * same filter on a copy of the full-size sourceBitmap through the shared gpuImage and stores the
 * result in savedBitmap. It then shows a progress dialog and posts a runnable that passes the
 * image to activity.shareImage and dismisses the dialog a second later. Binding and both click
 * handlers write the shared position field before reading it. Three switches repeat the
 * index-to-filter mapping, so a row saves what it previews only while they agree.
 */
package app.sketch;

import filters.EleventhFilter;
import filters.FirstFilter;
import filters.SeventeenthFilter;
import filters.SixteenthFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.outline.FilterEffects;
import com.dalladex.outline.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {


    /**
     * Screen metrics from the activity's resources, read once in the constructor; only density is
     * used afterwards.
     */
    DisplayMetrics displayMetrics;

    /**
     * Pixels per dp, for example 3.0 on a density-3 screen; it turns the 12dp preview margin into
     * pixels.
     */
    float density;


    /**
     * Supplied by the caller; the share-and-dismiss runnables are posted to it, so they run on the
     * thread of its looper.
     */
    Handler handler;
    /**
     * 1-based filter index. onBindViewHolder sets it from the bound position, and each click sets
     * it from the holder's current position, so a value left by one call is never read by another.
     */
    int position = 0;
    FilterEffects activity;
    /**
     * Image drawn in every preview; each bind hands the preview a fresh mutable copy of it.
     */
    Bitmap baseBitmap;
    /**
     * Full-size image. Its dimensions size the previews, and each save filters a fresh mutable
     * copy of it.
     */
    Bitmap sourceBitmap;
    /**
     * Raw list of row labels. getItemCount returns its size, and onBindViewHolder casts each
     * element to String, so a non-String element throws ClassCastException.
     */
    ArrayList names = new ArrayList();
    GPUImageView gpuImageView;
    /**
     * Shared off-screen renderer for saves; it renders with whatever filter the most recent click
     * set.
     */
    GPUImage gpuImage;
    /**
     * Most recently shown dialog. Each click replaces it, which is why the delayed runnables
     * capture their own reference.
     */
    ProgressDialog progressDialog;

    /**
     * Result of the most recent matched save render. It starts as null and keeps its value when a
     * click's index matches no case.
     */
    Bitmap savedBitmap;

    /**
     * Stores the collaborators by reference and reads the screen density once; bitmap copies are
     * made only per bind and per save.
     */
    public FilterAdapter(FilterEffects activity, Bitmap bitmap, ArrayList names, GPUImageView gpuImageView, GPUImage gpuImage, Bitmap baseBitmap, Handler handler) {

        new Handler();

        this.gpuImageView = gpuImageView;
        this.names = names;
        this.sourceBitmap = bitmap;
        this.gpuImage = gpuImage;
        this.activity = activity;
        this.baseBitmap = baseBitmap;
        this.handler = handler;


        // Taken from the activity's resources, so preview margins follow the screen the activity
        // runs on.
        displayMetrics = activity.getResources().getDisplayMetrics();

        density = displayMetrics.density;

    }

    /**
     * Inflates a fresh row layout. Because getItemViewType returns the position, RecyclerView can
     * only share holders between binds of the same row index.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_adapter_layout, parent, false);

        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Keeps the holder out of the recycle pool, so each row keeps its own GPUImageView and
        // filter instead of passing them to another row.
        holder.setIsRecyclable(false);


        // Shifts the zero-based adapter position to the 1-based case labels below: row 0 gets case
        // 1 (FirstFilter), and row 21 gets case 22 (GPUImageContrastFilter).
        this.position = position + 1;

        System.out.println("########## position " + position + " mPosition " + FilterAdapter.this.position);

        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // failing.
        holder.nameText.setText("" + (String) names.get(position));

        System.out.println("########## list_of_names " + (String) names.get(position) + " mPosition " + FilterAdapter.this.position);


        // Preview is half the source size, minus a 12dp margin
        holder.imageView.getLayoutParams().width = (int) ((sourceBitmap.getWidth() / 2) - 12 * density);

        // Example: a 1080x1920 source on a density-3.0 screen gives 540 - 36 = 504 by 960 - 36 =
        // 924 pixels. The integer halving drops the half pixel of an odd size before the float
        // margin is subtracted.
        holder.imageView.getLayoutParams().height = (int) ((sourceBitmap.getHeight() / 2) - 12 * density);

        // Changing the LayoutParams fields in place does not start a layout pass by itself; this
        // call makes the new size take effect.
        holder.imageView.requestLayout();

        // The preview gets its own mutable copy in the same config, so nothing the view does to
        // its image reaches baseBitmap.
        holder.imageView.setImage(baseBitmap.copy(baseBitmap.getConfig(), true));


        // Picks the preview filter from the 1-based index. An index above 22 matches no case, so
        // that row keeps the view's default filter and its save button gets no image here.
        switch (FilterAdapter.this.position)

        {
            // Every case sets the same save icon and builds a new filter instance, so no filter
            // object is shared between rows.
            case 1:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new FirstFilter());

                break;

            case 2:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                // Library filters are built with their no-argument constructors, and no parameter
                // is changed afterwards.
                holder.imageView.setFilter(new GPUImageGammaFilter());
                break;

            case 3:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageHueFilter());
                break;

            case 4:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageSobelEdgeDetectionFilter());
                break;

            case 5:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageMonochromeFilter());
                break;

            case 6:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageHalftoneFilter());
                break;

            case 7:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageHazeFilter());
                break;

            case 8:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageSepiaToneFilter());
                break;

            case 9:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageLuminanceFilter());
                break;

            case 10:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageLuminanceThresholdFilter());
                break;

            case 11:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                // Like FirstFilter, SixteenthFilter and SeventeenthFilter, this one comes from the
                // filters package rather than GPUImage.
                holder.imageView.setFilter(new EleventhFilter());
                break;

            case 12:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageSketchFilter());
                break;

            case 13:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageDilationFilter());
                break;

            case 14:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageSmoothToonFilter());
                break;

            case 15:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImagePosterizeFilter());
                break;

            case 16:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new SixteenthFilter());
                break;

            case 17:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new SeventeenthFilter());
                break;

            case 18:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageEmbossFilter());
                break;

            case 19:
                holder.saveButton.setImageResource(R.drawable.action_save_button);

                holder.imageView.setFilter(new GPUImageZoomBlurFilter());
                break;

            case 20:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageGaussianBlurFilter());
                break;

            case 21:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageGrayscaleFilter());
                break;

            // Last mapped index; both click switches also stop at 22.
            case 22:
                holder.saveButton.setImageResource(R.drawable.action_save_button);
                holder.imageView.setFilter(new GPUImageContrastFilter());
                break;


        }


        // Save button: renders the row's filter at full size, then shares the result after a
        // delay.
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the holder's position at tap time, because later binds overwrite the
                // shared field. If the holder is no longer bound, getBindingAdapterPosition
                // returns RecyclerView.NO_POSITION (-1), which gives 0 here, and no case matches
                // 0.
                FilterAdapter.this.position = (holder.getBindingAdapterPosition() + 1);

                System.out.println("##### mPosition clicked1 " + FilterAdapter.this.position);


                // The delayed runnable below dismisses this tap's dialog, which it keeps for itself.
                // The filtering that follows runs synchronously inside this click handler.
                progressDialog = ProgressDialog.show(FilterAdapter.this.activity, "Please Wait", "Image is saving");

                System.out.println("##### mPosition < " + FilterAdapter.this.position);

                // Apply the chosen filter to a copy of the full-size source bitmap
                switch (FilterAdapter.this.position) {

                    case 1:

                        // setFilter has to come before getBitmapWithFilterApplied, because the
                        // shared gpuImage renders with the filter set last, and this order ties
                        // the output to this row.
                        FilterAdapter.this.gpuImage.setFilter(new FirstFilter());


                        // The copy keeps the source's config and is mutable, so the full-size
                        // sourceBitmap itself never goes to the renderer; the returned bitmap
                        // replaces savedBitmap.
                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 2:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageGammaFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 3:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageHueFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 4:

                        // Each save builds its own filter instead of reusing the instance attached
                        // to the row's preview view.
                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSobelEdgeDetectionFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 5:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageMonochromeFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 6:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageHalftoneFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 7:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageHazeFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 8:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSepiaToneFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 9:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageLuminanceFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 10:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageLuminanceThresholdFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 11:

                        FilterAdapter.this.gpuImage.setFilter(new EleventhFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 12:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSketchFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 13:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageDilationFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 14:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSmoothToonFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 15:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImagePosterizeFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 16:

                        FilterAdapter.this.gpuImage.setFilter(new SixteenthFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 17:

                        FilterAdapter.this.gpuImage.setFilter(new SeventeenthFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 18:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageEmbossFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 19:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageZoomBlurFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 20:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageGaussianBlurFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 21:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageGrayscaleFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 22:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageContrastFilter());

                        // Case 22 is the last index handled; any other index skips the render
                        // entirely.
                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;


                }


                // The share and the dismiss wait 1000 ms. The runnable keeps this tap's image and
                // dialog, so a second tap within that second changes neither. An index outside 1
                // to 22 leaves savedBitmap at its previous value, which is null before any save.
                final Bitmap tapBitmap = savedBitmap;
                final ProgressDialog tapDialog = progressDialog;
                // postDelayed queues the runnable on the handler's looper, and the row need not
                // still be visible when it runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        activity.shareImage(tapBitmap);

                        // Dismissal waits until shareImage returns, so the dialog stays up for the
                        // 1000 ms wait plus the share call.
                        tapDialog.dismiss();
                    }
                }, 1000);

            }
        });


        // Tapping the preview itself runs the same render-and-share flow as the save button, with
        // its own copy of the index switch.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same tap-time lookup as the save button; an unbound holder again yields index 0
                // and no render.
                FilterAdapter.this.position = (holder.getBindingAdapterPosition() + 1);

                System.out.println("##### mPosition clicked1 " + FilterAdapter.this.position);


                // The render below runs on this same click thread right after the dialog is shown.
                progressDialog = ProgressDialog.show(FilterAdapter.this.activity, "Please Wait", "Image is saving");

                System.out.println("##### mPosition < " + FilterAdapter.this.position);

                // Apply the chosen filter to a copy of the full-size source bitmap
                switch (FilterAdapter.this.position) {

                    case 1:

                        // Again the shared renderer's filter is set before rendering, so the order
                        // matters as in the save-button switch.
                        FilterAdapter.this.gpuImage.setFilter(new FirstFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 2:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageGammaFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 3:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageHueFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 4:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSobelEdgeDetectionFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 5:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageMonochromeFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 6:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageHalftoneFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 7:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageHazeFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 8:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSepiaToneFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 9:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageLuminanceFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 10:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageLuminanceThresholdFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 11:

                        FilterAdapter.this.gpuImage.setFilter(new EleventhFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    // The sketch filter here matches case 12 in the preview switch and in the
                    // save-button switch.
                    case 12:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSketchFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 13:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageDilationFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 14:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageSmoothToonFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 15:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImagePosterizeFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 16:

                        FilterAdapter.this.gpuImage.setFilter(new SixteenthFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 17:

                        FilterAdapter.this.gpuImage.setFilter(new SeventeenthFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 18:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageEmbossFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 19:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageZoomBlurFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 20:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageGaussianBlurFilter());


                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;

                    case 21:

                        FilterAdapter.this.gpuImage.setFilter(new GPUImageGrayscaleFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));

                        break;

                    case 22:

                        // Case 22 closes this switch's range as well; an index above it leaves
                        // savedBitmap as it was.
                        FilterAdapter.this.gpuImage.setFilter(new GPUImageContrastFilter());

                        savedBitmap = FilterAdapter.this.gpuImage.getBitmapWithFilterApplied(sourceBitmap.copy(sourceBitmap.getConfig(), true));


                        break;


                }

                // Copies the fields into finals, so the delayed runnable reads this tap's image
                // and dialog even if another tap overwrites savedBitmap or progressDialog first.
                final Bitmap tapBitmap = savedBitmap;
                final ProgressDialog tapDialog = progressDialog;
                // Uses the same 1000 ms delay as the save handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // A null here means no case matched on this tap or on any earlier one.
                        activity.shareImage(tapBitmap);

                        // Dismisses the dialog captured for this tap, after the share call has
                        // returned.
                        tapDialog.dismiss();
                    }
                }, 1000);

            }
        });

    }


    /**
     * One row per label. Rows past the 22nd still bind, but they get no filter in the preview and
     * render nothing on tap.
     */
    @Override
    public int getItemCount() {
        return names.size();
    }


    /**
     * Returning the position gives each row its own view type, so the pool never offers one row's
     * holder to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }


    /**
     * Holds the three views of one row, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        GPUImageView imageView;
        ImageButton saveButton;


        public ViewHolder(View v) {
            super(v);


            // findViewById returns null when custom_adapter_layout lacks one of these ids, and the
            // first use in onBindViewHolder then throws NullPointerException.
            imageView = v.findViewById(R.id.image);
            nameText = v.findViewById(R.id.ImageName);
            saveButton = v.findViewById(R.id.save_button);


        }
    }
}
