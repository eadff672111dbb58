/*
 * Holds typed references to every child view of one inflated layout whose root is a
 * RelativeLayout, so callers reach them through fields instead of repeated id lookups. Control
 * enters through either inflate overload, which inflates a fixed layout resource and hands the
 * root to bind, or directly through bind with a view the caller already has. bind resolves each
 * child by its resource id in a fixed nested order and casts each to its declared type. Only when
 * every lookup succeeds does it call the private constructor, which copies each reference into a
 * final field. A missing view stops the chain and raises a NullPointerException naming that
 * resource, so no partly filled binding ever exists. Instances keep no other state, and their
 * fields are never reassigned after construction.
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

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so only bind can build an instance, and bind calls it only after
 * every lookup returned non-null. Any LayoutBinding a caller holds therefore has every field set
 * to a non-null view of the declared type, and code using the fields needs no null checks.
 */
public final class LayoutBinding {
    /**
     * This is the root passed to bind, kept private and handed out through getRoot. The cast to
     * RelativeLayout happens only at the constructor call, after all children were found. A root
     * of another class passes every lookup and then fails with ClassCastException instead of the
     * missing-view error.
     */
    private final RelativeLayout rootView;
    /**
     * button0 through button43 are looked up with consecutive ids starting at 2131361809, so
     * button n uses 2131361809 + n. For example, button10 uses 2131361819 and button43 uses
     * 2131361852.
     */
    public final ImageButton button0;
    public final ImageButton button1;
    public final ImageButton button2;
    public final ImageButton button3;
    public final ImageButton button4;
    public final ImageButton button5;
    public final ImageButton button6;
    public final ImageButton button7;
    public final ImageButton button8;
    public final ImageButton button9;
    public final ImageButton button10;
    public final ImageButton button11;
    public final ImageButton button12;
    public final ImageButton button13;
    public final ImageButton button14;
    public final ImageButton button15;
    public final ImageButton button16;
    public final ImageButton button17;
    public final ImageButton button18;
    public final ImageButton button19;
    public final ImageButton button20;
    public final ImageButton button21;
    public final ImageButton button22;
    public final ImageButton button23;
    public final ImageButton button24;
    public final ImageButton button25;
    public final ImageButton button26;
    public final ImageButton button27;
    public final ImageButton button28;
    public final ImageButton button29;
    public final ImageButton button30;
    public final ImageButton button31;
    public final ImageButton button32;
    public final ImageButton button33;
    public final ImageButton button34;
    public final ImageButton button35;
    public final ImageButton button36;
    public final ImageButton button37;
    public final ImageButton button38;
    public final ImageButton button39;
    public final ImageButton button40;
    public final ImageButton button41;
    public final ImageButton button42;
    public final ImageButton button43;
    /**
     * From here the ids are no longer consecutive. linearLayout1 uses 2131361928, which is 76 past
     * button43's 2131361852, and each later field has its own id. The lookup order in bind follows
     * this field order.
     */
    public final LinearLayout linearLayout1;
    /**
     * This field is typed as the Lottie library's LottieAnimationView, so bind's cast for its id
     * requires the inflated view to be that class or a subclass. A plain ImageView under the same
     * id would throw ClassCastException instead of being bound.
     */
    public final LottieAnimationView lottie;
    public final ImageButton button44;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final ImageButton button45;
    public final ImageButton button46;
    public final TextView textView1;
    public final RelativeLayout relativeLayout1;
    public final FrameLayout frameLayout1;
    public final ImageButton button47;
    /**
     * textView2 is declared, and looked up, before frameLayout2, even though its id 2131362187 is
     * one higher than frameLayout2's 2131362186.
     */
    public final TextView textView2;
    public final FrameLayout frameLayout2;
    /**
     * button48 through button71 form a second consecutive run, from 2131362199 to 2131362222, so
     * button n here uses 2131362151 + n. For example, button60 uses 2131362211.
     */
    public final ImageButton button48;
    public final ImageButton button49;
    public final ImageButton button50;
    public final ImageButton button51;
    public final ImageButton button52;
    public final ImageButton button53;
    public final ImageButton button54;
    public final ImageButton button55;
    public final ImageButton button56;
    public final ImageButton button57;
    public final ImageButton button58;
    public final ImageButton button59;
    public final ImageButton button60;
    public final ImageButton button61;
    public final ImageButton button62;
    public final ImageButton button63;
    public final ImageButton button64;
    public final ImageButton button65;
    public final ImageButton button66;
    public final ImageButton button67;
    public final ImageButton button68;
    public final ImageButton button69;
    public final ImageButton button70;
    public final ImageButton button71;
    public final RelativeLayout set1;
    public final RelativeLayout set2;
    public final RelativeLayout set3;
    /**
     * These two are cast to ImageView rather than ImageButton. They therefore accept any ImageView
     * under their ids, an ImageButton included, since ImageButton extends ImageView.
     */
    public final ImageView setdit3_1;
    public final ImageView setdit3_2;
    public final TextView slog;
    /**
     * start is a plain Button, while startBtn below is an ImageButton. They are found under
     * different ids, 2131362394 and 2131362432, and are separate views.
     */
    public final Button start;
    public final ImageButton startBtn;
    /**
     * startlayout and startlayout1 use adjacent ids 2131362433 and 2131362434, while startlayout2
     * uses 2131362439. All three are RelativeLayouts found by their own lookups.
     */
    public final RelativeLayout startlayout;
    public final RelativeLayout startlayout1;
    public final RelativeLayout startlayout2;
    public final ImageButton stopBtn;
    public final RelativeLayout textLayout;
    public final RelativeLayout touchpadlayout;
    public final ImageButton touchpadswitch;
    public final TextView triggerText;
    public final LinearLayout txtLayout;
    public final TextView typeseth;
    public final RelativeLayout winwin;
    public final Button x;

    // Looks up every required view in turn; the id of the first missing one is reported.
    public static LayoutBinding bind(View view) {
        // i always holds the id of the lookup about to run, and is assigned before each call. When
        // a null check fails, control falls through all the closing braces to the throw with i
        // still naming the missing view. Its starting value equals the first lookup's id, so the
        // two stay in step from the first step.
        int i = 2131361809;
        // Each lookup searches view's children by id and casts the result to the field's type. A
        // null result means no child has that id. A child of the wrong class throws
        // ClassCastException here and never reaches the missing-view message.
        ImageButton button0 = (ImageButton) ViewBindings.findChildViewById(view, 2131361809);
        // Each if nests the next step, so lookups run strictly in this order and stop at the first
        // null. The return sits in the innermost block and runs only when all lookups succeeded.
        if (button0 != null) {
        // On every step, the id written to i and the id passed to the lookup on the next line are
        // the same literal. Editing one without the other would make the error message name a
        // different view than the one that was missing.
        i = 2131361810;
        ImageButton button1 = (ImageButton) ViewBindings.findChildViewById(view, 2131361810);
        if (button1 != null) {
        i = 2131361811;
        ImageButton button2 = (ImageButton) ViewBindings.findChildViewById(view, 2131361811);
        if (button2 != null) {
        i = 2131361812;
        ImageButton button3 = (ImageButton) ViewBindings.findChildViewById(view, 2131361812);
        if (button3 != null) {
        i = 2131361813;
        ImageButton button4 = (ImageButton) ViewBindings.findChildViewById(view, 2131361813);
        if (button4 != null) {
        i = 2131361814;
        ImageButton button5 = (ImageButton) ViewBindings.findChildViewById(view, 2131361814);
        if (button5 != null) {
        i = 2131361815;
        ImageButton button6 = (ImageButton) ViewBindings.findChildViewById(view, 2131361815);
        if (button6 != null) {
        i = 2131361816;
        ImageButton button7 = (ImageButton) ViewBindings.findChildViewById(view, 2131361816);
        if (button7 != null) {
        i = 2131361817;
        ImageButton button8 = (ImageButton) ViewBindings.findChildViewById(view, 2131361817);
        if (button8 != null) {
        i = 2131361818;
        ImageButton button9 = (ImageButton) ViewBindings.findChildViewById(view, 2131361818);
        if (button9 != null) {
        i = 2131361819;
        ImageButton button10 = (ImageButton) ViewBindings.findChildViewById(view, 2131361819);
        if (button10 != null) {
        i = 2131361820;
        ImageButton button11 = (ImageButton) ViewBindings.findChildViewById(view, 2131361820);
        if (button11 != null) {
        i = 2131361821;
        ImageButton button12 = (ImageButton) ViewBindings.findChildViewById(view, 2131361821);
        if (button12 != null) {
        i = 2131361822;
        ImageButton button13 = (ImageButton) ViewBindings.findChildViewById(view, 2131361822);
        if (button13 != null) {
        i = 2131361823;
        ImageButton button14 = (ImageButton) ViewBindings.findChildViewById(view, 2131361823);
        if (button14 != null) {
        i = 2131361824;
        ImageButton button15 = (ImageButton) ViewBindings.findChildViewById(view, 2131361824);
        if (button15 != null) {
        i = 2131361825;
        ImageButton button16 = (ImageButton) ViewBindings.findChildViewById(view, 2131361825);
        if (button16 != null) {
        i = 2131361826;
        ImageButton button17 = (ImageButton) ViewBindings.findChildViewById(view, 2131361826);
        if (button17 != null) {
        i = 2131361827;
        ImageButton button18 = (ImageButton) ViewBindings.findChildViewById(view, 2131361827);
        if (button18 != null) {
        i = 2131361828;
        ImageButton button19 = (ImageButton) ViewBindings.findChildViewById(view, 2131361828);
        if (button19 != null) {
        i = 2131361829;
        ImageButton button20 = (ImageButton) ViewBindings.findChildViewById(view, 2131361829);
        if (button20 != null) {
        i = 2131361830;
        ImageButton button21 = (ImageButton) ViewBindings.findChildViewById(view, 2131361830);
        if (button21 != null) {
        i = 2131361831;
        ImageButton button22 = (ImageButton) ViewBindings.findChildViewById(view, 2131361831);
        if (button22 != null) {
        i = 2131361832;
        ImageButton button23 = (ImageButton) ViewBindings.findChildViewById(view, 2131361832);
        if (button23 != null) {
        i = 2131361833;
        ImageButton button24 = (ImageButton) ViewBindings.findChildViewById(view, 2131361833);
        if (button24 != null) {
        i = 2131361834;
        ImageButton button25 = (ImageButton) ViewBindings.findChildViewById(view, 2131361834);
        if (button25 != null) {
        i = 2131361835;
        ImageButton button26 = (ImageButton) ViewBindings.findChildViewById(view, 2131361835);
        if (button26 != null) {
        i = 2131361836;
        ImageButton button27 = (ImageButton) ViewBindings.findChildViewById(view, 2131361836);
        if (button27 != null) {
        i = 2131361837;
        ImageButton button28 = (ImageButton) ViewBindings.findChildViewById(view, 2131361837);
        if (button28 != null) {
        i = 2131361838;
        ImageButton button29 = (ImageButton) ViewBindings.findChildViewById(view, 2131361838);
        if (button29 != null) {
        i = 2131361839;
        ImageButton button30 = (ImageButton) ViewBindings.findChildViewById(view, 2131361839);
        if (button30 != null) {
        i = 2131361840;
        ImageButton button31 = (ImageButton) ViewBindings.findChildViewById(view, 2131361840);
        if (button31 != null) {
        i = 2131361841;
        ImageButton button32 = (ImageButton) ViewBindings.findChildViewById(view, 2131361841);
        if (button32 != null) {
        i = 2131361842;
        ImageButton button33 = (ImageButton) ViewBindings.findChildViewById(view, 2131361842);
        if (button33 != null) {
        i = 2131361843;
        ImageButton button34 = (ImageButton) ViewBindings.findChildViewById(view, 2131361843);
        if (button34 != null) {
        i = 2131361844;
        ImageButton button35 = (ImageButton) ViewBindings.findChildViewById(view, 2131361844);
        if (button35 != null) {
        i = 2131361845;
        ImageButton button36 = (ImageButton) ViewBindings.findChildViewById(view, 2131361845);
        if (button36 != null) {
        i = 2131361846;
        ImageButton button37 = (ImageButton) ViewBindings.findChildViewById(view, 2131361846);
        if (button37 != null) {
        i = 2131361847;
        ImageButton button38 = (ImageButton) ViewBindings.findChildViewById(view, 2131361847);
        if (button38 != null) {
        i = 2131361848;
        ImageButton button39 = (ImageButton) ViewBindings.findChildViewById(view, 2131361848);
        if (button39 != null) {
        i = 2131361849;
        ImageButton button40 = (ImageButton) ViewBindings.findChildViewById(view, 2131361849);
        if (button40 != null) {
        i = 2131361850;
        ImageButton button41 = (ImageButton) ViewBindings.findChildViewById(view, 2131361850);
        if (button41 != null) {
        i = 2131361851;
        ImageButton button42 = (ImageButton) ViewBindings.findChildViewById(view, 2131361851);
        if (button42 != null) {
        i = 2131361852;
        ImageButton button43 = (ImageButton) ViewBindings.findChildViewById(view, 2131361852);
        if (button43 != null) {
        // The ids jump here from 2131361852 to 2131361928 and keep jumping afterwards. Each pair
        // of matching literals must still be kept equal by hand.
        i = 2131361928;
        LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361928);
        if (linearLayout1 != null) {
        i = 2131361957;
        LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131361957);
        if (lottie != null) {
        i = 2131361982;
        ImageButton button44 = (ImageButton) ViewBindings.findChildViewById(view, 2131361982);
        if (button44 != null) {
        i = 2131362026;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362026);
        if (linearLayout2 != null) {
        i = 2131362027;
        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362027);
        if (linearLayout3 != null) {
        i = 2131362055;
        ImageButton button45 = (ImageButton) ViewBindings.findChildViewById(view, 2131362055);
        if (button45 != null) {
        i = 2131362068;
        ImageButton button46 = (ImageButton) ViewBindings.findChildViewById(view, 2131362068);
        if (button46 != null) {
        i = 2131362069;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362069);
        if (textView1 != null) {
        i = 2131362156;
        RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362156);
        if (relativeLayout1 != null) {
        i = 2131362176;
        FrameLayout frameLayout1 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362176);
        if (frameLayout1 != null) {
        i = 2131362184;
        ImageButton button47 = (ImageButton) ViewBindings.findChildViewById(view, 2131362184);
        if (button47 != null) {
        // textView2 is looked up before frameLayout2. If both are absent, the message names
        // 2131362187 even though 2131362186 is lower, because the reported id follows nesting
        // order, not numeric order.
        i = 2131362187;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362187);
        if (textView2 != null) {
        i = 2131362186;
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362186);
        if (frameLayout2 != null) {
        // This begins the second consecutive run. i and the lookup id both rise by one per step up
        // to 2131362222 for button71.
        i = 2131362199;
        ImageButton button48 = (ImageButton) ViewBindings.findChildViewById(view, 2131362199);
        if (button48 != null) {
        i = 2131362200;
        ImageButton button49 = (ImageButton) ViewBindings.findChildViewById(view, 2131362200);
        if (button49 != null) {
        i = 2131362201;
        ImageButton button50 = (ImageButton) ViewBindings.findChildViewById(view, 2131362201);
        if (button50 != null) {
        i = 2131362202;
        ImageButton button51 = (ImageButton) ViewBindings.findChildViewById(view, 2131362202);
        if (button51 != null) {
        i = 2131362203;
        ImageButton button52 = (ImageButton) ViewBindings.findChildViewById(view, 2131362203);
        if (button52 != null) {
        i = 2131362204;
        ImageButton button53 = (ImageButton) ViewBindings.findChildViewById(view, 2131362204);
        if (button53 != null) {
        i = 2131362205;
        ImageButton button54 = (ImageButton) ViewBindings.findChildViewById(view, 2131362205);
        if (button54 != null) {
        i = 2131362206;
        ImageButton button55 = (ImageButton) ViewBindings.findChildViewById(view, 2131362206);
        if (button55 != null) {
        i = 2131362207;
        ImageButton button56 = (ImageButton) ViewBindings.findChildViewById(view, 2131362207);
        if (button56 != null) {
        i = 2131362208;
        ImageButton button57 = (ImageButton) ViewBindings.findChildViewById(view, 2131362208);
        if (button57 != null) {
        i = 2131362209;
        ImageButton button58 = (ImageButton) ViewBindings.findChildViewById(view, 2131362209);
        if (button58 != null) {
        i = 2131362210;
        ImageButton button59 = (ImageButton) ViewBindings.findChildViewById(view, 2131362210);
        if (button59 != null) {
        i = 2131362211;
        ImageButton button60 = (ImageButton) ViewBindings.findChildViewById(view, 2131362211);
        if (button60 != null) {
        i = 2131362212;
        ImageButton button61 = (ImageButton) ViewBindings.findChildViewById(view, 2131362212);
        if (button61 != null) {
        i = 2131362213;
        ImageButton button62 = (ImageButton) ViewBindings.findChildViewById(view, 2131362213);
        if (button62 != null) {
        i = 2131362214;
        ImageButton button63 = (ImageButton) ViewBindings.findChildViewById(view, 2131362214);
        if (button63 != null) {
        i = 2131362215;
        ImageButton button64 = (ImageButton) ViewBindings.findChildViewById(view, 2131362215);
        if (button64 != null) {
        i = 2131362216;
        ImageButton button65 = (ImageButton) ViewBindings.findChildViewById(view, 2131362216);
        if (button65 != null) {
        i = 2131362217;
        ImageButton button66 = (ImageButton) ViewBindings.findChildViewById(view, 2131362217);
        if (button66 != null) {
        i = 2131362218;
        ImageButton button67 = (ImageButton) ViewBindings.findChildViewById(view, 2131362218);
        if (button67 != null) {
        i = 2131362219;
        ImageButton button68 = (ImageButton) ViewBindings.findChildViewById(view, 2131362219);
        if (button68 != null) {
        i = 2131362220;
        ImageButton button69 = (ImageButton) ViewBindings.findChildViewById(view, 2131362220);
        if (button69 != null) {
        i = 2131362221;
        ImageButton button70 = (ImageButton) ViewBindings.findChildViewById(view, 2131362221);
        if (button70 != null) {
        i = 2131362222;
        ImageButton button71 = (ImageButton) ViewBindings.findChildViewById(view, 2131362222);
        if (button71 != null) {
        i = 2131362224;
        RelativeLayout set1 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362224);
        if (set1 != null) {
        i = 2131362225;
        RelativeLayout set2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362225);
        if (set2 != null) {
        i = 2131362250;
        RelativeLayout set3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362250);
        if (set3 != null) {
        i = 2131362268;
        ImageView setdit3_1 = (ImageView) ViewBindings.findChildViewById(view, 2131362268);
        if (setdit3_1 != null) {
        i = 2131362269;
        ImageView setdit3_2 = (ImageView) ViewBindings.findChildViewById(view, 2131362269);
        if (setdit3_2 != null) {
        i = 2131362280;
        TextView slog = (TextView) ViewBindings.findChildViewById(view, 2131362280);
        if (slog != null) {
        i = 2131362394;
        Button start = (Button) ViewBindings.findChildViewById(view, 2131362394);
        if (start != null) {
        i = 2131362432;
        ImageButton startBtn = (ImageButton) ViewBindings.findChildViewById(view, 2131362432);
        if (startBtn != null) {
        i = 2131362433;
        RelativeLayout startlayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362433);
        if (startlayout != null) {
        i = 2131362434;
        RelativeLayout startlayout1 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362434);
        if (startlayout1 != null) {
        i = 2131362439;
        RelativeLayout startlayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362439);
        if (startlayout2 != null) {
        i = 2131362464;
        ImageButton stopBtn = (ImageButton) ViewBindings.findChildViewById(view, 2131362464);
        if (stopBtn != null) {
        i = 2131362486;
        RelativeLayout textLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362486);
        if (textLayout != null) {
        i = 2131362487;
        RelativeLayout touchpadlayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362487);
        if (touchpadlayout != null) {
        i = 2131362499;
        ImageButton touchpadswitch = (ImageButton) ViewBindings.findChildViewById(view, 2131362499);
        if (touchpadswitch != null) {
        i = 2131362507;
        TextView triggerText = (TextView) ViewBindings.findChildViewById(view, 2131362507);
        if (triggerText != null) {
        i = 2131362613;
        LinearLayout txtLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362613);
        if (txtLayout != null) {
        i = 2131362701;
        TextView typeseth = (TextView) ViewBindings.findChildViewById(view, 2131362701);
        if (typeseth != null) {
        i = 2131362703;
        RelativeLayout winwin = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362703);
        if (winwin != null) {
        // This is the last lookup. When it is non-null, the constructor call below runs and the
        // method returns, so the throw after the braces is never reached on success.
        i = 2131362725;
        Button x = (Button) ViewBindings.findChildViewById(view, 2131362725);
        if (x != null) {
            // The arguments follow the constructor's parameter order exactly, which is also the
            // lookup order. Most are ImageButton, so swapping two of the same type would still
            // compile and quietly bind a field to the wrong view. The root cast to RelativeLayout
            // is evaluated here, after every child was found.
            return new LayoutBinding((RelativeLayout) view, button0, button1, button2, button3, button4,
                    button5, button6, button7, button8, button9, button10, button11, button12, button13,
                    button14, button15, button16, button17, button18, button19, button20, button21, button22,
                    button23, button24, button25, button26, button27, button28, button29, button30, button31,
                    button32, button33, button34, button35, button36, button37, button38, button39, button40,
                    button41, button42, button43, linearLayout1, lottie, button44, linearLayout2, linearLayout3,
                    button45, button46, textView1, relativeLayout1, frameLayout1, button47, textView2,
                    frameLayout2, button48, button49, button50, button51, button52, button53, button54,
                    button55, button56, button57, button58, button59, button60, button61, button62, button63,
                    button64, button65, button66, button67, button68, button69, button70, button71, set1, set2,
                    set3, setdit3_1, setdit3_2, slog, start, startBtn, startlayout, startlayout1, startlayout2,
                    stopBtn, textLayout, touchpadlayout, touchpadswitch, triggerText, txtLayout, typeseth,
                    winwin, x);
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
        }
        }
        }
        }
        }
        // This line is reached only after some lookup returned null. getResourceName turns i into
        // the resource's full name for the message. It throws Resources.NotFoundException if i has
        // no name in view's resources. Nothing is returned, so callers never see a binding with a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Takes the views in the exact order bind passes them and stores each unchanged. It does no
     * checks of its own and relies on bind having rejected every null.
     */
    private LayoutBinding(RelativeLayout rootView, ImageButton button0, ImageButton button1, ImageButton button2,
            ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7,
            ImageButton button8, ImageButton button9, ImageButton button10, ImageButton button11,
            ImageButton button12, ImageButton button13, ImageButton button14, ImageButton button15,
            ImageButton button16, ImageButton button17, ImageButton button18, ImageButton button19,
            ImageButton button20, ImageButton button21, ImageButton button22, ImageButton button23,
            ImageButton button24, ImageButton button25, ImageButton button26, ImageButton button27,
            ImageButton button28, ImageButton button29, ImageButton button30, ImageButton button31,
            ImageButton button32, ImageButton button33, ImageButton button34, ImageButton button35,
            ImageButton button36, ImageButton button37, ImageButton button38, ImageButton button39,
            ImageButton button40, ImageButton button41, ImageButton button42, ImageButton button43,
            LinearLayout linearLayout1, LottieAnimationView lottie, ImageButton button44, LinearLayout linearLayout2,
            LinearLayout linearLayout3, ImageButton button45, ImageButton button46, TextView textView1,
            RelativeLayout relativeLayout1, FrameLayout frameLayout1, ImageButton button47, TextView textView2,
            FrameLayout frameLayout2, ImageButton button48, ImageButton button49, ImageButton button50,
            ImageButton button51, ImageButton button52, ImageButton button53, ImageButton button54,
            ImageButton button55, ImageButton button56, ImageButton button57, ImageButton button58,
            ImageButton button59, ImageButton button60, ImageButton button61, ImageButton button62,
            ImageButton button63, ImageButton button64, ImageButton button65, ImageButton button66,
            ImageButton button67, ImageButton button68, ImageButton button69, ImageButton button70,
            ImageButton button71, RelativeLayout set1, RelativeLayout set2, RelativeLayout set3, ImageView setdit3_1,
            ImageView setdit3_2, TextView slog, Button start, ImageButton startBtn, RelativeLayout startlayout,
            RelativeLayout startlayout1, RelativeLayout startlayout2, ImageButton stopBtn, RelativeLayout textLayout,
            RelativeLayout touchpadlayout, ImageButton touchpadswitch, TextView triggerText, LinearLayout txtLayout,
            TextView typeseth, RelativeLayout winwin, Button x) {
        // Every assignment targets a final field, so each must be set exactly once here for the
        // class to compile. Adding a field therefore means adding a parameter, an assignment, an
        // argument at the call in bind, and a matching lookup in bind.
        this.rootView = rootView;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
        this.button18 = button18;
        this.button19 = button19;
        this.button20 = button20;
        this.button21 = button21;
        this.button22 = button22;
        this.button23 = button23;
        this.button24 = button24;
        this.button25 = button25;
        this.button26 = button26;
        this.button27 = button27;
        this.button28 = button28;
        this.button29 = button29;
        this.button30 = button30;
        this.button31 = button31;
        this.button32 = button32;
        this.button33 = button33;
        this.button34 = button34;
        this.button35 = button35;
        this.button36 = button36;
        this.button37 = button37;
        this.button38 = button38;
        this.button39 = button39;
        this.button40 = button40;
        this.button41 = button41;
        this.button42 = button42;
        this.button43 = button43;
        this.linearLayout1 = linearLayout1;
        this.lottie = lottie;
        this.button44 = button44;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.button45 = button45;
        this.button46 = button46;
        this.textView1 = textView1;
        this.relativeLayout1 = relativeLayout1;
        this.frameLayout1 = frameLayout1;
        this.button47 = button47;
        this.textView2 = textView2;
        this.frameLayout2 = frameLayout2;
        this.button48 = button48;
        this.button49 = button49;
        this.button50 = button50;
        this.button51 = button51;
        this.button52 = button52;
        this.button53 = button53;
        this.button54 = button54;
        this.button55 = button55;
        this.button56 = button56;
        this.button57 = button57;
        this.button58 = button58;
        this.button59 = button59;
        this.button60 = button60;
        this.button61 = button61;
        this.button62 = button62;
        this.button63 = button63;
        this.button64 = button64;
        this.button65 = button65;
        this.button66 = button66;
        this.button67 = button67;
        this.button68 = button68;
        this.button69 = button69;
        this.button70 = button70;
        this.button71 = button71;
        this.set1 = set1;
        this.set2 = set2;
        this.set3 = set3;
        this.setdit3_1 = setdit3_1;
        this.setdit3_2 = setdit3_2;
        this.slog = slog;
        this.start = start;
        this.startBtn = startBtn;
        this.startlayout = startlayout;
        this.startlayout1 = startlayout1;
        this.startlayout2 = startlayout2;
        this.stopBtn = stopBtn;
        this.textLayout = textLayout;
        this.touchpadlayout = touchpadlayout;
        this.touchpadswitch = touchpadswitch;
        this.triggerText = triggerText;
        this.txtLayout = txtLayout;
        this.typeseth = typeseth;
        this.winwin = winwin;
        this.x = x;
    }

    /**
     * Returns the same root view that bind received, typed by the cast made in bind. After the
     * one-argument inflate, this view has no parent, and the caller must place it.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself. With a null parent, LayoutInflater applies no parent layout params to the
     * root element.
     */
    public static LayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent to build layout params for the root, even when attachToParent is
     * false. When attachToParent is true, parent must be non-null, since addView is then called on
     * it.
     */
    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, whatever the caller asked, and attaching is
        // done by hand below. As a result, inflate returns the inflated root itself rather than
        // parent, and that root is what bind must search.
        View root4 = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws for a missing view, the inflated root
            // stays added to parent.
            parent.addView(root4);
        }
        // bind receives the inflated layout's root and searches its children for every required
        // id. A missing one throws NullPointerException, and the exception passes straight to the
        // caller of inflate.
        return bind(root4);
    }
}
