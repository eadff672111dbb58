/*
 * Gives typed access to the views of the player_controls layout. inflate builds the tree from
 * R.layout.player_controls, and bind resolves thirty-six required descendants by id before the
 * private constructor stores them in public final fields. topBar is not looked up: bind passes the
 * root view for it, so topBar and getRoot refer to one RelativeLayout. Lookups run in a fixed
 * order and stop at the first null, which is reported by resource name in a NullPointerException,
 * so a partial binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.outline.R;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding {
  /**
   * Exposed through getRoot. It is the same object bind received, cast to RelativeLayout, and it
   * also fills topBar.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.header_back_button, not from an id that matches the field name, so search for
   * that id when changing the layout.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout artworkFrame;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final ImageButton repeatButton;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final ImageButton shuffleButton;

  @NonNull
  public final TextView shuffleText;

  @NonNull
  public final RelativeLayout seekPanel;

  /**
   * Holds the root view itself, because bind passes the root in this slot rather than looking up a
   * child. Changing its visibility or layout affects the whole control panel.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final SeekBar speedBar;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final SeekBar volumeBar;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final TextView titleText;

  /**
   * Thirty-eight arguments are assigned by position. In the call from bind, the first and
   * twenty-ninth arguments (rootView and topBar) are the same object. Many neighbouring parameters
   * share a type, such as ImageButton, TextView or RelativeLayout, so a shifted argument still
   * compiles but binds the wrong view.
   */
  private PlayerControlsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout bottomBar, @NonNull LinearLayout headerLayout,
      @NonNull TextView labelText, @NonNull ImageButton favoriteButton,
      @NonNull TextView favoriteText, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout controlsLayout, @NonNull LinearLayout progressLayout,
      @NonNull ImageButton nextButton, @NonNull ImageButton closeButton,
      @NonNull TextView closeText, @NonNull ImageButton playButton, @NonNull TextView elapsedText,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout artworkFrame,
      @NonNull FrameLayout adContainer, @NonNull LinearLayout timeLayout,
      @NonNull TextView descriptionText, @NonNull RelativeLayout extraLayout,
      @NonNull Button actionButton, @NonNull RelativeLayout rateLayout,
      @NonNull ImageButton repeatButton, @NonNull TextView repeatText,
      @NonNull ImageButton shuffleButton, @NonNull TextView shuffleText,
      @NonNull RelativeLayout seekPanel, @NonNull RelativeLayout topBar,
      @NonNull SeekBar speedBar, @NonNull TextView speedText, @NonNull SeekBar volumeBar,
      @NonNull TextView volumeText, @NonNull ImageButton shareButton,
      @NonNull TextView subtitleText, @NonNull Button secondaryButton,
      @NonNull ImageButton prevButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.favoriteButton = favoriteButton;
    this.favoriteText = favoriteText;
    this.infoLayout = infoLayout;
    this.controlsLayout = controlsLayout;
    this.progressLayout = progressLayout;
    this.nextButton = nextButton;
    this.closeButton = closeButton;
    this.closeText = closeText;
    this.playButton = playButton;
    this.elapsedText = elapsedText;
    this.contentLayout = contentLayout;
    this.artworkFrame = artworkFrame;
    this.adContainer = adContainer;
    this.timeLayout = timeLayout;
    this.descriptionText = descriptionText;
    this.extraLayout = extraLayout;
    this.actionButton = actionButton;
    this.rateLayout = rateLayout;
    this.repeatButton = repeatButton;
    this.repeatText = repeatText;
    this.shuffleButton = shuffleButton;
    this.shuffleText = shuffleText;
    this.seekPanel = seekPanel;
    this.topBar = topBar;
    this.speedBar = speedBar;
    this.speedText = speedText;
    this.volumeBar = volumeBar;
    this.volumeText = volumeText;
    this.shareButton = shareButton;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.prevButton = prevButton;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params for the parent type but defers
    // attaching to the flag below.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. id is updated
    // before every lookup, so after a break it still holds the id of the view that was missing.
    missingId: {
      id = R.id.header_back_button;
      // findChildViewById searches rootView's descendants and casts its result to the declared
      // type. An id that belongs to a view of a different class fails with ClassCastException, not
      // with the missing-view message.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.header_back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, R.id.favorite_button);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_text;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, R.id.favorite_text);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, R.id.controls_layout);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, R.id.close_text);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.elapsed_text;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, R.id.elapsed_text);
      if (elapsedText == null) {
        break missingId;
      }

      // content_layout, description_text, action_button and the other ids shared with the feed
      // layouts are resolved only within this root, so the same name elsewhere does not clash.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.artwork_frame;
      FrameLayout artworkFrame = ViewBindings.findChildViewById(rootView, R.id.artwork_frame);
      if (artworkFrame == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, R.id.time_layout);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.description_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      RelativeLayout extraLayout = ViewBindings.findChildViewById(rootView, R.id.extra_layout);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      RelativeLayout rateLayout = ViewBindings.findChildViewById(rootView, R.id.rate_layout);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, R.id.repeat_button);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, R.id.repeat_text);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.shuffle_button;
      ImageButton shuffleButton = ViewBindings.findChildViewById(rootView, R.id.shuffle_button);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.shuffle_text;
      TextView shuffleText = ViewBindings.findChildViewById(rootView, R.id.shuffle_text);
      if (shuffleText == null) {
        break missingId;
      }

      id = R.id.seek_panel;
      RelativeLayout seekPanel = ViewBindings.findChildViewById(rootView, R.id.seek_panel);
      if (seekPanel == null) {
        break missingId;
      }

      // Runs only after the twenty-seven lookups above have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here, and the result fills both rootView and
      // topBar.
      RelativeLayout root = (RelativeLayout) rootView;

      // The remaining lookups follow the same break-on-null rule, so a missing view after this
      // point is still reported by name.
      id = R.id.speed_bar;
      SeekBar speedBar = ViewBindings.findChildViewById(rootView, R.id.speed_bar);
      if (speedBar == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, R.id.speed_text);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.volume_bar;
      SeekBar volumeBar = ViewBindings.findChildViewById(rootView, R.id.volume_bar);
      if (volumeBar == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, R.id.volume_text);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.share_button);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, R.id.prev_button);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      // root is passed twice, first as rootView and again as the twenty-ninth argument, where the
      // constructor stores it as topBar.
      return new PlayerControlsBinding(root, backButton, bottomBar, headerLayout, labelText,
          favoriteButton, favoriteText, infoLayout, controlsLayout, progressLayout, nextButton,
          closeButton, closeText, playButton, elapsedText, contentLayout, artworkFrame,
          adContainer, timeLayout, descriptionText, extraLayout, actionButton, rateLayout,
          repeatButton, repeatText, shuffleButton, shuffleText, seekPanel, root, speedBar,
          speedText, volumeBar, volumeText, shareButton, subtitleText, secondaryButton,
          prevButton, titleText);
    }
    // Only reachable through a break. For example, if speed_bar is absent, id is R.id.speed_bar,
    // and getResourceName expands it to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
