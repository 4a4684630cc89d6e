package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDateDraftCardBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final CardView rootView;

    /**
     * A field {@link ViewMovieDateDraftCardBinding}
     */
    @NonNull
    public final TextView draftBy;

    /**
     * A field {@link ViewMovieDateDraftCardBinding}
     */
    @NonNull
    public final ImageButton menu;

    /**
     * A field {@link ViewMovieDateDraftCardBinding}
     */
    @NonNull
    public final TextView nShowingsAdded;

    /**
     * A field {@link ViewMovieDateDraftCardBinding}
     */
    @NonNull
    public final TextView name;

    /**
     * All four children are checked in bind before this runs, so callers can use the fields
     * without null checks.
     */
    private ViewMovieDateDraftCardBinding(@NonNull final CardView rootView,
            @NonNull final TextView draftBy, @NonNull final ImageButton menu,
            @NonNull final TextView nShowingsAdded, @NonNull final TextView name) {
        this.rootView = rootView;
        this.draftBy = draftBy;
        this.menu = menu;
        this.nShowingsAdded = nShowingsAdded;
        this.name = name;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this ViewBinding.
     *
     * @param inflater  the layout inflater
     * @return the view binding object
     */
    @NonNull
    public static ViewMovieDateDraftCardBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this ViewBinding into the `parent` view hierarchy.
     *
     * @param inflater  the layout inflater
     * @param parent the parent view if attachToParent is true
     * @param attachToParent if true, automatically attach the root view to the parent.
     * 			if false, the parent view is only used to provide LayoutParams for the root view.
     * @return the view binding object
     * @throws NullPointerException if attachToParent is true and parent is null
     */
    @NonNull
    public static ViewMovieDateDraftCardBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Always inflated with attachToParent false so that root is the card itself; attaching
        // happens below.
        final View root = inflater.inflate(R.layout.view_movie_date_draft_card, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the root of the layout into this ViewBinding.
     *
     * @param rootView  the root view
     * @return the view binding object
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static ViewMovieDateDraftCardBinding bind(@NonNull final View rootView) {
        // Not final: id is reassigned before each lookup, so on failure it holds the ID that was
        // not found.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first missing view. If draft_by and menu
            // are both absent, only draft_by is reported.
            id = R.id.draft_by;
            final TextView draftBy = ViewBindings.findChildViewById(rootView, id);
            if (draftBy == null) {
                break missingId;
            }

            id = R.id.menu;
            final ImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.n_showings_added;
            final TextView nShowingsAdded = ViewBindings.findChildViewById(rootView, id);
            if (nShowingsAdded == null) {
                break missingId;
            }

            id = R.id.name;
            final TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A root that is not a CardView throws
            // ClassCastException.
            return new ViewMovieDateDraftCardBinding((CardView) rootView, draftBy, menu,
                    nShowingsAdded, name);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
