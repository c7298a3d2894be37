/*
 * Holds typed references to the views of the fragment_add_language layout: a chip group, a next
 * button, a scroll container, a progress bar, an IndexFastScroll list and two text toggles.
 * inflate builds the tree, attaches it to a parent only if asked, and then calls bind, which looks
 * up all seven children by id and throws if any is absent. The root must be a ConstraintLayout,
 * and the fields are final, so the references stay fixed once bound.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.IndexFastScroll;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentAddLanguageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChipGroup languageGroupList;

    @NonNull
    public final MaterialButton nextBtn;

    @NonNull
    public final NestedScrollView popularListParent;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed as the app's IndexFastScroll, so the layout must declare this id with that view type
     * or a subclass; any other type fails the cast during bind.
     */
    @NonNull
    public final IndexFastScroll recyclerView;

    @NonNull
    public final TextView showAllLanguagesBtn;

    @NonNull
    public final TextView showPopularLanguageBtn;

    private FragmentAddLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChipGroup languageGroupList, @NonNull MaterialButton nextBtn,
            @NonNull NestedScrollView popularListParent, @NonNull ProgressBar progress,
            @NonNull IndexFastScroll recyclerView, @NonNull TextView showAllLanguagesBtn,
            @NonNull TextView showPopularLanguageBtn) {
        this.rootView = rootView;
        this.languageGroupList = languageGroupList;
        this.nextBtn = nextBtn;
        this.popularListParent = popularListParent;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.showAllLanguagesBtn = showAllLanguagesBtn;
        this.showPopularLanguageBtn = showPopularLanguageBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only to create fitting layout params; attaching is done by hand below, so a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_add_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddLanguageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is assigned before each lookup so it still names the missing view after a break; if
        // progress and recyclerView were both absent, only progress is reported, because the later
        // lookups are skipped.
        missingId: {
            id = R.id.languageGroupList;
            ChipGroup languageGroupList = ViewBindings.findChildViewById(rootView, id);
            if (languageGroupList == null) {
                break missingId;
            }

            id = R.id.next_btn;
            MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.popular_list_parent;
            NestedScrollView popularListParent = ViewBindings.findChildViewById(rootView, id);
            if (popularListParent == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            IndexFastScroll recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.show_all_languages_btn;
            TextView showAllLanguagesBtn = ViewBindings.findChildViewById(rootView, id);
            if (showAllLanguagesBtn == null) {
                break missingId;
            }

            id = R.id.show_popular_language_btn;
            TextView showPopularLanguageBtn = ViewBindings.findChildViewById(rootView, id);
            if (showPopularLanguageBtn == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; casting the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new FragmentAddLanguageBinding((ConstraintLayout) rootView, languageGroupList,
                    nextBtn, popularListParent, progress, recyclerView, showAllLanguagesBtn,
                    showPopularLanguageBtn);
        }
        // Builds the error text from the resource name of the first id that was not found, and
        // throws it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
