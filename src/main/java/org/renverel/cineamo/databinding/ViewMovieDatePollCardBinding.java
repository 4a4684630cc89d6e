package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.movieDateOptionList.MovieDateOptionList;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDatePollCardBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A field {@link ViewMovieDatePollCardBinding}
     */
    @NonNull
    public final TextView createdBy;

    /**
     * A field {@link ViewMovieDatePollCardBinding}
     */
    @NonNull
    public final LinearLayout headline;

    /**
     * A field {@link ViewMovieDatePollCardBinding}
     */
    @NonNull
    public final ImageButton menu;

    /**
     * A field {@link ViewMovieDatePollCardBinding}
     */
    @NonNull
    public final MovieDateOptionList movieDateOptionList;

    /**
     * A field {@link ViewMovieDatePollCardBinding}
     */
    @NonNull
    public final TextView name;

    /**
     * Only bind calls this, after all five child views are found, so no field is ever null.
     */
    private ViewMovieDatePollCardBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView createdBy, @NonNull final LinearLayout headline,
            @NonNull final ImageButton menu,
            @NonNull final MovieDateOptionList movieDateOptionList, @NonNull final TextView name) {
        this.rootView = rootView;
        this.createdBy = createdBy;
        this.headline = headline;
        this.menu = menu;
        this.movieDateOptionList = movieDateOptionList;
        this.name = name;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this ViewBinding.
     *
     * @param inflater  the layout inflater
     * @return the view binding object
     */
    @NonNull
    public static ViewMovieDatePollCardBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static ViewMovieDatePollCardBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated unattached so that root is this layout's LinearLayout. With true the inflater
        // would return parent and the cast in bind would fail.
        final View root = inflater.inflate(R.layout.view_movie_date_poll_card, parent, false);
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
    public static ViewMovieDatePollCardBinding bind(@NonNull final View rootView) {
        // Not final: each lookup overwrites id, so after a break it holds the ID that was not
        // found.
        int id;
        missingId: {
            // Lookups stop at the first missing view. If created_by and headline are both absent,
            // only created_by appears in the exception.
            id = R.id.created_by;
            final TextView createdBy = ViewBindings.findChildViewById(rootView, id);
            if (createdBy == null) {
                break missingId;
            }

            id = R.id.headline;
            final LinearLayout headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            // R.id.menu and R.id.name also appear in the draft card binding. The search only
            // covers views under this rootView, so it returns this layout's own view.
            id = R.id.menu;
            final ImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.movie_date_option_list;
            // The type is inferred from the variable. A view with this ID that is not a
            // MovieDateOptionList throws ClassCastException here.
            final MovieDateOptionList movieDateOptionList = ViewBindings.findChildViewById(rootView, id);
            if (movieDateOptionList == null) {
                break missingId;
            }

            id = R.id.name;
            final TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ViewMovieDatePollCardBinding((LinearLayout) rootView, createdBy, headline,
                    menu, movieDateOptionList, name);
        }
        // Reached only by break; getResourceName turns id into a readable name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
