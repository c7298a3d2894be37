/*
 * Holds typed references to the views of the activity_spinwheel_game layout, so callers reach each
 * one through a field instead of a findViewById call. The inflate methods build the view tree with
 * LayoutInflater, attach it to a parent if asked, and hand the root to bind. bind looks up each of
 * the 27 child views by resource id and creates the object only when every one is found, otherwise
 * it throws. The layout's root must be a ConstraintLayout, because bind casts it to that type.
 * Every field is final and set once in the private constructor, so the references never change
 * after binding.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.games.spinwheel.LuckyWheelView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; the constructor is
 * private, so instances come only from bind, directly or via inflate.
 */
public final class ActivitySpinwheelGameBinding implements ViewBinding {

    /**
     * The layout's top-level view, exposed only through getRoot; it is the same object bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText amountEt;

    @NonNull
    public final LinearLayout arLinearLayout;

    @NonNull
    public final TextView balance;

    @NonNull
    public final LinearLayout balanceParent;

    @NonNull
    public final ImageView blackCircle;

    @NonNull
    public final ImageButton gameRulesBtn;

    /**
     * bind only finds this list view; it sets no adapter on it.
     */
    @NonNull
    public final RecyclerView historyRv;

    @NonNull
    public final TextView historyTxt;

    @NonNull
    public final KonfettiView konfettiView;

    @NonNull
    public final LuckyWheelView luckyWheel;

    @NonNull
    public final ImageButton minusBtn;

    @NonNull
    public final MaterialCardView play;

    @NonNull
    public final TextView playBtnText;

    @NonNull
    public final ImageButton plusBtn;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton redBtn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ProgressBar spinProgress;

    @NonNull
    public final TextView spinTxt;

    @NonNull
    public final ImageView stand;

    @NonNull
    public final ImageView talktimeWalletIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialCardView unlocksOnRecharge;

    @NonNull
    public final TextView unlocksOnRechargeTxt;

    @NonNull
    public final MaterialButton whiteBtn;

    @NonNull
    public final TextView winText;

    /**
     * Only stores the references: bind has already checked every lookup before calling this, so
     * none of the arguments is null here.
     */
    private ActivitySpinwheelGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText amountEt, @NonNull LinearLayout arLinearLayout,
            @NonNull TextView balance, @NonNull LinearLayout balanceParent,
            @NonNull ImageView blackCircle, @NonNull ImageButton gameRulesBtn,
            @NonNull RecyclerView historyRv, @NonNull TextView historyTxt,
            @NonNull KonfettiView konfettiView, @NonNull LuckyWheelView luckyWheel,
            @NonNull ImageButton minusBtn, @NonNull MaterialCardView play,
            @NonNull TextView playBtnText, @NonNull ImageButton plusBtn, @NonNull ProgressBar progress,
            @NonNull MaterialButton redBtn, @NonNull ScrollView scrollView,
            @NonNull ProgressBar spinProgress, @NonNull TextView spinTxt, @NonNull ImageView stand,
            @NonNull ImageView talktimeWalletIcon, @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull MaterialCardView unlocksOnRecharge,
            @NonNull TextView unlocksOnRechargeTxt, @NonNull MaterialButton whiteBtn,
            @NonNull TextView winText) {
        this.rootView = rootView;
        this.amountEt = amountEt;
        this.arLinearLayout = arLinearLayout;
        this.balance = balance;
        this.balanceParent = balanceParent;
        this.blackCircle = blackCircle;
        this.gameRulesBtn = gameRulesBtn;
        this.historyRv = historyRv;
        this.historyTxt = historyTxt;
        this.konfettiView = konfettiView;
        this.luckyWheel = luckyWheel;
        this.minusBtn = minusBtn;
        this.play = play;
        this.playBtnText = playBtnText;
        this.plusBtn = plusBtn;
        this.progress = progress;
        this.redBtn = redBtn;
        this.scrollView = scrollView;
        this.spinProgress = spinProgress;
        this.spinTxt = spinTxt;
        this.stand = stand;
        this.talktimeWalletIcon = talktimeWalletIcon;
        this.title = title;
        this.toolbar = toolbar;
        this.unlocksOnRecharge = unlocksOnRecharge;
        this.unlocksOnRechargeTxt = unlocksOnRechargeTxt;
        this.whiteBtn = whiteBtn;
        this.winText = winText;
    }

    /**
     * Returns the exact root view bind was given, with the return type narrowed from View to
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ActivitySpinwheelGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpinwheelGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can make layout params that suit it, but always asks it
        // not to attach; attaching, when wanted, happens by hand below, so bind gets the layout's
        // own root in both cases.
        View root = inflater.inflate(R.layout.activity_spinwheel_game, parent, false);
        // With attachToParent true the caller must supply a parent, since a null parent fails with
        // a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that already holds this layout, such as one inflated elsewhere; the
     * lookups search the views below rootView, and the result wraps rootView itself.
     */
    @NonNull
    public static ActivitySpinwheelGameBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is set before each lookup so that, after a break, it still holds the id that was not
        // found. For example, if luckyWheel and winText were both absent, the block leaves at the
        // luckyWheel check and the error names that id, since winText is never looked up.
        missingId: {
            id = R.id.amountEt;
            EditText amountEt = ViewBindings.findChildViewById(rootView, id);
            if (amountEt == null) {
                break missingId;
            }

            id = R.id.ar_linearLayout;
            LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (arLinearLayout == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.balanceParent;
            LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
            if (balanceParent == null) {
                break missingId;
            }

            id = R.id.blackCircle;
            ImageView blackCircle = ViewBindings.findChildViewById(rootView, id);
            if (blackCircle == null) {
                break missingId;
            }

            id = R.id.gameRulesBtn;
            ImageButton gameRulesBtn = ViewBindings.findChildViewById(rootView, id);
            if (gameRulesBtn == null) {
                break missingId;
            }

            id = R.id.historyRv;
            RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
            if (historyRv == null) {
                break missingId;
            }

            id = R.id.historyTxt;
            TextView historyTxt = ViewBindings.findChildViewById(rootView, id);
            if (historyTxt == null) {
                break missingId;
            }

            id = R.id.konfettiView;
            KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
            if (konfettiView == null) {
                break missingId;
            }

            id = R.id.luckyWheel;
            // The lookup is generic, so the view is cast to LuckyWheelView on assignment; if the
            // layout puts some other view type under this id, a ClassCastException is thrown here
            // instead of the missing-view error.
            LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
            if (luckyWheel == null) {
                break missingId;
            }

            id = R.id.minusBtn;
            ImageButton minusBtn = ViewBindings.findChildViewById(rootView, id);
            if (minusBtn == null) {
                break missingId;
            }

            id = R.id.play;
            MaterialCardView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.playBtnText;
            TextView playBtnText = ViewBindings.findChildViewById(rootView, id);
            if (playBtnText == null) {
                break missingId;
            }

            id = R.id.plusBtn;
            ImageButton plusBtn = ViewBindings.findChildViewById(rootView, id);
            if (plusBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.redBtn;
            MaterialButton redBtn = ViewBindings.findChildViewById(rootView, id);
            if (redBtn == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spinProgress;
            ProgressBar spinProgress = ViewBindings.findChildViewById(rootView, id);
            if (spinProgress == null) {
                break missingId;
            }

            id = R.id.spinTxt;
            TextView spinTxt = ViewBindings.findChildViewById(rootView, id);
            if (spinTxt == null) {
                break missingId;
            }

            id = R.id.stand;
            ImageView stand = ViewBindings.findChildViewById(rootView, id);
            if (stand == null) {
                break missingId;
            }

            id = R.id.talktimeWalletIcon;
            ImageView talktimeWalletIcon = ViewBindings.findChildViewById(rootView, id);
            if (talktimeWalletIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.unlocksOnRecharge;
            MaterialCardView unlocksOnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (unlocksOnRecharge == null) {
                break missingId;
            }

            id = R.id.unlocksOnRechargeTxt;
            TextView unlocksOnRechargeTxt = ViewBindings.findChildViewById(rootView, id);
            if (unlocksOnRechargeTxt == null) {
                break missingId;
            }

            id = R.id.whiteBtn;
            MaterialButton whiteBtn = ViewBindings.findChildViewById(rootView, id);
            if (whiteBtn == null) {
                break missingId;
            }

            id = R.id.winText;
            TextView winText = ViewBindings.findChildViewById(rootView, id);
            if (winText == null) {
                break missingId;
            }

            // Reached only when all 27 lookups found a view. The root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout, and the
            // arguments must follow the constructor's parameter order, because several share a
            // type and a swap would still compile.
            return new ActivitySpinwheelGameBinding((ConstraintLayout) rootView, amountEt,
                    arLinearLayout, balance, balanceParent, blackCircle, gameRulesBtn, historyRv,
                    historyTxt, konfettiView, luckyWheel, minusBtn, play, playBtnText, plusBtn,
                    progress, redBtn, scrollView, spinProgress, spinTxt, stand, talktimeWalletIcon,
                    title, toolbar, unlocksOnRecharge, unlocksOnRechargeTxt, whiteBtn, winText);
        }
        // Turns the numeric id into its package:type/entry name so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so callers see a missing view as a null
        // error rather than a resource error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
