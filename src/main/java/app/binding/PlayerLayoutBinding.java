/*
 * Gives typed access to the child views of one layout whose root is a RelativeLayout, including
 * three SeekBars and a HorizontalScrollView, through public final fields. inflate builds the tree
 * from one fixed layout resource and may add it to a parent, then calls bind. bind searches the
 * tree for each required child id in a fixed order, throws a NullPointerException naming the first
 * id it cannot find, and otherwise passes the found views positionally to the private constructor.
 * getRoot returns the bound root, which the caller adds to or already holds in its hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Obtained only through bind, because the constructor is private. A constructed instance therefore
 * never has a null field, and its fields cannot be reassigned afterwards.
 */
public final class PlayerLayoutBinding {
    /**
     * Root passed to bind; it is not a public field, so callers reach it only through getRoot.
     */
    private final RelativeLayout rootLayout;
    /**
     * The public fields are filled by argument position, so a field's content is set by where a
     * view appears in bind's constructor call, not by the name of the local that holds it.
     * Example: the first lookup, 2131361797, becomes backButton.
     */
    public final ImageButton backButton;
    public final LinearLayout bottomLayout;
    public final LottieAnimationView loadingAnimation;
    public final LinearLayout toolbarLayout;
    /**
     * topBarLayout is filled from bind's local relativeLayout, the fifth lookup (2131362051),
     * because the root occupies the constructor's first RelativeLayout parameter. The same
     * one-step shift puts relativeLayout6, found for 2131362703, into volumeLayout.
     */
    public final RelativeLayout topBarLayout;
    public final ImageButton prevButton;
    public final ImageButton playButton;
    public final RelativeLayout progressLayout;
    public final ImageButton nextButton;
    public final TextView titleText;
    public final ImageButton shareButton;
    public final RelativeLayout contentLayout;
    public final FrameLayout pageFrame;
    public final TextView pageCountText;
    public final FrameLayout overlayFrame;
    /**
     * thumbnailScroll is the only HorizontalScrollView, so moving its argument to another slot in
     * the constructor call fails to compile, unlike the many same-typed slots around it.
     */
    public final HorizontalScrollView thumbnailScroll;
    public final ImageView coverImage;
    public final TextView durationText;
    public final RelativeLayout controlsLayout;
    public final Button actionButton;
    public final RelativeLayout footerLayout;
    public final ImageButton menuButton;
    public final TextView timeText;
    /**
     * seekBar, volumeBar and brightnessBar all have type SeekBar and come from ids 2131362610,
     * 2131362716 and 2131362723. Reordering those constructor arguments would still compile and
     * only exchange their contents.
     */
    public final SeekBar seekBar;
    /**
     * currentTimeText and totalTimeText are adjacent TextView parameters, fed by the lookups for
     * 2131362611 and 2131362701.
     */
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final RelativeLayout volumeLayout;
    public final SeekBar volumeBar;
    public final TextView volumeText;
    public final SeekBar brightnessBar;
    public final TextView brightnessText;
    public final Button doneButton;

    /**
     * Stores each argument into the field at the same position and checks nothing. It depends on
     * bind supplying non-null views in exactly this order, and with many repeated parameter types
     * the compiler cannot catch a swap.
     */
    private PlayerLayoutBinding(RelativeLayout relativeLayout, ImageButton imageButton, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, LinearLayout linearLayout2, RelativeLayout relativeLayout2, ImageButton imageButton2, ImageButton imageButton3, RelativeLayout relativeLayout3, ImageButton imageButton4, TextView textView, ImageButton imageButton5, RelativeLayout relativeLayout4, FrameLayout frameLayout, TextView textView2, FrameLayout frameLayout2, HorizontalScrollView horizontalScrollView, ImageView imageView, TextView textView3, RelativeLayout relativeLayout5, Button button, RelativeLayout relativeLayout6, ImageButton imageButton6, TextView textView4, SeekBar seekBar, TextView textView5, TextView textView6, RelativeLayout relativeLayout7, SeekBar seekBar2, TextView textView7, SeekBar seekBar3, TextView textView8, Button button2) {
        this.rootLayout = relativeLayout;
        this.backButton = imageButton;
        this.bottomLayout = linearLayout;
        this.loadingAnimation = lottieAnimationView;
        this.toolbarLayout = linearLayout2;
        this.topBarLayout = relativeLayout2;
        this.prevButton = imageButton2;
        this.playButton = imageButton3;
        this.progressLayout = relativeLayout3;
        this.nextButton = imageButton4;
        this.titleText = textView;
        this.shareButton = imageButton5;
        this.contentLayout = relativeLayout4;
        this.pageFrame = frameLayout;
        this.pageCountText = textView2;
        this.overlayFrame = frameLayout2;
        this.thumbnailScroll = horizontalScrollView;
        this.coverImage = imageView;
        this.durationText = textView3;
        this.controlsLayout = relativeLayout5;
        this.actionButton = button;
        this.footerLayout = relativeLayout6;
        this.menuButton = imageButton6;
        this.timeText = textView4;
        this.seekBar = seekBar;
        this.currentTimeText = textView5;
        this.totalTimeText = textView6;
        this.volumeLayout = relativeLayout7;
        this.volumeBar = seekBar2;
        this.volumeText = textView7;
        this.brightnessBar = seekBar3;
        this.brightnessText = textView8;
        this.doneButton = button2;
    }

    /**
     * Searches the tree for each required child id in a fixed order and stops at the first one
     * missing. Only when all are found and the root is a RelativeLayout is a binding created. No
     * lookup result is cached, so binding the same tree again returns a new instance over the same
     * view objects.
     */
    public static PlayerLayoutBinding bind(View view) {
        // i always holds the id being looked up, assigned just before each search, so when any
        // null check fails it identifies the missing view. Example: with backButton present but
        // 2131361928 absent, i is 2131361928 and the message names that resource.
        int i = 2131361797;
        // A null result means no view with this id was found and leads to the exception at the
        // end. A found view of the wrong class fails here instead, with a ClassCastException at
        // the cast.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361797);
        if (imageButton != null) {
            i = 2131361928;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361928);
            if (linearLayout != null) {
                i = 2131361957;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131361957);
                if (lottieAnimationView != null) {
                    i = 2131362025;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362025);
                    if (linearLayout2 != null) {
                        i = 2131362051;
                        // Fifth lookup. This local relativeLayout is passed as the constructor's
                        // second RelativeLayout argument and so becomes topBarLayout.
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362051);
                        if (relativeLayout != null) {
                            i = 2131362055;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, 2131362055);
                            if (imageButton2 != null) {
                                i = 2131362058;
                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, 2131362058);
                                if (imageButton3 != null) {
                                    i = 2131362084;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362084);
                                    if (relativeLayout2 != null) {
                                        i = 2131362113;
                                        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, 2131362113);
                                        if (imageButton4 != null) {
                                            i = 2131362116;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362116);
                                            if (textView != null) {
                                                i = 2131362125;
                                                ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, 2131362125);
                                                if (imageButton5 != null) {
                                                    i = 2131362156;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362156);
                                                    if (relativeLayout3 != null) {
                                                        i = 2131362176;
                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362176);
                                                        if (frameLayout != null) {
                                                            i = 2131362187;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362187);
                                                            if (textView2 != null) {
                                                                // 2131362186 is searched after 2131362187, so the
                                                                // lookups are not in id order. If both are absent,
                                                                // the error names 2131362187 because it is reached
                                                                // first.
                                                                i = 2131362186;
                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362186);
                                                                if (frameLayout2 != null) {
                                                                    i = 2131362223;
                                                                    // The cast requires a HorizontalScrollView; any
                                                                    // other view with this id fails with a
                                                                    // ClassCastException rather than the missing-view
                                                                    // error.
                                                                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, 2131362223);
                                                                    if (horizontalScrollView != null) {
                                                                        i = 2131362276;
                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362276);
                                                                        if (imageView != null) {
                                                                            i = 2131362280;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362280);
                                                                            if (textView3 != null) {
                                                                                i = 2131362306;
                                                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362306);
                                                                                if (relativeLayout4 != null) {
                                                                                    i = 2131362394;
                                                                                    Button button = (Button) ViewBindings.findChildViewById(view, 2131362394);
                                                                                    if (button != null) {
                                                                                        i = 2131362439;
                                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362439);
                                                                                        if (relativeLayout5 != null) {
                                                                                            i = 2131362475;
                                                                                            ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, 2131362475);
                                                                                            if (imageButton6 != null) {
                                                                                                i = 2131362476;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362476);
                                                                                                if (textView4 != null) {
                                                                                                    i = 2131362610;
                                                                                                    // First of the three SeekBar lookups; its view is
                                                                                                    // stored in the field seekBar, while the later ones
                                                                                                    // fill volumeBar and brightnessBar.
                                                                                                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362610);
                                                                                                    if (seekBar != null) {
                                                                                                        i = 2131362611;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362611);
                                                                                                        if (textView5 != null) {
                                                                                                            i = 2131362701;
                                                                                                            // Found view becomes totalTimeText; the preceding
                                                                                                            // lookup, 2131362611, becomes currentTimeText.
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362701);
                                                                                                            if (textView6 != null) {
                                                                                                                i = 2131362703;
                                                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362703);
                                                                                                                if (relativeLayout6 != null) {
                                                                                                                    i = 2131362716;
                                                                                                                    SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(view, 2131362716);
                                                                                                                    if (seekBar2 != null) {
                                                                                                                        i = 2131362717;
                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362717);
                                                                                                                        if (textView7 != null) {
                                                                                                                            i = 2131362723;
                                                                                                                            SeekBar seekBar3 = (SeekBar) ViewBindings.findChildViewById(view, 2131362723);
                                                                                                                            if (seekBar3 != null) {
                                                                                                                                i = 2131362724;
                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362724);
                                                                                                                                if (textView8 != null) {
                                                                                                                                    i = 2131362725;
                                                                                                                                    // Final lookup. A missing view here leaves i at
                                                                                                                                    // 2131362725; a found one becomes doneButton.
                                                                                                                                    Button button2 = (Button) ViewBindings.findChildViewById(view, 2131362725);
                                                                                                                                    if (button2 != null) {
                                                                                                                                        // Reached only after every lookup returned non-null.
                                                                                                                                        // The root is cast to RelativeLayout only here, so a
                                                                                                                                        // root of another type fails with a
                                                                                                                                        // ClassCastException after all children were found.
                                                                                                                                        return new PlayerLayoutBinding((RelativeLayout) view, imageButton, linearLayout, lottieAnimationView, linearLayout2, relativeLayout, imageButton2, imageButton3, relativeLayout2, imageButton4, textView, imageButton5, relativeLayout3, frameLayout, textView2, frameLayout2, horizontalScrollView, imageView, textView3, relativeLayout4, button, relativeLayout5, imageButton6, textView4, seekBar, textView5, textView6, relativeLayout6, seekBar2, textView7, seekBar3, textView8, button2);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null, with i set to that id. getResourceName builds the
        // package:type/entry name for the message and itself throws Resources.NotFoundException if
        // the id is unknown to the view's Resources.
        String resourceName = view.getResources().getResourceName(i);
        // Ends bind with an exception instead of a null return, so no caller ever holds a partly
        // bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Delegates with no parent and no attach. The root gets no parent LayoutParams, and the caller
     * must place getRoot() into a hierarchy itself.
     */
    public static PlayerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates layout resource 2131558431 and binds the result. viewGroup only provides
     * LayoutParams for the root unless z is true, in which case the root is added to it, so
     * viewGroup must then be non-null.
     */
    public static PlayerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the new root rather than viewGroup. bind
        // needs that root, because it searches the tree and casts it to RelativeLayout.
        View inflate = layoutInflater.inflate(2131558431, viewGroup, false);
        if (z) {
            // Attaching happens before bind, so if a required child is missing the exception is
            // thrown with the tree already inside viewGroup.
            viewGroup.addView(inflate);
        }
        // Each call binds a newly inflated tree, so separate calls return bindings over separate
        // views.
        return bind(inflate);
    }

    /**
     * Returns the root stored from bind's argument, the same view that inflate produced or that
     * the caller passed in.
     */
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
