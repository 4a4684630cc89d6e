/*
 * Wraps the minimal showing list item layout, a LinearLayout root holding two TextViews for a
 * showing's properties and its time. The inflate overloads build the view and call bind. bind
 * finds both labels and returns a binding. If either label is missing, it throws a
 * NullPointerException naming that label's id.
 */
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

public final class ListItemShowingMinimalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView showingPropertiesLabel;

    @NonNull
    public final TextView showingTimeLabel;

    private ListItemShowingMinimalBinding(@NonNull LinearLayout rootView, @NonNull TextView showingPropertiesLabel, @NonNull TextView showingTimeLabel) {
        this.rootView = rootView;
        this.showingPropertiesLabel = showingPropertiesLabel;
        this.showingTimeLabel = showingTimeLabel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemShowingMinimalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is created detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemShowingMinimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. addView attaches the view when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_showing_minimal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemShowingMinimalBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup exits this labeled block to reach the exception below, with id set to
        // the label that was not found.
        missingId:
        {
            id = R.id.showing_properties_label;
            TextView showingPropertiesLabel = ViewBindings.findChildViewById(rootView, id);
            if (showingPropertiesLabel == null) {
                break missingId;
            }
            // This lookup passes the id directly, and id is not assigned until after the success
            // check. A successful lookup returns here, so the assignment only runs when
            // showing_time_label is missing.
            TextView showingTimeLabel = ViewBindings.findChildViewById(rootView, R.id.showing_time_label);
            if (showingTimeLabel != null) {
                return new ListItemShowingMinimalBinding((LinearLayout) rootView, showingPropertiesLabel, showingTimeLabel);
            }
            // Falling off the end of the block with id set to showing_time_label makes the
            // exception name that label, the same outcome as a break.
            id = R.id.showing_time_label;
        }
        // getResourceName converts the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
