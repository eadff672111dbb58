/*
 * Holds typed references to the child views of one inflated activity_auto_edge_border layout, plus
 * its root. The inflate methods load the layout without letting the inflater attach it, add it to
 * the parent themselves when asked, and pass the root to bind. bind checks each required id in a
 * fixed order and builds the instance through the private constructor only when every lookup
 * succeeds. If any lookup fails, it throws a NullPointerException carrying the resource name of
 * the first missing id. All fields are final and set once, so an instance always matches the view
 * tree it was bound from.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.outline.R;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of the activity_auto_edge_border layout that AutoEdgeBorder reads.
 * Instances come only from bind, which either finds every listed view or throws.
 */
public final class ActivityAutoEdgeBorderBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout processingLayout;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView borderImageView;

  @NonNull
  public final ImageView cutImageView;

  @NonNull
  public final RelativeLayout watermarkLayout;

  /**
   * Found through the id watermark_button, not a name matching the field.
   */
  @NonNull
  public final ImageButton watermarkIcon;

  @NonNull
  public final Button removeWatermarkButton;

  @NonNull
  public final SeekBar strokeSeekBar;

  @NonNull
  public final LinearLayout colorPaletteLayout;

  @NonNull
  public final LinearLayout gradientPaletteLayout;

  @NonNull
  public final LinearLayout effectLayout;

  @NonNull
  public final Button normalEffectButton;

  @NonNull
  public final Button solidEffectButton;

  @NonNull
  public final Button innerEffectButton;

  @NonNull
  public final Button outerEffectButton;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final ImageView gradientIcon;

  @NonNull
  public final TextView gradientText;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final Button eraseButton;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView saveText;

  /**
   * This field and the two buttons below are found through exit_panel, exit_no and exit_yes.
   */
  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final Button exitCancelButton;

  @NonNull
  public final Button exitConfirmButton;

  /**
   * Found through the id ad_cover.
   */
  @NonNull
  public final FrameLayout adLoadingLayout;

  /**
   * Private, so every instance is built by bind after all its lookups have returned non-null
   * views.
   */
  private ActivityAutoEdgeBorderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout processingLayout, @NonNull FrameLayout imageFrame,
      @NonNull ImageView borderImageView, @NonNull ImageView cutImageView,
      @NonNull RelativeLayout watermarkLayout, @NonNull ImageButton watermarkIcon,
      @NonNull Button removeWatermarkButton, @NonNull SeekBar strokeSeekBar,
      @NonNull LinearLayout colorPaletteLayout, @NonNull LinearLayout gradientPaletteLayout,
      @NonNull LinearLayout effectLayout, @NonNull Button normalEffectButton,
      @NonNull Button solidEffectButton, @NonNull Button innerEffectButton,
      @NonNull Button outerEffectButton, @NonNull ImageView colorIcon, @NonNull TextView colorText,
      @NonNull ImageView gradientIcon, @NonNull TextView gradientText,
      @NonNull ImageView effectIcon, @NonNull TextView effectText, @NonNull Button eraseButton,
      @NonNull ImageView saveIcon, @NonNull TextView saveText, @NonNull RelativeLayout exitLayout,
      @NonNull Button exitCancelButton, @NonNull Button exitConfirmButton,
      @NonNull FrameLayout adLoadingLayout) {
    this.rootView = rootView;
    this.processingLayout = processingLayout;
    this.imageFrame = imageFrame;
    this.borderImageView = borderImageView;
    this.cutImageView = cutImageView;
    this.watermarkLayout = watermarkLayout;
    this.watermarkIcon = watermarkIcon;
    this.removeWatermarkButton = removeWatermarkButton;
    this.strokeSeekBar = strokeSeekBar;
    this.colorPaletteLayout = colorPaletteLayout;
    this.gradientPaletteLayout = gradientPaletteLayout;
    this.effectLayout = effectLayout;
    this.normalEffectButton = normalEffectButton;
    this.solidEffectButton = solidEffectButton;
    this.innerEffectButton = innerEffectButton;
    this.outerEffectButton = outerEffectButton;
    this.colorIcon = colorIcon;
    this.colorText = colorText;
    this.gradientIcon = gradientIcon;
    this.gradientText = gradientText;
    this.effectIcon = effectIcon;
    this.effectText = effectText;
    this.eraseButton = eraseButton;
    this.saveIcon = saveIcon;
    this.saveText = saveText;
    this.exitLayout = exitLayout;
    this.exitCancelButton = exitCancelButton;
    this.exitConfirmButton = exitConfirmButton;
    this.adLoadingLayout = adLoadingLayout;
  }

  /**
   * Returns the same root that inflate created or that was passed to bind, for use as the content
   * view.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityAutoEdgeBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it is still used to build the root's
   * layout params.
   */
  @NonNull
  public static ActivityAutoEdgeBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate with true would return the parent rather
    // than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_auto_edge_border, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned root the layout's own root; a null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails only after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Looks up every required id among rootView's descendants and returns a binding only if all are
   * found. A view under the right id but of another widget type fails with a ClassCastException at
   * its assignment, not the NullPointerException below.
   */
  @NonNull
  public static ActivityAutoEdgeBorderBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set for the error message below.
    int id;
    missingId: {
      id = R.id.processing_layout;
      // The order of these lookups decides which id the error names when several are missing.
      RelativeLayout processingLayout = ViewBindings.findChildViewById(rootView, id);
      if (processingLayout == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.border_image_view;
      ImageView borderImageView = ViewBindings.findChildViewById(rootView, id);
      if (borderImageView == null) {
        break missingId;
      }

      id = R.id.cut_image_view;
      ImageView cutImageView = ViewBindings.findChildViewById(rootView, id);
      if (cutImageView == null) {
        break missingId;
      }

      id = R.id.watermark_layout;
      RelativeLayout watermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLayout == null) {
        break missingId;
      }

      id = R.id.watermark_button;
      ImageButton watermarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (watermarkIcon == null) {
        break missingId;
      }

      id = R.id.remove_watermark_button;
      Button removeWatermarkButton = ViewBindings.findChildViewById(rootView, id);
      if (removeWatermarkButton == null) {
        break missingId;
      }

      id = R.id.stroke_seek_bar;
      SeekBar strokeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeSeekBar == null) {
        break missingId;
      }

      id = R.id.color_palette_layout;
      LinearLayout colorPaletteLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPaletteLayout == null) {
        break missingId;
      }

      id = R.id.gradient_palette_layout;
      LinearLayout gradientPaletteLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientPaletteLayout == null) {
        break missingId;
      }

      id = R.id.effect_layout;
      LinearLayout effectLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout == null) {
        break missingId;
      }

      id = R.id.normal_effect_button;
      Button normalEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (normalEffectButton == null) {
        break missingId;
      }

      id = R.id.solid_effect_button;
      Button solidEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (solidEffectButton == null) {
        break missingId;
      }

      id = R.id.inner_effect_button;
      Button innerEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (innerEffectButton == null) {
        break missingId;
      }

      id = R.id.outer_effect_button;
      Button outerEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (outerEffectButton == null) {
        break missingId;
      }

      id = R.id.color_icon;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.color_text;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.gradient_icon;
      ImageView gradientIcon = ViewBindings.findChildViewById(rootView, id);
      if (gradientIcon == null) {
        break missingId;
      }

      id = R.id.gradient_text;
      TextView gradientText = ViewBindings.findChildViewById(rootView, id);
      if (gradientText == null) {
        break missingId;
      }

      id = R.id.effect_icon;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.effect_text;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText == null) {
        break missingId;
      }

      id = R.id.erase_button;
      Button eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.exit_panel;
      RelativeLayout exitLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout == null) {
        break missingId;
      }

      id = R.id.exit_no;
      Button exitCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (exitCancelButton == null) {
        break missingId;
      }

      id = R.id.exit_yes;
      Button exitConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (exitConfirmButton == null) {
        break missingId;
      }

      id = R.id.ad_cover;
      FrameLayout adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingLayout == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws after all lookups have
      // succeeded.
      return new ActivityAutoEdgeBorderBinding((RelativeLayout) rootView, processingLayout,
          imageFrame, borderImageView, cutImageView, watermarkLayout, watermarkIcon,
          removeWatermarkButton, strokeSeekBar, colorPaletteLayout, gradientPaletteLayout,
          effectLayout, normalEffectButton, solidEffectButton, innerEffectButton, outerEffectButton,
          colorIcon, colorText, gradientIcon, gradientText, effectIcon, effectText, eraseButton,
          saveIcon, saveText, exitLayout, exitCancelButton, exitConfirmButton, adLoadingLayout);
    }
    // Control reaches here only through a break, because the block's last statement returns. The
    // local name missingId does not clash with the label, since labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing resource's package:id/entry name, for example ending in
    // :id/image_frame when that view was the first one not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
