/*
 * Displays 16 glitch-effect icons in a RecyclerView and forwards taps to
 * GlitchActivity.selectGlitch as a 1-based effect number. The constructor derives one item size by
 * fitting a 300×300 bitmap into 250×250. bindItem loads drawable glitch_iconN through Glide, gives
 * each icon and overlay that size, and shows the overlay only for the selected position.
 * selectedPosition and selectedIcon are shared by all holders: a tap hides the overlay recorded in
 * selectedIcon before showing its own.
 */
package app.glitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.outline.GlitchEffect.GlitchActivity;
import com.dalladex.outline.R;
import com.bumptech.glide.RequestBuilder;

public class GlitchAdapter extends RecyclerView.Adapter {

    Context context;
    int screenWidth;
    int screenHeight;
    /**
     * Adapter position whose overlay is shown; it starts at 0, so the first icon appears selected
     * before any tap.
     */
    int selectedPosition = 0;
    float screenDensity;
    /**
     * Only its width and height are used, as the pixel size applied to every icon and overlay
     * view.
     */
    Bitmap placeholderBitmap;
    GlitchActivity glitchActivity;
    /**
     * Overlay currently shown, kept so the next tap can hide it without a rebind; it is null until
     * a selected item is bound or tapped.
     */
    ImageView selectedIcon;

    public GlitchAdapter(Context context,GlitchActivity glitchActivity) {
        this.context = context;
        this.glitchActivity = glitchActivity;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = context.getResources().getDisplayMetrics().density;
        placeholderBitmap = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);

        // A square fitted into a square stays square, so items get equal width and height.
        placeholderBitmap = scaleBitmap(placeholderBitmap, 250, 250);
        selectedPosition = 0;
    }
    /**
     * Fits the bitmap inside newWidth×newHeight by keeping the aspect ratio and using the smaller
     * of the two ratios. For example, 400×200 into 250×250 gives ratios 0.625 and 1.25, so the
     * result is 250×125. Any exception returns the input bitmap unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        try {
            int width = bitmapToScale.getWidth();
            int height = bitmapToScale.getHeight();

            if (height != newHeight || width != newWidth) {
                float scaleWidth = newWidth / (float) width;
                float scaleHeight = newHeight / (float) height;
                float scale = Math.min(scaleWidth, scaleHeight);
                newHeight = (int) (scale * height);
                newWidth = (int) (scale * width);
            }

            return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight, true);
        }
        catch (Exception e)  {
            e.printStackTrace();
            return bitmapToScale;
        }
    }


    @Override
    public int getItemCount() {
        // Fixed count, matching the drawable names glitch_icon1 to glitch_icon16 that bindItem
        // builds from positions.
        return 16;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GlitchAdapter.GlitchViewHolder) holder, position);
    }

    public void bindItem(GlitchAdapter.GlitchViewHolder holder, int position) {
        System.out.println("########## position "+position);


        // Positions are 0-based but drawable names are 1-based, so position 0 loads glitch_icon1.
        String imageName = "glitch_icon"+(position+1);
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        ((RequestBuilder) com.bumptech.glide.Glide.with(context).asDrawable().override(300,300)).load(resId).into(holder.iconView);

        holder.iconView.getLayoutParams().width = placeholderBitmap.getWidth();
        holder.iconView.getLayoutParams().height = placeholderBitmap.getHeight();
        holder.iconView.requestLayout();

        holder.overlayView.getLayoutParams().width = placeholderBitmap.getWidth();
        holder.overlayView.getLayoutParams().height = placeholderBitmap.getHeight();
        holder.overlayView.requestLayout();

        // Visibility is set on both branches because a recycled holder keeps the overlay state of
        // the item it last showed.
        if(selectedPosition==holder.getBindingAdapterPosition()){
            holder.overlayView.setVisibility(View.VISIBLE);
            selectedIcon = holder.overlayView;
            selectedPosition = holder.getBindingAdapterPosition();
        }
        else{
            holder.overlayView.setVisibility(View.GONE);
        }

        // Hides the previously recorded overlay, then reaches this card's overlay as child 1 of
        // the icon's CardView parent, so it depends on glitch_icon_layout nesting iconView
        // directly in a CardView with the overlay second.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                glitchActivity.selectGlitch(holder.getBindingAdapterPosition()+1);
                selectedPosition = holder.getBindingAdapterPosition();
                if(selectedIcon!=null) {
                    selectedIcon.setVisibility(View.GONE);
                }
                CardView cardView = (CardView)holder.iconView.getParent();
                selectedIcon = (ImageView) cardView.getChildAt(1);
                selectedIcon.setVisibility(View.VISIBLE);
            }
        });

        // Position 0 gets no play button and all others get one; both branches are set because of
        // recycling.
        if(position<1){
            holder.playButton.setVisibility(View.GONE);
        }
        else{
            holder.playButton.setVisibility(View.VISIBLE);
        }

        // Reports the same 1-based number as an icon tap but leaves the selection overlay
        // unchanged.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                glitchActivity.selectGlitch(holder.getBindingAdapterPosition()+1);
            }
        });
    }

    public GlitchAdapter.GlitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.glitch_icon_layout,
                parent, false);
        return new GlitchAdapter.GlitchViewHolder(view);
    }


    public class GlitchViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView, overlayView, playButton;


        public GlitchViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iconView);
            overlayView = itemView.findViewById(R.id.iconOverlay);
            playButton = itemView.findViewById(R.id.playButton);

        }
    }
}
