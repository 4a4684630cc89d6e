package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewManageCinemaBottomSheetFooterBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A field {@link ViewManageCinemaBottomSheetFooterBinding}
     */
    @NonNull
    public final ButtonCyanFilledOnWhiteBg addCinemaButton;

    /**
     * Only bind calls this, and only after the button is found, so the field is never null.
     */
    private ViewManageCinemaBottomSheetFooterBinding(@NonNull final LinearLayout rootView,
            @NonNull final ButtonCyanFilledOnWhiteBg addCinemaButton) {
        this.rootView = rootView;
        this.addCinemaButton = addCinemaButton;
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
    public static ViewManageCinemaBottomSheetFooterBinding inflate(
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
    public static ViewManageCinemaBottomSheetFooterBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates detached even when attaching. Otherwise the inflater would return parent, which
        // bind could not cast to LinearLayout. parent still sets the root's LayoutParams.
        final View root = inflater.inflate(R.layout.view_manage_cinema_bottom_sheet_footer, parent,
                false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent true throws
            // NullPointerException.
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
    public static ViewManageCinemaBottomSheetFooterBinding bind(@NonNull final View rootView) {
        final int id;
        missingId: {
            id = R.id.add_cinema_button;
            // The result type is inferred from the variable. A view with this ID but another class
            // throws ClassCastException here, not the missing-view error below.
            final ButtonCyanFilledOnWhiteBg addCinemaButton = ViewBindings.findChildViewById(rootView, id);
            if (addCinemaButton == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ViewManageCinemaBottomSheetFooterBinding((LinearLayout) rootView, addCinemaButton);
        }
        // Reached only by break; id holds the ID that was not found, so the exception names it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
