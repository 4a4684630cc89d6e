/*
 * Binds the error screen layout to typed fields: two image buttons and two text views. A fragment
 * uses these fields to show a title and description and to attach button handlers. Either inflate
 * method builds the tree and passes its root to bind. bind checks the four views in order and
 * builds the holder only when all are found; otherwise it throws with the missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonErrorReport;

  @NonNull
  public final ImageButton buttonErrorShare;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView viewDescription;

  /**
   * Private, so holders come only from bind after every view was found.
   */
  private FragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonErrorReport, @NonNull ImageButton buttonErrorShare,
      @NonNull TextView labelTitle, @NonNull TextView viewDescription) {
    this.rootView = rootView;
    this.buttonErrorReport = buttonErrorReport;
    this.buttonErrorShare = buttonErrorShare;
    this.labelTitle = labelTitle;
    this.viewDescription = viewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the returned root still has to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root. Adding happens
    // only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Checked in order: report button, share button, title, description. The first null breaks out
    // and later views are not looked up.
    missingId: {
      id = R.id.button_error_report;
      ImageButton buttonErrorReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorReport == null) {
        break missingId;
      }

      id = R.id.button_error_share;
      ImageButton buttonErrorShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorShare == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_description;
      TextView viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another class throws ClassCastException.
      return new FragmentErrorBinding((ConstraintLayout) rootView, buttonErrorReport,
          buttonErrorShare, labelTitle, viewDescription);
    }
    // Reached only after a break. For example, a missing label_title gives a message ending in
    // ":id/label_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
