/*
 * Gives typed access to the views of the feed layout by the same path: inflate builds the tree
 * from R.layout.feed, then bind resolves eighteen required descendants by id and builds the
 * binding through the private constructor. infoLayout is the exception, because bind never looks
 * it up and passes the root view in its place. As a result, infoLayout and getRoot return the same
 * RelativeLayout. bind stops at the first lookup that returns null and throws with that view's
 * resource name.
 */
package app.binding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.dalladex.outline.R;
import androidx.viewbinding.ViewBindings;

public final class FeedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout artworkFrame;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SeekBar progressBar;

  /**
   * Refers to the root view itself, not a separate child, because bind passes the root in this
   * slot. Changes made through this field therefore apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final Button secondaryButton;

  /**
   * Arguments are positional. In the only call shown, from bind, the first and twelfth arguments
   * are the same root object, so adding a view means adding a matching slot both here and in that
   * call.
   */
  private FeedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageButton closeButton,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout artworkFrame,
      @NonNull TextView adLabel, @NonNull FrameLayout overlayFrame, @NonNull ImageView thumbnail,
      @NonNull TextView descriptionText, @NonNull SeekBar progressBar,
      @NonNull RelativeLayout infoLayout, @NonNull Button actionButton,
      @NonNull RelativeLayout footerLayout, @NonNull RecyclerView itemList,
      @NonNull RelativeLayout controlsLayout, @NonNull ImageButton shareButton,
      @NonNull RelativeLayout rateLayout, @NonNull TextView durationText,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.loadingAnimation = loadingAnimation;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.artworkFrame = artworkFrame;
    this.adLabel = adLabel;
    this.overlayFrame = overlayFrame;
    this.thumbnail = thumbnail;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
    this.infoLayout = infoLayout;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.itemList = itemList;
    this.controlsLayout = controlsLayout;
    this.shareButton = shareButton;
    this.rateLayout = rateLayout;
    this.durationText = durationText;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params match the parent type,
    // while the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.feed, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this labeled block for the throw below, skipping the return. id is always set
    // just before its lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      // Several ids carry a feed_ prefix while their fields do not, such as feed_loading_animation
      // for loadingAnimation. Each lookup searches only under this rootView, so the same id used
      // in another layout has no effect here.
      id = R.id.feed_loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.feed_loading_animation);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.feed_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.feed_close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.feed_artwork_frame;
      FrameLayout artworkFrame = ViewBindings.findChildViewById(rootView, R.id.feed_artwork_frame);
      if (artworkFrame == null) {
        break missingId;
      }

      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, R.id.ad_label);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, R.id.overlay_frame);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.feed_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.feed_thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.description_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The cast only runs after the ten lookups above have succeeded. If the root is not a
      // RelativeLayout, it throws ClassCastException here instead of the missing-view exception.
      // The result is used twice, as rootView and as infoLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.item_list);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.feed_controls_layout;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, R.id.feed_controls_layout);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.feed_share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.feed_share_button);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.feed_rate_layout;
      RelativeLayout rateLayout = ViewBindings.findChildViewById(rootView, R.id.feed_rate_layout);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, R.id.duration_text);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        break missingId;
      }

      // root appears twice: as the root view and again in the infoLayout position.
      return new FeedBinding(root, headerLayout, loadingAnimation, closeButton, contentLayout,
          artworkFrame, adLabel, overlayFrame, thumbnail, descriptionText, progressBar, root,
          actionButton, footerLayout, itemList, controlsLayout, shareButton, rateLayout,
          durationText, secondaryButton);
    }
    // Reached only by a break. For example, if progress_bar is absent, id is R.id.progress_bar and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
