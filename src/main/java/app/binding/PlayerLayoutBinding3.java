/*
 * Binds a layout with a RelativeLayout root that holds seek bars, text views, image buttons, image
 * views, a Lottie animation view and an AdView, and exposes each as a final field. The call path
 * runs from inflate to bind to the private constructor. inflate builds the tree and can attach it
 * to a parent. bind finds each child by resource ID and throws a NullPointerException naming the
 * first missing one. The constructor copies the views into fields, often under names that differ
 * from the locals in bind. No other state is kept, and getRoot returns the root given to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import androidx.viewbinding.ViewBindings;

/**
 * PlayerLayoutBinding3
 *
 * View binding for the layout with resource ID 2131558439.
 */
public final class PlayerLayoutBinding3 {
    /**
     * Root of the bound tree. It is the View passed to bind, cast to RelativeLayout, and callers
     * reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final LinearLayout bottomLinearLayout;

    /**
     * Set from the closeButton parameter, the third view bind looks up.
     */
    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView descText;

    /**
     * One of four SeekBars here, along with volumeBar, brightnessBar and speedBar. This class only
     * finds them and sets no range, progress or listener on any of them.
     */
    @NonNull
    public final SeekBar durationBar;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final SeekBar volumeBar;

    @NonNull
    public final LottieAnimationView volumeIcon;

    /**
     * Required like every other child: a layout without a view under this ID makes bind throw.
     * This class only locates the AdView; no ad request is made here.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final SeekBar brightnessBar;

    @NonNull
    public final LinearLayout bottomsection;

    /**
     * Set from the ImageButton that bind holds in its local button3.
     */
    @NonNull
    public final ImageButton shareButton;

    /**
     * Set from the ImageButton that bind holds in its local button4.
     */
    @NonNull
    public final ImageButton contrastIcon;

    /**
     * Set from the TextView that bind holds in its local currentDuration.
     */
    @NonNull
    public final TextView contrastLabel;

    @NonNull
    public final RelativeLayout brightnessLayout;

    /**
     * Holds an ImageButton, not a SeekBar, taken from bind's local button5. Callers get
     * ImageButton methods only.
     */
    @NonNull
    public final ImageButton speedSeekBar;

    /**
     * Set from the TextView that bind holds in its local duration.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Set from the RelativeLayout that bind holds in its local volumeLayout.
     */
    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView headerText;

    /**
     * Set from the FrameLayout that bind holds in its local frameLayout6.
     */
    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final LinearLayout knobLeft;

    @NonNull
    public final LinearLayout knobRight;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final RelativeLayout overlayLayout1;

    /**
     * Typed as a plain ImageView, so callers get only ImageView methods through it.
     */
    @NonNull
    public final ImageView playerView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final RelativeLayout qualityLayout;

    @NonNull
    public final RelativeLayout qualitySelection;

    /**
     * A third quality RelativeLayout, bound to its own ID, separate from qualityLayout and
     * qualitySelection.
     */
    @NonNull
    public final RelativeLayout qualitySelection2;

    @NonNull
    public final LinearLayout qualityTextLayout;

    @NonNull
    public final SeekBar speedBar;

    @NonNull
    public final ImageButton speedButton;

    @NonNull
    public final TextView speedText;

    @NonNull
    public final LinearLayout topSection;

    /**
     * Differs from topSection only in letter case and is bound to a different ID, so the two
     * fields refer to different views.
     */
    @NonNull
    public final LinearLayout topsection;

    /**
     * Set from the TextView that bind holds in its local volumeText.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final RelativeLayout volumeshareLayout;

    @NonNull
    public final Button volumesubscribeButton;

    /**
     * Only copies references and runs no checks, since bind has already rejected any null view.
     * Arguments are positional and many share a type: ten RelativeLayouts besides the root, seven
     * TextViews, seven LinearLayouts, five ImageButtons and four SeekBars. Swapping two of the
     * same type in bind's final call would compile but bind the wrong views.
     */
    private PlayerLayoutBinding3(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionLayout,
            @NonNull LinearLayout bottomLinearLayout, @NonNull ImageButton closeButton,
            @NonNull TextView descText, @NonNull SeekBar durationBar, @NonNull RelativeLayout top,
            @NonNull SeekBar volumeBar, @NonNull LottieAnimationView volumeIcon, @NonNull AdView adView,
            @NonNull SeekBar brightnessBar, @NonNull LinearLayout bottomsection,
            @NonNull ImageButton button3, @NonNull ImageButton button4, @NonNull TextView currentDuration,
            @NonNull RelativeLayout brightnessLayout, @NonNull ImageButton button5,
            @NonNull TextView duration, @NonNull RelativeLayout volumeLayout, @NonNull FrameLayout frameLayout,
            @NonNull TextView headerText, @NonNull FrameLayout frameLayout6, @NonNull LinearLayout knobLeft,
            @NonNull LinearLayout knobRight, @NonNull RelativeLayout overlayLayout,
            @NonNull RelativeLayout overlayLayout1, @NonNull ImageView playerView,
            @NonNull ImageView thumbnail, @NonNull TextView titleText, @NonNull Button applyButton,
            @NonNull RelativeLayout qualityLayout, @NonNull RelativeLayout qualitySelection,
            @NonNull RelativeLayout qualitySelection2, @NonNull LinearLayout qualityTextLayout,
            @NonNull SeekBar speedBar, @NonNull ImageButton speedButton, @NonNull TextView speedText,
            @NonNull LinearLayout topSection, @NonNull LinearLayout topsection,
            @NonNull TextView volumeText, @NonNull RelativeLayout volumeshareLayout,
            @NonNull Button volumesubscribeButton) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.bottomLinearLayout = bottomLinearLayout;
        // Renames happen only in these assignments: closeButton becomes actionButton, button3
        // becomes shareButton, button4 becomes contrastIcon, currentDuration becomes
        // contrastLabel, button5 becomes speedSeekBar, duration becomes subtitleText, volumeLayout
        // becomes panelLayout, frameLayout6 becomes bottomFrame and volumeText becomes countText.
        this.actionButton = closeButton;
        this.descText = descText;
        this.durationBar = durationBar;
        this.top = top;
        this.volumeBar = volumeBar;
        this.volumeIcon = volumeIcon;
        this.adView = adView;
        this.brightnessBar = brightnessBar;
        this.bottomsection = bottomsection;
        this.shareButton = button3;
        this.contrastIcon = button4;
        this.contrastLabel = currentDuration;
        this.brightnessLayout = brightnessLayout;
        this.speedSeekBar = button5;
        this.subtitleText = duration;
        this.panelLayout = volumeLayout;
        this.frameLayout = frameLayout;
        this.headerText = headerText;
        this.bottomFrame = frameLayout6;
        this.knobLeft = knobLeft;
        this.knobRight = knobRight;
        this.overlayLayout = overlayLayout;
        this.overlayLayout1 = overlayLayout1;
        this.playerView = playerView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.applyButton = applyButton;
        this.qualityLayout = qualityLayout;
        this.qualitySelection = qualitySelection;
        this.qualitySelection2 = qualitySelection2;
        this.qualityTextLayout = qualityTextLayout;
        this.speedBar = speedBar;
        this.speedButton = speedButton;
        this.speedText = speedText;
        this.topSection = topSection;
        this.topsection = topsection;
        this.countText = volumeText;
        this.volumeshareLayout = volumeshareLayout;
        this.volumesubscribeButton = volumesubscribeButton;
    }

    /**
     * Returns the root stored by the constructor, the same instance passed to bind.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. Without a parent, LayoutInflater
     * builds no LayoutParams from the root's layout attributes.
     */
    @NonNull
    public static PlayerLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. When attachToParent is true, parent must be non-null,
     * because it is dereferenced to add the root.
     */
    @NonNull
    public static PlayerLayoutBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build matching LayoutParams. false keeps
        // it from attaching, so the value returned is the layout root and not the parent.
        View root = inflater.inflate(2131558439, parent, false);
        // Attaching by hand here keeps bind working on the layout root whether or not the caller
        // asked for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so if a child is missing, the root is already in
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a RelativeLayout, not only one built by inflate. The
     * root is cast only after all child lookups have succeeded.
     */
    @NonNull
    public static PlayerLayoutBinding3 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts the binding.
        int id;
        // id is assigned inside the call so a failure message names the ID that was just looked
        // up. The search covers only the views below rootView. Several ID numbers here also appear
        // in CropLayoutBinding, but each lookup stays within the given root's tree.
        RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131361805);
        if (actionLayout == null) {
            // getResourceName is called only on failure, to turn the numeric ID into a readable
            // resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout bottomLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131361928);
        if (bottomLinearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131361942);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id = 2131361943);
        if (descText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        SeekBar durationBar = (SeekBar) ViewBindings.findChildViewById(rootView, id = 2131361945);
        if (durationBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131361946);
        if (top == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        SeekBar volumeBar = (SeekBar) ViewBindings.findChildViewById(rootView, id = 2131361947);
        if (volumeBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LottieAnimationView volumeIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id = 2131361957);
        if (volumeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast needs the view under this ID to be the Google Mobile Ads AdView or a subclass
        // of it; any other class throws ClassCastException.
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id = 2131361987);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        SeekBar brightnessBar = (SeekBar) ViewBindings.findChildViewById(rootView, id = 2131361997);
        if (brightnessBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout bottomsection = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131362003);
        if (bottomsection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton button3 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362055);
        if (button3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton button4 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362059);
        if (button4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView currentDuration = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362060);
        if (currentDuration == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout brightnessLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362062);
        if (brightnessLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton button5 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362147);
        if (button5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362148);
        if (duration == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout volumeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362156);
        if (volumeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id = 2131362176);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // headerText's ID is checked before frameLayout6's numerically smaller ID. Lookup order
        // decides only which missing view is reported first when several are absent.
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362187);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id = 2131362186);
        if (frameLayout6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout knobLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131362233);
        if (knobLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout knobRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131362234);
        if (knobRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362239);
        if (overlayLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout overlayLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362252);
        if (overlayLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageView playerView = (ImageView) ViewBindings.findChildViewById(rootView, id = 2131362273);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id = 2131362274);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362280);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id = 2131362394);
        if (applyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Like headerText above, qualityLayout's ID is checked before qualitySelection's smaller
        // one, which affects only which missing view is named first.
        RelativeLayout qualityLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362489);
        if (qualityLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout qualitySelection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362488);
        if (qualitySelection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout qualitySelection2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362491);
        if (qualitySelection2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout qualityTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131362497);
        if (qualityTextLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        SeekBar speedBar = (SeekBar) ViewBindings.findChildViewById(rootView, id = 2131362498);
        if (speedBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton speedButton = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362499);
        if (speedButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView speedText = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362507);
        if (speedText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout topSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131362612);
        if (topSection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The case-differing twin of topSection, found under its own ID. A layout that has only
        // one of the two makes bind throw.
        LinearLayout topsection = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131362688);
        if (topsection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView volumeText = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362701);
        if (volumeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout volumeshareLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362703);
        if (volumeshareLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This is the last required view; reaching the return means each lookup above found a
        // view.
        Button volumesubscribeButton = (Button) ViewBindings.findChildViewById(rootView, id = 2131362725);
        if (volumesubscribeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast here, so a root that is not a RelativeLayout fails with
        // ClassCastException after all lookups pass. The arguments must match the constructor's
        // parameter order exactly, because many neighbours share a type.
        return new PlayerLayoutBinding3((RelativeLayout) rootView, actionLayout, bottomLinearLayout, closeButton, descText, durationBar, top,
                volumeBar, volumeIcon, adView, brightnessBar, bottomsection, button3, button4, currentDuration,
                brightnessLayout, button5, duration, volumeLayout, frameLayout, headerText, frameLayout6,
                knobLeft, knobRight, overlayLayout, overlayLayout1, playerView, thumbnail, titleText, applyButton,
                qualityLayout, qualitySelection, qualitySelection2, qualityTextLayout,
                speedBar, speedButton, speedText, topSection, topsection, volumeText,
                volumeshareLayout, volumesubscribeButton);
    }
}
