/*
 * Binds a view tree whose root must be a RelativeLayout, including a ShimmerLayout and two Lottie
 * animation views, to final public fields. inflate builds the tree from a layout resource and
 * passes it to bind. bind finds each required child by id in statement order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id that found nothing. Unlike the player binding, constructor parameters here carry the same
 * names as the fields they fill.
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBindings;

public final class ShimmerCardBinding {
  /**
   * Private and returned only by getRoot; it is the object passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout cardLayout;

  public final LinearLayout headerLayout;

  /**
   * loaderAnimation and successAnimation share a type and sit next to each other in the
   * constructor, so swapping their arguments would still compile.
   */
  public final LottieAnimationView loaderAnimation;

  public final LottieAnimationView successAnimation;

  public final ImageButton backButton;

  public final ImageButton favoriteButton;

  public final ImageButton filterButton;

  public final ImageButton retryButton;

  public final TextView priceText;

  public final TextView genreText;

  public final TextView ratingText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout imageFrame;

  public final TextView errorText;

  public final FrameLayout thumbFrame;

  public final RelativeLayout footerLayout;

  public final ImageView bannerImage;

  public final Button watchButton;

  public final ImageButton shareButton;

  public final TextView durationText;

  public final ImageView posterImage;

  public final ImageButton moreButton;

  public final ImageButton searchButton;

  public final TextView yearText;

  /**
   * The only ShimmerLayout lookup; the view under 2131362558 must be that class, or the cast in
   * bind throws ClassCastException.
   */
  public final ShimmerLayout shimmerLayout;

  public final ImageButton menuButton;

  public final TextView reviewText;

  /**
   * Private; bind supplies non-null arguments in the same order as the fields, and each is stored
   * under its own name.
   */
  private ShimmerCardBinding(RelativeLayout rootView, RelativeLayout cardLayout,
      LinearLayout headerLayout, LottieAnimationView loaderAnimation,
      LottieAnimationView successAnimation, ImageButton backButton, ImageButton favoriteButton,
      ImageButton filterButton, ImageButton retryButton, TextView priceText, TextView genreText,
      TextView ratingText, TextView titleText, TextView subtitleText, FrameLayout imageFrame,
      TextView errorText, FrameLayout thumbFrame, RelativeLayout footerLayout,
      ImageView bannerImage, Button watchButton, ImageButton shareButton,
      TextView durationText, ImageView posterImage, ImageButton moreButton,
      ImageButton searchButton, TextView yearText, ShimmerLayout shimmerLayout,
      ImageButton menuButton, TextView reviewText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.headerLayout = headerLayout;
    this.loaderAnimation = loaderAnimation;
    this.successAnimation = successAnimation;
    this.backButton = backButton;
    this.favoriteButton = favoriteButton;
    this.filterButton = filterButton;
    this.retryButton = retryButton;
    this.priceText = priceText;
    this.genreText = genreText;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageFrame = imageFrame;
    this.errorText = errorText;
    this.thumbFrame = thumbFrame;
    this.footerLayout = footerLayout;
    this.bannerImage = bannerImage;
    this.watchButton = watchButton;
    this.shareButton = shareButton;
    this.durationText = durationText;
    this.posterImage = posterImage;
    this.moreButton = moreButton;
    this.searchButton = searchButton;
    this.yearText = yearText;
    this.shimmerLayout = shimmerLayout;
    this.menuButton = menuButton;
    this.reviewText = reviewText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with a null parent and no attaching, so the caller must add getRoot to a
   * container itself.
   */
  public static ShimmerCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShimmerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than parent; parent, if
    // present, only supplies layout params.
    View root = inflater.inflate(2131558438, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent and remains there.
    return bind(root);
  }

  /**
   * Casts each found view to its field type, so a view of the wrong class raises
   * ClassCastException rather than the NullPointerException below. A root that is not a
   * RelativeLayout fails at the constructor call.
   */
  public static ShimmerCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so the value at a break is the id that returned null.
    missingId: {
      id = 2131361927;
      RelativeLayout cardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131361949;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // 2131361957 is also required by PlayerLayoutBinding2, so one id can back views in different
      // layouts.
      id = 2131361957;
      LottieAnimationView loaderAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimation == null) {
        break missingId;
      }

      id = 2131361958;
      LottieAnimationView successAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = 2131361963;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131361964;
      ImageButton favoriteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = 2131361965;
      ImageButton filterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = 2131361966;
      ImageButton retryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131361968;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131361969;
      TextView genreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = 2131361970;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131361971;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361972;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362174;
      FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = 2131362187;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // 2131362186 is checked after 2131362187, matching the player binding. With both missing,
      // 2131362187 is the one reported.
      id = 2131362186;
      FrameLayout thumbFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbFrame == null) {
        break missingId;
      }

      id = 2131362193;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362309;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131362345;
      Button watchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = 2131362372;
      ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131362375;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131362449;
      ImageView posterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = 2131362453;
      ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131362461;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131362462;
      TextView yearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = 2131362558;
      ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131362596;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2131362597;
      TextView reviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // Runs only after all lookups have succeeded; the argument order must mirror the
      // constructor's parameter list.
      return new ShimmerCardBinding((RelativeLayout) rootView, cardLayout, headerLayout,
          loaderAnimation, successAnimation, backButton, favoriteButton, filterButton,
          retryButton, priceText, genreText, ratingText, titleText, subtitleText, imageFrame,
          errorText, thumbFrame, footerLayout, bannerImage, watchButton, shareButton,
          durationText, posterImage, moreButton, searchButton, yearText, shimmerLayout,
          menuButton, reviewText);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message; an id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
