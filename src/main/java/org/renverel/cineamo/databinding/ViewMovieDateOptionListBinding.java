package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDateOptionListBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the root is bound; there are no child lookups, so this holds a single field.
     */
    private ViewMovieDateOptionListBinding(@NonNull final LinearLayout rootView) {
        this.rootView = rootView;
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
    public static ViewMovieDateOptionListBinding inflate(
            @NonNull final LayoutInflater inflater) {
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
    public static ViewMovieDateOptionListBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated unattached so that root is the LinearLayout itself; a true flag would make the
        // inflater return parent.
        final View root = inflater.inflate(R.layout.view_movie_date_option_list, parent, false);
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
     * @throws NullPointerException if rootView is null
     */
    @NonNull
    public static ViewMovieDateOptionListBinding bind(@NonNull final View rootView) {
        // Needed because nothing else dereferences rootView: a null cast succeeds and would yield
        // a binding with no root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is not a LinearLayout.
        return new ViewMovieDateOptionListBinding((LinearLayout) rootView);
    }
}
