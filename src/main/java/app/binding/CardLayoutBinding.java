/*
 * Gives typed access to the card layout's root RelativeLayout and twenty-eight of its descendants,
 * so callers can reach each view without looking it up again. An instance comes from one of the
 * two inflate overloads, which inflate the layout and pass its root to bind, or from bind directly
 * when the hierarchy already exists. bind finds every child by ID with
 * ViewBindings.findChildViewById and calls the private constructor only after all of them are
 * found, so a built binding never holds a null reference. If any child is absent, bind throws
 * instead, naming the resource of the first absent ID in its lookup order. The object keeps no
 * other state, and every field is final and set once.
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

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBindings;

public final class CardLayoutBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the view it receives to that class before construction.
   */
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  /**
   * Like every public field below, this is a reference to a descendant of the root found by ID in
   * bind, with its static type fixed by the cast made there.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout headerLayout;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton shareButton;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout contentLayout;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView cardView;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton favoriteButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout footerLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout infoLayout;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout imageFrame;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout badgeFrame;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout overlayFrame;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton deleteButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView priceText;

  @androidx.annotation.NonNull
  public final android.widget.TextView dateText;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton playButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton menuButton;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout actionLayout;

  @androidx.annotation.NonNull
  public final android.widget.Button actionButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageView thumbnailImage;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout detailsLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView durationText;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout bottomLayout;

  /**
   * This is a third-party ShimmerLayout rather than a platform widget, so the layout must declare
   * a view of that class under this ID, or the cast in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final io.supercharge.shimmerlayout.ShimmerLayout loadingShimmer;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton closeButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton moreButton;

  @androidx.annotation.NonNull
  public final android.widget.Button retryButton;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. Parameter order
   * matches the field order, and bind must pass arguments in that same order. Several parameters
   * share a type (seven ImageButtons, five TextViews), so swapping two of them would still compile
   * but would bind the wrong view to a field.
   */
  private CardLayoutBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.LinearLayout headerLayout,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView animationView,
      @androidx.annotation.NonNull android.widget.ImageButton shareButton,
      @androidx.annotation.NonNull android.widget.RelativeLayout contentLayout,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView cardView,
      @androidx.annotation.NonNull android.widget.ImageButton favoriteButton,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.RelativeLayout footerLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout infoLayout,
      @androidx.annotation.NonNull android.widget.FrameLayout imageFrame,
      @androidx.annotation.NonNull android.widget.FrameLayout badgeFrame,
      @androidx.annotation.NonNull android.widget.TextView subtitleText,
      @androidx.annotation.NonNull android.widget.FrameLayout overlayFrame,
      @androidx.annotation.NonNull android.widget.ImageButton deleteButton,
      @androidx.annotation.NonNull android.widget.TextView priceText,
      @androidx.annotation.NonNull android.widget.TextView dateText,
      @androidx.annotation.NonNull android.widget.ImageButton playButton,
      @androidx.annotation.NonNull android.widget.ImageButton menuButton,
      @androidx.annotation.NonNull android.widget.RelativeLayout actionLayout,
      @androidx.annotation.NonNull android.widget.Button actionButton,
      @androidx.annotation.NonNull android.widget.ImageView thumbnailImage,
      @androidx.annotation.NonNull android.widget.LinearLayout detailsLayout,
      @androidx.annotation.NonNull android.widget.TextView durationText,
      @androidx.annotation.NonNull android.widget.RelativeLayout bottomLayout,
      @androidx.annotation.NonNull io.supercharge.shimmerlayout.ShimmerLayout loadingShimmer,
      @androidx.annotation.NonNull android.widget.ImageButton closeButton,
      @androidx.annotation.NonNull android.widget.ImageButton moreButton,
      @androidx.annotation.NonNull android.widget.Button retryButton) {
    // Stores the references as given; no check or copy happens here because bind has already made
    // sure none is null.
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.animationView = animationView;
    this.shareButton = shareButton;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.favoriteButton = favoriteButton;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.imageFrame = imageFrame;
    this.badgeFrame = badgeFrame;
    this.subtitleText = subtitleText;
    this.overlayFrame = overlayFrame;
    this.deleteButton = deleteButton;
    this.priceText = priceText;
    this.dateText = dateText;
    this.playButton = playButton;
    this.menuButton = menuButton;
    this.actionLayout = actionLayout;
    this.actionButton = actionButton;
    this.thumbnailImage = thumbnailImage;
    this.detailsLayout = detailsLayout;
    this.durationText = durationText;
    this.bottomLayout = bottomLayout;
    this.loadingShimmer = loadingShimmer;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.retryButton = retryButton;
  }

  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    // Returns the same view object bind received, so adding it to a hierarchy shows exactly the
    // views the fields point to.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CardLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent to build layout params from,
    // so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CardLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind gets the RelativeLayout it casts to. A non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(2131558442, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception thrown by bind propagates to the caller unchanged.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. If it is not a RelativeLayout, the cast at
   * construction throws ClassCastException. If a view found under an ID has another class, that
   * lookup's cast throws instead.
   */
  @androidx.annotation.NonNull
  public static CardLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the ID that failed.
    // For example, if headerLayout and cardView are both absent, the first break happens at
    // headerLayout's lookup, so its resource name is the one reported.
    missingId: {
      // id is reassigned just before each lookup so that, at any break, it names the view that was
      // being sought and not an earlier one.
      id = 2131361928;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131361957;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131361986;
      ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131362024;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362033;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362153;
      ImageButton favoriteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = 2131362154;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362156;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362159;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362174;
      FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = 2131362176;
      FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      // Lookups follow this written sequence, not the numeric order of the IDs. subtitleText's ID
      // is larger than overlayFrame's but is checked first, so if both views are absent,
      // subtitleText is the one reported.
      id = 2131362187;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362186;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = 2131362197;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131362237;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362280;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362282;
      ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131362370;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2131362376;
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131362394;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362427;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131362428;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362444;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131362555;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362558;
      ShimmerLayout loadingShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = 2131362700;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362706;
      ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-eight children were
      // found.
      id = 2131362725;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null result left the block through a break
      // before this point.
      return new CardLayoutBinding((RelativeLayout) rootView, headerLayout, animationView,
          shareButton, contentLayout, cardView, favoriteButton, titleText, footerLayout, infoLayout,
          imageFrame, badgeFrame, subtitleText, overlayFrame, deleteButton, priceText, dateText,
          playButton, menuButton, actionLayout, actionButton, thumbnailImage, detailsLayout,
          durationText, bottomLayout, loadingShimmer, closeButton, moreButton, retryButton);
    }
    // getResources().getResourceName turns the numeric ID into its full resource name. It throws
    // Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report the absent view, with its resource name appended to
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
