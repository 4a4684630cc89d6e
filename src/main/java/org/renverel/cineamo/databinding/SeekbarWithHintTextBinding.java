/*
 * Binds the seekbar-with-hint-text layout, a RelativeLayout root holding a hint TextView, a
 * CardView and an AppCompatSeekBar. Both inflate methods pass the new view to bind, which finds
 * the three children by id and returns an instance only when all exist. If any is absent, it
 * throws with that child's resource name.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class SeekbarWithHintTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CardView hintTextContainer;

  @NonNull
  public final AppCompatSeekBar seekBar;

  private SeekbarWithHintTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintText,
      @NonNull CardView hintTextContainer, @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.hintTextContainer = hintTextContainer;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static SeekbarWithHintTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarWithHintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the RelativeLayout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.seekbar_with_hint_text, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarWithHintTextBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run hintText, hintTextContainer, seekBar; if both the container and the seek bar
      // are absent, only the container is reported.
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hintTextContainer;
      CardView hintTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintTextContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException otherwise.
      return new SeekbarWithHintTextBinding((RelativeLayout) rootView, hintText, hintTextContainer,
          seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
