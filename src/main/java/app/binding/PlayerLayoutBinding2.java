/*
 * Wraps a view tree whose root must be a RelativeLayout and exposes its required child views as
 * final public fields. inflate builds the tree from a layout resource and passes it to bind. bind
 * looks up every child by id in a fixed order and calls the private constructor only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first id that found
 * nothing. Fields are assigned once in the constructor, and callers reach the root through
 * getRoot.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class PlayerLayoutBinding2 {
  /**
   * Private and returned only by getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout actionsLayout;

  public final LottieAnimationView animationView;

  public final LinearLayout bottomBar;

  /**
   * Filled from the constructor's brightnessSeekBar argument, which bind finds under 2131362015.
   */
  public final SeekBar strokeSeekBar;

  public final RelativeLayout contentLayout;

  public final TextView captionText;

  public final LinearLayout topBar;

  /**
   * Receives the constructor's closeButton argument, found under 2131362055; field and parameter
   * names differ throughout this class, so follow the assignments, not the names.
   */
  public final ImageButton removeWatermarkButton;

  /**
   * Set from the shareButton parameter, which bind looks up under 2131362058.
   */
  public final ImageButton colorIcon;

  public final TextView colorText;

  /**
   * Set from the nextButton parameter, which bind looks up under 2131362113.
   */
  public final ImageButton saveIcon;

  public final TextView saveText;

  /**
   * Holds the controlsLayout argument, found under 2131362156.
   */
  public final RelativeLayout exitLayout;

  public final FrameLayout frameOne;

  /**
   * Holds the frameTwo argument, found under 2131362182.
   */
  public final FrameLayout paintContainer;

  public final TextView hintText;

  /**
   * Holds the frameThree argument, found under 2131362186.
   */
  public final FrameLayout adLoadingLayout;

  public final ImageView coverImage;

  public final TextView statusText;

  public final Button actionButton;

  /**
   * Holds the footerLayout argument, found under 2131362439.
   */
  public final RelativeLayout imageLayout;

  /**
   * The redo, reset and undo icon and text fields come from prevButton/subtitleText,
   * likeButton/rowText and playButton/labelText respectively.
   */
  public final ImageButton redoIcon;

  public final TextView redoText;

  public final ImageButton resetIcon;

  public final TextView resetText;

  public final RelativeLayout headerLayout;

  public final ImageButton undoIcon;

  public final TextView undoText;

  /**
   * Holds the sideText argument, found under 2131362701.
   */
  public final TextView watermarkText;

  public final RelativeLayout overlayLayout;

  /**
   * The three position and scale seek bars here receive the speedSeekBar, volumeSeekBar and
   * progressSeekBar arguments respectively.
   */
  public final SeekBar moveXSeekBar;

  public final RelativeLayout panelLayout;

  public final TextView timeText;

  public final LinearLayout extraLayout;

  public final SeekBar moveYSeekBar;

  public final RelativeLayout rowLayout;

  public final TextView titleText;

  public final Button muteButton;

  public final SeekBar scaleSeekBar;

  public final RelativeLayout sideLayout;

  public final TextView infoText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are matched by position alone. Many parameters share a type, such as the numerous
   * TextView and RelativeLayout ones, so swapping two of them in bind's call would still compile
   * but attach views to the wrong fields.
   */
  private PlayerLayoutBinding2(RelativeLayout rootView, LinearLayout actionsLayout,
      LottieAnimationView animationView, LinearLayout bottomBar, SeekBar brightnessSeekBar,
      RelativeLayout contentLayout, TextView captionText, LinearLayout topBar,
      ImageButton closeButton, ImageButton shareButton, TextView countText,
      ImageButton nextButton, TextView durationText, RelativeLayout controlsLayout,
      FrameLayout frameOne, FrameLayout frameTwo, TextView hintText, FrameLayout frameThree,
      ImageView coverImage, TextView statusText, Button actionButton,
      RelativeLayout footerLayout, ImageButton prevButton, TextView subtitleText,
      ImageButton likeButton, TextView rowText, RelativeLayout headerLayout,
      ImageButton playButton, TextView labelText, TextView sideText,
      RelativeLayout overlayLayout, SeekBar speedSeekBar, RelativeLayout panelLayout,
      TextView timeText, LinearLayout extraLayout, SeekBar volumeSeekBar,
      RelativeLayout rowLayout, TextView titleText, Button muteButton, SeekBar progressSeekBar,
      RelativeLayout sideLayout, TextView infoText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.animationView = animationView;
    this.bottomBar = bottomBar;
    this.strokeSeekBar = brightnessSeekBar;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.topBar = topBar;
    this.removeWatermarkButton = closeButton;
    this.colorIcon = shareButton;
    this.colorText = countText;
    this.saveIcon = nextButton;
    this.saveText = durationText;
    this.exitLayout = controlsLayout;
    this.frameOne = frameOne;
    this.paintContainer = frameTwo;
    this.hintText = hintText;
    this.adLoadingLayout = frameThree;
    this.coverImage = coverImage;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.imageLayout = footerLayout;
    this.redoIcon = prevButton;
    this.redoText = subtitleText;
    this.resetIcon = likeButton;
    this.resetText = rowText;
    this.headerLayout = headerLayout;
    this.undoIcon = playButton;
    this.undoText = labelText;
    this.watermarkText = sideText;
    this.overlayLayout = overlayLayout;
    this.moveXSeekBar = speedSeekBar;
    this.panelLayout = panelLayout;
    this.timeText = timeText;
    this.extraLayout = extraLayout;
    this.moveYSeekBar = volumeSeekBar;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.muteButton = muteButton;
    this.scaleSeekBar = progressSeekBar;
    this.sideLayout = sideLayout;
    this.infoText = infoText;
  }

  /**
   * Returns the root handed to bind; after inflate(inflater) it has no parent until the caller
   * adds it somewhere.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is inflated detached and gets no layout params
   * from a parent.
   */
  public static PlayerLayoutBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs. parent, when given, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(2131558437, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the inflated tree stays attached to parent.
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view of the wrong class under a required id
   * throws ClassCastException instead of the NullPointerException below. A root that is not a
   * RelativeLayout fails the same way at the constructor call.
   */
  public static PlayerLayoutBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so at a break it still holds the id whose lookup returned
    // null.
    missingId: {
      id = 2131361928;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131361957;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362003;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362015;
      // Example: if the first three views are found but nothing matches 2131362015, id is left at
      // 2131362015, the block is left, and the exception below names that resource.
      SeekBar brightnessSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = 2131362016;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362017;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362018;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131362055;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362058;
      ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131362065;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362113;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131362116;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131362156;
      RelativeLayout controlsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = 2131362176;
      FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = 2131362182;
      FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = 2131362187;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // 2131362186 is looked up after 2131362187, so lookups do not follow ascending id order.
      // When several views are missing, the one reported is decided by this statement order.
      id = 2131362186;
      FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = 2131362266;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362280;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362394;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362439;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362470;
      ImageButton prevButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = 2131362471;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362475;
      ImageButton likeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = 2131362476;
      TextView rowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = 2131362490;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362681;
      ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131362682;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362701;
      TextView sideText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = 2131362703;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131362714;
      SeekBar speedSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = 2131362715;
      RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2131362717;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131362720;
      LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131362721;
      SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = 2131362722;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131362724;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362725;
      Button muteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = 2131362726;
      SeekBar progressSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = 2131362727;
      RelativeLayout sideLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = 2131362728;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor's parameter order exactly.
      return new PlayerLayoutBinding2((RelativeLayout) rootView, actionsLayout, animationView,
          bottomBar, brightnessSeekBar, contentLayout, captionText, topBar, closeButton,
          shareButton, countText, nextButton, durationText, controlsLayout, frameOne, frameTwo,
          hintText, frameThree, coverImage, statusText, actionButton, footerLayout, prevButton,
          subtitleText, likeButton, rowText, headerLayout, playButton, labelText, sideText,
          overlayLayout, speedSeekBar, panelLayout, timeText, extraLayout, volumeSeekBar,
          rowLayout, titleText, muteButton, progressSeekBar, sideLayout, infoText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; it throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
