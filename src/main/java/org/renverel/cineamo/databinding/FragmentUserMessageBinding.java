/*
 * Wraps the fragment_user_message layout so callers reach its send button, text input and the
 * input's wrapping layout, the RecyclerView, the loading button and the swipe-to-refresh container
 * through typed fields instead of repeated findViewById calls. Both inflate overloads lead into
 * bind. bind looks up all six children of the inflated root in a fixed order, then either builds
 * the binding or throws on the first child it cannot find. The fields are final and set once in
 * the private constructor, so a binding exists only when every view was found.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.renverel.cineamo.R;

public final class FragmentUserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonMessageSend;

  @NonNull
  public final TextInputEditText chatInput;

  @NonNull
  public final TextInputLayout containerMessage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageButton loadingAnimation;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentUserMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonMessageSend, @NonNull TextInputEditText chatInput,
      @NonNull TextInputLayout containerMessage, @NonNull RecyclerView list,
      @NonNull ImageButton loadingAnimation, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.buttonMessageSend = buttonMessageSend;
    this.chatInput = chatInput;
    this.containerMessage = containerMessage;
    this.list = list;
    this.loadingAnimation = loadingAnimation;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching: parent only supplies layout params here,
    // and the addView below does the attaching, so the root is added at most once. A true
    // attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_message_send;
      ImageButton buttonMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessageSend == null) {
        break missingId;
      }

      id = R.id.chat_input;
      TextInputEditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.container_message;
      TextInputLayout containerMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerMessage == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list rather than an app id, and getResourceName
      // then reports it under the android package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      ImageButton loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentUserMessageBinding((ConstraintLayout) rootView, buttonMessageSend,
          chatInput, containerMessage, list, loadingAnimation, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
