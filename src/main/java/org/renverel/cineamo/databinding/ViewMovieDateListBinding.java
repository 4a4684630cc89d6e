package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.renverel.cineamo.R;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDateListBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Only the root is bound; no child views are looked up for this layout.
     */
    private ViewMovieDateListBinding(@NonNull final NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this ViewBinding.
     *
     * @param inflater  the layout inflater
     * @return the view binding object
     */
    @NonNull
    public static ViewMovieDateListBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static ViewMovieDateListBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated unattached so that root is the scroll view rather than parent. parent only
        // supplies LayoutParams.
        final View root = inflater.inflate(R.layout.view_movie_date_list, parent, false);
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
    public static ViewMovieDateListBinding bind(@NonNull final View rootView) {
        // No child lookup dereferences rootView here, and casting null succeeds. Without this
        // check a null root would be wrapped into a binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is not a NestedScrollView.
        return new ViewMovieDateListBinding((NestedScrollView) rootView);
    }
}
