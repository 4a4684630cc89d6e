/*
 * Binds the checkbox layout: a FrameLayout root holding a MaterialCardView and an ImageView.
 * inflate creates the tree and passes the root to bind. bind finds both children by ID and
 * constructs the object, or throws naming the missing ID. Callers change the look of the check
 * mark and its box through the two public fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.renverel.cineamo.R;

public final class ViewCheckboxBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewCheckbox;

  @NonNull
  public final MaterialCardView viewCheckbox;

  private ViewCheckboxBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageviewCheckbox,
      @NonNull MaterialCardView viewCheckbox) {
    this.rootView = rootView;
    this.imageviewCheckbox = imageviewCheckbox;
    this.viewCheckbox = viewCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the FrameLayout itself. attachToParent true
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckboxBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // imageview_checkbox is looked up before view_checkbox. With both missing,
      // imageview_checkbox is the one named.
      id = R.id.imageview_checkbox;
      ImageView imageviewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCheckbox == null) {
        break missingId;
      }

      id = R.id.view_checkbox;
      MaterialCardView viewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckbox == null) {
        break missingId;
      }

      // The FrameLayout cast happens after both lookups succeed. Another root type throws
      // ClassCastException at this point.
      return new ViewCheckboxBinding((FrameLayout) rootView, imageviewCheckbox, viewCheckbox);
    }
    // id is the ID whose lookup returned null, turned into its resource entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
