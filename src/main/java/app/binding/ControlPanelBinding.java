/*
 * Gives typed access to the child views of one layout whose root is a RelativeLayout, so callers
 * reach each widget through a public final field instead of repeated id lookups. The inflate
 * overloads build the view tree from one fixed layout resource, optionally attach it to a parent,
 * and then pass it to bind. bind looks up each required child by resource id in a fixed order. It
 * stops at the first child that is missing and throws a NullPointerException naming that id;
 * otherwise it passes all found views by position to the private constructor. An instance never
 * changes after construction, and getRoot returns the root view that bind received.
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

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * of a constructed object holds a view that bind actually found.
 */
public final class ControlPanelBinding {
    /**
     * Root of the bound tree. It is kept private and reached only through getRoot, while the child
     * views are public fields.
     */
    private final RelativeLayout rootLayout;
    /**
     * Each public field is final and set once by the constructor. The view it holds is whichever
     * argument sits at the matching position in bind's constructor call, so renaming a local in
     * bind changes nothing, but reordering the arguments moves views between fields.
     */
    public final ImageButton closeButton;
    public final LinearLayout headerLayout;
    public final LottieAnimationView loadingAnimation;
    public final ImageButton searchButton;
    public final TextView labelText;
    public final ImageButton nextButton;
    public final ImageButton redoButton;
    public final ImageButton undoButton;
    /**
     * colorLayout and strokeLayout receive bind's locals relativeLayout and relativeLayout2, found
     * for 2131362150 and 2131362156. Each local RelativeLayout name is one behind its parameter
     * name because the root takes the constructor's first RelativeLayout parameter.
     */
    public final RelativeLayout colorLayout;
    public final RelativeLayout strokeLayout;
    public final FrameLayout previewFrame;
    public final TextView overlayText;
    /**
     * canvasFrame holds the view found for 2131362186, which bind looks up right after the one
     * that becomes overlayText.
     */
    public final FrameLayout canvasFrame;
    public final ImageButton paletteButton;
    public final RelativeLayout playLayout;
    public final RelativeLayout progressLayout;
    public final ImageView iconImage;
    public final TextView sizeText;
    public final Button saveButton;
    public final RelativeLayout controlsLayout;
    public final RelativeLayout topLayout;
    public final ImageButton zoomInButton;
    public final TextView zoomText;
    /**
     * timeLayout receives bind's local relativeLayout7, the view found for 2131362504, through the
     * constructor parameter relativeLayout8.
     */
    public final RelativeLayout timeLayout;
    /**
     * volumeButton, volumeDownButton, fitButton and volumeUpButton come from four consecutive
     * ImageButton arguments, so swapping two of them in the constructor call still compiles and
     * only changes which view each field holds.
     */
    public final ImageButton volumeButton;
    public final ImageButton volumeDownButton;
    public final ImageButton fitButton;
    public final ImageButton volumeUpButton;
    public final TextView statusText;
    public final RelativeLayout bottomLayout;
    public final Button applyButton;

    /**
     * Performs no checks and only stores references. Correctness depends on bind passing non-null
     * views in exactly this parameter order, and because many parameters share a type, a
     * misordered call compiles without error.
     */
    private ControlPanelBinding(RelativeLayout relativeLayout, ImageButton imageButton, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, ImageButton imageButton2, TextView textView, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, FrameLayout frameLayout, TextView textView2, FrameLayout frameLayout2, ImageButton imageButton6, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, ImageView imageView, TextView textView3, Button button, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, ImageButton imageButton7, TextView textView4, RelativeLayout relativeLayout8, ImageButton imageButton8, ImageButton imageButton9, ImageButton imageButton10, ImageButton imageButton11, TextView textView5, RelativeLayout relativeLayout9, Button button2) {
        this.rootLayout = relativeLayout;
        this.closeButton = imageButton;
        this.headerLayout = linearLayout;
        this.loadingAnimation = lottieAnimationView;
        this.searchButton = imageButton2;
        this.labelText = textView;
        this.nextButton = imageButton3;
        this.redoButton = imageButton4;
        this.undoButton = imageButton5;
        this.colorLayout = relativeLayout2;
        this.strokeLayout = relativeLayout3;
        this.previewFrame = frameLayout;
        this.overlayText = textView2;
        this.canvasFrame = frameLayout2;
        this.paletteButton = imageButton6;
        this.playLayout = relativeLayout4;
        this.progressLayout = relativeLayout5;
        this.iconImage = imageView;
        this.sizeText = textView3;
        this.saveButton = button;
        this.controlsLayout = relativeLayout6;
        this.topLayout = relativeLayout7;
        this.zoomInButton = imageButton7;
        this.zoomText = textView4;
        this.timeLayout = relativeLayout8;
        this.volumeButton = imageButton8;
        this.volumeDownButton = imageButton9;
        this.fitButton = imageButton10;
        this.volumeUpButton = imageButton11;
        this.statusText = textView5;
        this.bottomLayout = relativeLayout9;
        this.applyButton = button2;
    }

    /**
     * Finds each required child of the tree by its resource id, in a fixed sequence. The nested
     * null checks make the first missing child end the search, so later ids are never looked up.
     * Success requires every child to be present and the root to be a RelativeLayout. Nothing is
     * cached, so binding the same tree twice gives two instances that hold the same view objects.
     */
    public static ControlPanelBinding bind(View view) {
        // i is set to each id just before that id is looked up, so after any failed check it names
        // the view that was missing. Example: if the first two lookups succeed and the third
        // returns null, i ends as 2131361957 and the message reports that resource.
        int i = 2131361808;
        // findChildViewById returns null when no view with this id is found, which sends control
        // to the exception at the end. A view that is found but is not an ImageButton fails here
        // instead, with a ClassCastException at the cast.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361808);
        if (imageButton != null) {
            i = 2131361928;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361928);
            if (linearLayout != null) {
                i = 2131361957;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131361957);
                if (lottieAnimationView != null) {
                    i = 2131361984;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, 2131361984);
                    if (imageButton2 != null) {
                        i = 2131361985;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361985);
                        if (textView != null) {
                            i = 2131362055;
                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, 2131362055);
                            if (imageButton3 != null) {
                                i = 2131362063;
                                ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, 2131362063);
                                if (imageButton4 != null) {
                                    i = 2131362064;
                                    ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, 2131362064);
                                    if (imageButton5 != null) {
                                        i = 2131362150;
                                        // Ninth lookup. This local relativeLayout ends up in
                                        // colorLayout, because bind passes it as the constructor's
                                        // second RelativeLayout argument.
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362150);
                                        if (relativeLayout != null) {
                                            i = 2131362156;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362156);
                                            if (relativeLayout2 != null) {
                                                i = 2131362176;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362176);
                                                if (frameLayout != null) {
                                                    i = 2131362187;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362187);
                                                    if (textView2 != null) {
                                                        // 2131362186 is looked up after 2131362187, so the
                                                        // lookups do not follow id order. When several views
                                                        // are absent, the one reported is the first missing
                                                        // one in this written order, not the lowest id.
                                                        i = 2131362186;
                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362186);
                                                        if (frameLayout2 != null) {
                                                            i = 2131362229;
                                                            ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, 2131362229);
                                                            if (imageButton6 != null) {
                                                                i = 2131362240;
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362240);
                                                                if (relativeLayout3 != null) {
                                                                    i = 2131362249;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362249);
                                                                    if (relativeLayout4 != null) {
                                                                        i = 2131362270;
                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362270);
                                                                        if (imageView != null) {
                                                                            i = 2131362280;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362280);
                                                                            if (textView3 != null) {
                                                                                i = 2131362394;
                                                                                // The Button found here becomes saveButton;
                                                                                // applyButton comes from the final lookup,
                                                                                // 2131362725.
                                                                                Button button = (Button) ViewBindings.findChildViewById(view, 2131362394);
                                                                                if (button != null) {
                                                                                    i = 2131362426;
                                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362426);
                                                                                    if (relativeLayout5 != null) {
                                                                                        i = 2131362493;
                                                                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362493);
                                                                                        if (relativeLayout6 != null) {
                                                                                            i = 2131362500;
                                                                                            ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(view, 2131362500);
                                                                                            if (imageButton7 != null) {
                                                                                                i = 2131362501;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362501);
                                                                                                if (textView4 != null) {
                                                                                                    i = 2131362504;
                                                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362504);
                                                                                                    if (relativeLayout7 != null) {
                                                                                                        i = 2131362564;
                                                                                                        // The four ImageButton lookups starting here feed
                                                                                                        // four same-typed constructor parameters in a row,
                                                                                                        // imageButton8 to imageButton11. They land in
                                                                                                        // volumeButton, volumeDownButton, fitButton and
                                                                                                        // volumeUpButton, in that order.
                                                                                                        ImageButton imageButton8 = (ImageButton) ViewBindings.findChildViewById(view, 2131362564);
                                                                                                        if (imageButton8 != null) {
                                                                                                            i = 2131362565;
                                                                                                            ImageButton imageButton9 = (ImageButton) ViewBindings.findChildViewById(view, 2131362565);
                                                                                                            if (imageButton9 != null) {
                                                                                                                i = 2131362576;
                                                                                                                ImageButton imageButton10 = (ImageButton) ViewBindings.findChildViewById(view, 2131362576);
                                                                                                                if (imageButton10 != null) {
                                                                                                                    i = 2131362577;
                                                                                                                    ImageButton imageButton11 = (ImageButton) ViewBindings.findChildViewById(view, 2131362577);
                                                                                                                    if (imageButton11 != null) {
                                                                                                                        i = 2131362701;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362701);
                                                                                                                        if (textView5 != null) {
                                                                                                                            i = 2131362703;
                                                                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362703);
                                                                                                                            if (relativeLayout8 != null) {
                                                                                                                                i = 2131362725;
                                                                                                                                // Final lookup. If it fails, i is 2131362725 and the
                                                                                                                                // message names it; if it succeeds, every required
                                                                                                                                // child exists.
                                                                                                                                Button button2 = (Button) ViewBindings.findChildViewById(view, 2131362725);
                                                                                                                                if (button2 != null) {
                                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                                    // The root is cast to RelativeLayout only at this
                                                                                                                                    // point, so a root of another type is detected after
                                                                                                                                    // all children were found, and it fails with a
                                                                                                                                    // ClassCastException rather than the missing-view
                                                                                                                                    // exception.
                                                                                                                                    return new ControlPanelBinding((RelativeLayout) view, imageButton, linearLayout, lottieAnimationView, imageButton2, textView, imageButton3, imageButton4, imageButton5, relativeLayout, relativeLayout2, frameLayout, textView2, frameLayout2, imageButton6, relativeLayout3, relativeLayout4, imageView, textView3, button, relativeLayout5, relativeLayout6, imageButton7, textView4, relativeLayout7, imageButton8, imageButton9, imageButton10, imageButton11, textView5, relativeLayout8, button2);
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
        // Reached only after a null lookup, with i holding that view's id. getResourceName turns
        // the id into its full package:type/entry name for the message. An id unknown to the
        // view's Resources makes this call throw Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(i);
        // Throwing instead of returning null means callers never receive a half-filled binding.
        // The message carries the resource name, not the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same as the three-argument form with no parent and no attach. The root is therefore inflated
     * without parent LayoutParams and is not in any hierarchy until the caller adds getRoot()
     * somewhere.
     */
    public static ControlPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates layout resource 2131558432 and binds it. viewGroup supplies LayoutParams for the
     * root, and z decides whether the root is also added to viewGroup, which then must be
     * non-null.
     */
    public static ControlPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true, so inflate returns the inflated root itself
        // rather than viewGroup. bind needs that root as the tree to search and cast.
        View inflate = layoutInflater.inflate(2131558432, viewGroup, false);
        if (z) {
            // The root is added before bind runs, so if bind throws, the inflated tree stays
            // attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // Each call binds a freshly inflated tree, so bindings made by separate calls share no
        // views.
        return bind(inflate);
    }

    /**
     * Returns the root that bind received: the tree inflate produced, or the view a caller passed
     * to bind directly.
     */
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
