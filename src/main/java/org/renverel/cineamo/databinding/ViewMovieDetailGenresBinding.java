package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDetailGenresBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A field {@link ViewMovieDetailGenresBinding}
     */
    @NonNull
    public final TextView genresLabel;

    /**
     * A field {@link ViewMovieDetailGenresBinding}
     */
    @NonNull
    public final DotSeparatedLabel genresValue;

    /**
     * Private so that only bind, after finding both children, can create an instance; both fields
     * are then non-null.
     */
    private ViewMovieDetailGenresBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView genresLabel, @NonNull final DotSeparatedLabel genresValue) {
        this.rootView = rootView;
        this.genresLabel = genresLabel;
        this.genresValue = genresValue;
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
    public static ViewMovieDetailGenresBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static ViewMovieDetailGenresBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so that root is the LinearLayout itself. parent, if given, only
        // supplies LayoutParams.
        final View root = inflater.inflate(R.layout.view_movie_detail_genres, parent, false);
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
    public static ViewMovieDetailGenresBinding bind(@NonNull final View rootView) {
        // Reassigned before each lookup so that on failure it holds the missing ID.
        int id;
        missingId: {
            // genres_label is checked before genres_value. If both are absent, only genres_label
            // is reported.
            id = R.id.genres_label;
            final TextView genresLabel = ViewBindings.findChildViewById(rootView, id);
            if (genresLabel == null) {
                break missingId;
            }

            id = R.id.genres_value;
            // A view with this ID that is not a DotSeparatedLabel throws ClassCastException, not
            // the missing-view error.
            final DotSeparatedLabel genresValue = ViewBindings.findChildViewById(rootView, id);
            if (genresValue == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ViewMovieDetailGenresBinding((LinearLayout) rootView, genresLabel,
                    genresValue);
        }
        // Reached only by break; the resource name of id is placed in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
