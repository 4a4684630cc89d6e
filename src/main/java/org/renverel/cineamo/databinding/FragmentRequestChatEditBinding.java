/*
 * Binds the request chat edit screen: a filled save button and one text input under a
 * ConstraintLayout root. inflate creates the view tree from its layout and hands it to bind. bind
 * looks up both children and returns them in a holder, or throws a NullPointerException naming the
 * first missing id.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilled;
import org.renverel.cineamo.custom.view.textinput.textInputOnGradientBg.TextInputOnGradientBg;

public final class FragmentRequestChatEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCyanFilled buttonSaveRequest;

  @NonNull
  public final TextInputOnGradientBg inputChat;

  /**
   * The constructor is private and stores the two references unchecked. bind, which guarantees
   * both are non-null, is its only caller.
   */
  private FragmentRequestChatEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCyanFilled buttonSaveRequest, @NonNull TextInputOnGradientBg inputChat) {
    this.rootView = rootView;
    this.buttonSaveRequest = buttonSaveRequest;
    this.inputChat = inputChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done separately so
    // bind receives the screen root, not the parent.
    View root = inflater.inflate(R.layout.fragment_request_chat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestChatEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The save button is checked first, so if both views are missing the message names
      // button_save_request.
      id = R.id.button_save_request;
      ButtonCyanFilled buttonSaveRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveRequest == null) {
        break missingId;
      }

      id = R.id.input_chat;
      TextInputOnGradientBg inputChat = ViewBindings.findChildViewById(rootView, id);
      if (inputChat == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentRequestChatEditBinding((ConstraintLayout) rootView, buttonSaveRequest,
          inputChat);
    }
    // The failed id is converted to its package:id/name string so the message identifies which
    // entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
