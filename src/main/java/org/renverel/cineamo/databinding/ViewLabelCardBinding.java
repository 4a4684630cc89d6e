package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewLabelCardBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final CardView rootView;

    /**
     * A field {@link ViewLabelCardBinding}
     */
    @NonNull
    public final TextView labelLabel;

    /**
     * Private so instances come only from bind, which checks the child view first; the non-null
     * fields rely on that.
     */
    private ViewLabelCardBinding(@NonNull final CardView rootView, @NonNull final TextView labelLabel) {
        this.rootView = rootView;
        this.labelLabel = labelLabel;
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
    public static ViewLabelCardBinding inflate(@NonNull final LayoutInflater inflater) {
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
    public static ViewLabelCardBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToParent is never passed to the inflater. With true it would return the parent
        // instead of the card, and bind would then cast the wrong view. Here the parent only
        // supplies LayoutParams.
        final View root = inflater.inflate(R.layout.view_label_card, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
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
    public static ViewLabelCardBinding bind(@NonNull final View rootView) {
        final int id;
        missingId: {
            // id is set before the lookup so the message below can name the view that was missing.
            id = R.id.label_label;
            final TextView labelLabel = ViewBindings.findChildViewById(rootView, id);
            if (labelLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a CardView.
            return new ViewLabelCardBinding((CardView) rootView, labelLabel);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
