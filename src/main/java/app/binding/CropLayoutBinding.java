/*
 * Wraps an inflated layout that holds a CropImageView under a RelativeLayout root, and exposes its
 * child views as final fields so callers need no lookups of their own. Control runs from inflate
 * to bind to the private constructor. inflate builds the view tree from the layout resource and
 * can attach it to a parent. bind finds each child by its resource ID and stops with a
 * NullPointerException at the first one that is absent. The constructor only copies the found
 * views into fields, and getRoot hands back the same root that bind received.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.canhub.cropper.CropImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBindings;

/**
 * CropLayoutBinding
 *
 * View binding for the layout with resource ID 2131558440, which holds a CropImageView.
 */
public final class CropLayoutBinding {
    /**
     * Root of the bound tree. It is the same View object passed to bind, cast to RelativeLayout,
     * and it is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Receives the constructor's relativeLayout1 argument, the first view bind looks up. Several
     * field names differ from the matching parameter and local names, so trace a view through bind
     * and the constructor by position, not by name.
     */
    @NonNull
    public final RelativeLayout cropContainer;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Holds the view bind found and cast to CropImageView. If the layout held a view of another
     * class under that ID, the cast would throw ClassCastException instead of the
     * NullPointerException used for a missing view.
     */
    @NonNull
    public final CropImageView cropImage;

    /**
     * Receives the relativeLayout2 argument.
     */
    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * This class only locates the Lottie view; nothing here loads, starts or configures an
     * animation on it.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageButton imageButton1;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageButton imageButton3;

    @NonNull
    public final Button button1;

    @NonNull
    public final ImageButton imageButton4;

    /**
     * Receives the relativeLayout3 argument.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageButton imageButton5;

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final Button button2;

    @NonNull
    public final TextView textView1;

    /**
     * Receives the frameLayout3 argument, which bind looks up right after textView1 even though
     * frameLayout3's ID is numerically smaller.
     */
    @NonNull
    public final FrameLayout centerFrame;

    @NonNull
    public final ImageButton imageButton6;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final ImageButton imageButton7;

    @NonNull
    public final ImageButton imageButton8;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final Button button3;

    @NonNull
    public final ImageButton imageButton9;

    @NonNull
    public final Button button4;

    /**
     * This class only finds the ShimmerLayout; nothing here starts or stops its shimmer effect.
     */
    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final ImageButton imageButton10;

    @NonNull
    public final ImageButton imageButton11;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    /**
     * Only copies references and runs no checks, because bind has already thrown for any null view
     * before it calls this. The arguments are positional and many share a type (eleven
     * ImageButtons and six Buttons). Swapping two of the same type in the call at the end of bind
     * would still compile but bind the wrong views.
     */
    private CropLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relativeLayout1,
            @NonNull LinearLayout linearLayout1, @NonNull CropImageView cropImageView,
            @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout2,
            @NonNull LottieAnimationView animationView, @NonNull ImageButton imageButton1,
            @NonNull ImageButton imageButton2, @NonNull CardView cardView,
            @NonNull ImageButton imageButton3, @NonNull Button button1,
            @NonNull ImageButton imageButton4, @NonNull RelativeLayout relativeLayout3,
            @NonNull ImageButton imageButton5, @NonNull FrameLayout frameLayout1,
            @NonNull FrameLayout frameLayout2, @NonNull Button button2, @NonNull TextView textView1,
            @NonNull FrameLayout frameLayout3, @NonNull ImageButton imageButton6, @NonNull RelativeLayout relativeLayout4,
            @NonNull ImageButton imageButton7, @NonNull ImageButton imageButton8,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Button button3,
            @NonNull ImageButton imageButton9, @NonNull Button button4, @NonNull ShimmerLayout shimmerLayout,
            @NonNull ImageButton imageButton10, @NonNull ImageButton imageButton11, @NonNull Button button5,
            @NonNull Button button6) {
        this.rootView = rootView;
        // Renames happen only in these assignments: relativeLayout1 becomes cropContainer,
        // cropImageView becomes cropImage, relativeLayout2 becomes topLayout, relativeLayout3
        // becomes bottomLayout and frameLayout3 becomes centerFrame. Every other field keeps its
        // parameter's name.
        this.cropContainer = relativeLayout1;
        this.linearLayout1 = linearLayout1;
        this.cropImage = cropImageView;
        this.topLayout = relativeLayout2;
        this.linearLayout2 = linearLayout2;
        this.animationView = animationView;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.cardView = cardView;
        this.imageButton3 = imageButton3;
        this.button1 = button1;
        this.imageButton4 = imageButton4;
        this.bottomLayout = relativeLayout3;
        this.imageButton5 = imageButton5;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.button2 = button2;
        this.textView1 = textView1;
        this.centerFrame = frameLayout3;
        this.imageButton6 = imageButton6;
        this.relativeLayout4 = relativeLayout4;
        this.imageButton7 = imageButton7;
        this.imageButton8 = imageButton8;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.button3 = button3;
        this.imageButton9 = imageButton9;
        this.button4 = button4;
        this.shimmerLayout = shimmerLayout;
        this.imageButton10 = imageButton10;
        this.imageButton11 = imageButton11;
        this.button5 = button5;
        this.button6 = button6;
    }

    /**
     * Returns the root stored by the constructor, the same instance that inflate created or that a
     * caller passed to bind, not a copy or wrapper.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
     * has no parent type to build LayoutParams from, so the root's own layout attributes are not
     * turned into LayoutParams here.
     */
    @NonNull
    public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because it is dereferenced to add the root.
     */
    @NonNull
    public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so LayoutInflater can build LayoutParams of the parent's type from
        // the root's layout attributes. Passing false stops it from attaching, so the returned
        // view is the layout root; with true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(2131558440, parent, false);
        // Attaching by hand here keeps the bound view the layout root in both cases, while still
        // honouring the caller's choice to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so if a required child is missing, the exception
        // comes after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one built by inflate. rootView must be a RelativeLayout, but
     * that cast happens only at the end, after all child lookups have succeeded.
     */
    @NonNull
    public static CropLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts the binding.
        int id;

        // id is assigned inside the call so that, when the null check fails, the message names the
        // ID of the lookup that just ran. Each later step reuses the same local. findChildViewById
        // searches the views below rootView, not rootView itself.
        RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131361800);
        if (relativeLayout1 == null) {
            // getResourceName turns the numeric ID into its package:type/entry name for the
            // message. It runs only on failure, so a complete layout pays nothing for it.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131361803);
        if (linearLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id = 2131361854);
        if (cropImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Like each lookup here, this finds the view at any depth below the root. Nesting in the
        // layout does not matter, only that the ID appears somewhere under it.
        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131361927);
        if (relativeLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id = 2131361928);
        if (linearLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id = 2131361957);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton1 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131361980);
        if (imageButton1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362030);
        if (imageButton2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id = 2131362033);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362053);
        if (imageButton3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        Button button1 = (Button) ViewBindings.findChildViewById(rootView, id = 2131362113);
        if (button1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362138);
        if (imageButton4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362156);
        if (relativeLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362165);
        if (imageButton5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        FrameLayout frameLayout1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id = 2131362174);
        if (frameLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id = 2131362176);
        if (frameLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        Button button2 = (Button) ViewBindings.findChildViewById(rootView, id = 2131362183);
        if (button2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // textView1's ID is checked before frameLayout3's smaller ID in the next step. The order
        // of these checks decides only which missing view is reported first when several are
        // absent.
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362187);
        if (textView1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id = 2131362186);
        if (frameLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362189);
        if (imageButton6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = 2131362190);
        if (relativeLayout4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362195);
        if (imageButton7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton8 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362226);
        if (imageButton8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362238);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id = 2131362280);
        if (textView3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        Button button3 = (Button) ViewBindings.findChildViewById(rootView, id = 2131362394);
        if (button3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton9 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362429);
        if (imageButton9 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        Button button4 = (Button) ViewBindings.findChildViewById(rootView, id = 2131362494);
        if (button4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast needs the view under this ID to be a ShimmerLayout or a subclass of it.
        ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id = 2131362558);
        if (shimmerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton10 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362566);
        if (imageButton10 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        ImageButton imageButton11 = (ImageButton) ViewBindings.findChildViewById(rootView, id = 2131362567);
        if (imageButton11 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        Button button5 = (Button) ViewBindings.findChildViewById(rootView, id = 2131362587);
        if (button5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This is the last required view; reaching the return below means each lookup above found
        // a view.
        Button button6 = (Button) ViewBindings.findChildViewById(rootView, id = 2131362725);
        if (button6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only here, so a root that is not a RelativeLayout fails with
        // ClassCastException after all child lookups have passed. The arguments must stay in the
        // same order as the constructor's parameters.
        return new CropLayoutBinding((RelativeLayout) rootView, relativeLayout1, linearLayout1, cropImageView,
                relativeLayout2, linearLayout2, animationView, imageButton1, imageButton2, cardView, imageButton3, button1, imageButton4, relativeLayout3, imageButton5,
                frameLayout1, frameLayout2, button2, textView1, frameLayout3, imageButton6, relativeLayout4, imageButton7, imageButton8, textView2, textView3,
                button3, imageButton9, button4, shimmerLayout, imageButton10, imageButton11, button5, button6);
    }
}
