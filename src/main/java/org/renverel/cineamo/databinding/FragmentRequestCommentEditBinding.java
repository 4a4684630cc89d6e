/*
 * Gives typed access to the save button and the text input of the fragment_request_comment_edit
 * layout. A caller either inflates the layout through one of the inflate overloads, which both end
 * in bind, or passes an already inflated root to bind directly. bind looks up each required child
 * by ID and throws, naming the missing resource, if any child is absent. The returned object holds
 * the root and both children for the life of that view tree.
 */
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentRequestCommentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonSaveRequest;

  @NonNull
  public final TextInputOnGradientBg containerText;

  private FragmentRequestCommentEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCyanFilled buttonSaveRequest,
      @NonNull TextInputOnGradientBg containerText) {
    this.rootView = rootView;
    this.buttonSaveRequest = buttonSaveRequest;
    this.containerText = containerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the view is attached at most once, below.
    View root = inflater.inflate(R.layout.fragment_request_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestCommentEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it is tested, so a break leaves id naming the child that was not
    // found. For example, if the button exists but container_text does not, the message names
    // container_text.
    missingId: {
      id = R.id.button_save_request;
      ButtonCyanFilled buttonSaveRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveRequest == null) {
        break missingId;
      }

      id = R.id.container_text;
      TextInputOnGradientBg containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      return new FragmentRequestCommentEditBinding((LinearLayout) rootView, buttonSaveRequest,
          containerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
