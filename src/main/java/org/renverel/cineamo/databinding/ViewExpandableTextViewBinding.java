/*
 * Binds the view_expandable_text_view layout, whose root is a FadingEdgeLayout containing one
 * required TextView. bind exposes the root twice, as the private root and as the public
 * fadingEdgeLayout field, and looks up only the text view by id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout;

public final class ViewExpandableTextViewBinding implements ViewBinding {
  @NonNull
  private final FadingEdgeLayout rootView;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final TextView textView;

  private ViewExpandableTextViewBinding(@NonNull FadingEdgeLayout rootView,
      @NonNull FadingEdgeLayout fadingEdgeLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FadingEdgeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_expandable_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById searches only below
      // rootView, never rootView itself. This cast has no null check and cannot reach the
      // missing-id path, so id is first assigned by the text view step.
      FadingEdgeLayout fadingEdgeLayout = (FadingEdgeLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and fadingEdgeLayout are the same object, so either field can be used for the
      // root.
      return new ViewExpandableTextViewBinding((FadingEdgeLayout) rootView, fadingEdgeLayout,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
