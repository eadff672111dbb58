/*
 * Gives typed access to the views of the ad_feed layout. inflate builds the view tree from
 * R.layout.ad_feed and hands its root to bind. bind looks up thirteen required descendants by id
 * and passes them, with the root, to the private constructor, so a binding is only created when
 * every lookup succeeds. The root must be a RelativeLayout. getRoot returns it, and the public
 * final fields expose the children to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import com.dalladex.outline.R;
import androidx.viewbinding.ViewBindings;

public final class AdFeedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button secondaryButton;

  /**
   * Private, so instances come only from bind. Arguments are positional and their order follows
   * the lookups in bind, not the field declarations, so a new view needs a matching slot both here
   * and in the call at the end of bind.
   */
  private AdFeedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull AdView adView, @NonNull LottieAnimationView loadingAnimation,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView thumbnail,
      @NonNull FrameLayout adContainer, @NonNull TextView adLabel,
      @NonNull FrameLayout overlayFrame, @NonNull TextView descriptionText,
      @NonNull Button actionButton, @NonNull RelativeLayout footerLayout,
      @NonNull RecyclerView itemList, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.adView = adView;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.adLabel = adLabel;
    this.loadingAnimation = loadingAnimation;
    this.descriptionText = descriptionText;
    this.overlayFrame = overlayFrame;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.thumbnail = thumbnail;
    this.itemList = itemList;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout params are built for the
    // parent's type while attaching stays under the flag below. If attachToParent is true and
    // parent is null, addView throws before bind runs.
    View root = inflater.inflate(R.layout.ad_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below. Because id is assigned before each lookup, at that point it holds the id whose
    // view was null.
    missingId: {
      id = R.id.header_layout;
      // findChildViewById searches rootView's descendants, and its generic result is cast to the
      // declared type. An id that belongs to a view of another class therefore throws
      // ClassCastException here instead of yielding null.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, R.id.ad_view);
      if (adView == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.loading_animation);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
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

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.description_text);
      if (descriptionText == null) {
        break missingId;
      }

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

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException at this
      // cast, and only after all thirteen lookups have succeeded.
      return new AdFeedBinding((RelativeLayout) rootView, headerLayout, adView, loadingAnimation,
          contentLayout, thumbnail, adContainer, adLabel, overlayFrame, descriptionText,
          actionButton, footerLayout, itemList, secondaryButton);
    }
    // Reached only through a break. For example, if thumbnail is the first lookup to return null,
    // id is R.id.thumbnail and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
