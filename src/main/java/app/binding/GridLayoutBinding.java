/*
 * Gives typed access to the grid screen's root RelativeLayout and fourteen of its descendants,
 * including a GridView and a Google Mobile Ads AdView. Instances come from the inflate overloads,
 * which inflate a layout resource and hand its root to bind, or from bind on an existing
 * hierarchy. bind resolves each child by ID in a fixed order and builds the object only when every
 * lookup succeeds. Otherwise it throws with the resource name of the first absent ID. All fields
 * are final and set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import androidx.viewbinding.ViewBindings;

public final class GridLayoutBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  /**
   * Like the other public fields, this is a descendant of the root found by ID in bind and cast
   * there to the declared type.
   */
  @androidx.annotation.NonNull
  public final android.widget.GridView gridView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout listLayout;

  /**
   * An AdView from the Google Mobile Ads SDK; the layout must declare that class under this ID, or
   * the cast in bind fails.
   */
  @androidx.annotation.NonNull
  public final com.google.android.gms.ads.AdView adView;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView emptyAnimation;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout topLayout;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout bannerFrame;

  @androidx.annotation.NonNull
  public final android.widget.TextView headerText;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout progressFrame;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout bottomLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView countText;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton backButton;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout searchLayout;

  @androidx.annotation.NonNull
  public final android.widget.Button confirmButton;

  @androidx.annotation.NonNull
  public final android.widget.Button cancelButton;

  /**
   * Called only from bind once all fourteen lookups have succeeded. There are three
   * RelativeLayouts, two FrameLayouts, two TextViews and two Buttons among the parameters, so
   * argument order must match the field order exactly, or the compiler will accept a swapped pair
   * that binds the wrong view.
   */
  private GridLayoutBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.GridView gridView,
      @androidx.annotation.NonNull android.widget.LinearLayout listLayout,
      @androidx.annotation.NonNull com.google.android.gms.ads.AdView adView,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView emptyAnimation,
      @androidx.annotation.NonNull android.widget.RelativeLayout topLayout,
      @androidx.annotation.NonNull android.widget.FrameLayout bannerFrame,
      @androidx.annotation.NonNull android.widget.TextView headerText,
      @androidx.annotation.NonNull android.widget.FrameLayout progressFrame,
      @androidx.annotation.NonNull android.widget.RelativeLayout bottomLayout,
      @androidx.annotation.NonNull android.widget.TextView countText,
      @androidx.annotation.NonNull android.widget.ImageButton backButton,
      @androidx.annotation.NonNull android.widget.RelativeLayout searchLayout,
      @androidx.annotation.NonNull android.widget.Button confirmButton,
      @androidx.annotation.NonNull android.widget.Button cancelButton) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.listLayout = listLayout;
    this.adView = adView;
    this.emptyAnimation = emptyAnimation;
    this.topLayout = topLayout;
    this.bannerFrame = bannerFrame;
    this.headerText = headerText;
    this.progressFrame = progressFrame;
    this.bottomLayout = bottomLayout;
    this.countText = countText;
    this.backButton = backButton;
    this.searchLayout = searchLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    // Returns the exact root view that bind received, cast to RelativeLayout.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GridLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GridLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root. If a parent is given,
    // it only supplies the root's layout params before the optional addView below.
    View root = inflater.inflate(2131558441, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, or the cast at construction throws
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  public static GridLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A null lookup result breaks out of this block with id still set to the failing ID, so the
    // code below reports that view.
    missingId: {
      id = 2131361853;
      GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = 2131361928;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131361940;
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = 2131361957;
      LottieAnimationView emptyAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = 2131362156;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362176;
      FrameLayout bannerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      // Checked before progressFrame although its ID value is larger, so when both views are
      // absent, headerText is the one named in the exception.
      id = 2131362187;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362186;
      FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = 2131362241;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362280;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362373;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362374;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131362394;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return below means every required view exists.
      id = 2131362725;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // All locals are non-null at this point, because any null result has already left the block.
      return new GridLayoutBinding((RelativeLayout) rootView, gridView, listLayout, adView,
          emptyAnimation, topLayout, bannerFrame, headerText, progressFrame, bottomLayout,
          countText, backButton, searchLayout, confirmButton, cancelButton);
    }
    // Converts the failing ID to its resource name. An ID unknown to the root's resources makes
    // this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
