/*
 * Binds the comment input layout, a LinearLayout root holding a text input and a send button. This
 * bind is also called on an included copy of the layout by FragmentTalkDetailBinding.bind, so the
 * same checks run when that screen is bound.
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

import com.google.android.material.button.MaterialButton;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg;

public final class FragmentTalkCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputOnWhiteBg containerText;

  @NonNull
  public final MaterialButton threadButtonCommentSend;

  /**
   * Private; instances come from this class's bind, which checks both children first.
   */
  private FragmentTalkCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputOnWhiteBg containerText,
      @NonNull MaterialButton threadButtonCommentSend) {
    this.rootView = rootView;
    this.containerText = containerText;
    this.threadButtonCommentSend = threadButtonCommentSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_talk_comment_input, parent, false);
    // Calls addView on parent, so parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkCommentInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // On a failed lookup control leaves this block for the throw, with id naming the view not
    // found.
    missingId: {
      id = R.id.container_text;
      TextInputOnWhiteBg containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.thread_button_comment_send;
      MaterialButton threadButtonCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (threadButtonCommentSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, including when it is an
      // included copy whose root has another type.
      return new FragmentTalkCommentInputBinding((LinearLayout) rootView, containerText,
          threadButtonCommentSend);
    }
    // For example, a root lacking the send button reports R.id.thread_button_comment_send by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
