/*
 * Binds the fragment_comment_edit layout to typed references for its save button and its text
 * input container, on a CoordinatorLayout root. inflate creates the tree and calls bind. bind
 * looks up both ids in turn and throws a NullPointerException naming the first one that is absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentCommentEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonSaveThread;

  @NonNull
  public final TextInputOnGradientBg containerText;

  private FragmentCommentEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonCyanFilled buttonSaveThread,
      @NonNull TextInputOnGradientBg containerText) {
    this.rootView = rootView;
    this.buttonSaveThread = buttonSaveThread;
    this.containerText = containerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the id of the missing view.
    missingId: {
      id = R.id.button_save_thread;
      // The result is cast to ButtonCyanFilled, so a view with this id but of another class throws
      // ClassCastException here rather than the missing-view exception.
      ButtonCyanFilled buttonSaveThread = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveThread == null) {
        break missingId;
      }

      id = R.id.container_text;
      TextInputOnGradientBg containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      // The root is cast only once both views are found.
      return new FragmentCommentEditBinding((CoordinatorLayout) rootView, buttonSaveThread,
          containerText);
    }
    // The failed id is turned into its resource name so the message names the layout entry, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
