/*
 * Binds the talk detail layout, a coordinator root holding an included comment input, a list, an
 * included no-comment placeholder and a swipe-to-refresh container. bind resolves each child by id
 * in turn. The two included layouts are wrapped in their own bindings, so a failure inside either
 * one throws from that binding's bind before this one is built.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class FragmentTalkDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The nested binding for the included comment input, giving typed access to its text input and
   * send button.
   */
  @NonNull
  public final FragmentTalkCommentInputBinding fragmentTalkCommentInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noCommentPlaceholder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentTalkDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentTalkCommentInputBinding fragmentTalkCommentInput,
      @NonNull RecyclerView list, @NonNull EmptyListPlaceholderBinding noCommentPlaceholder,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.fragmentTalkCommentInput = fragmentTalkCommentInput;
    this.list = list;
    this.noCommentPlaceholder = noCommentPlaceholder;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the layout root rather than a parent.
    View root = inflater.inflate(R.layout.fragment_talk_detail, parent, false);
    // A null parent here makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any break goes to the throw with id holding the id whose lookup failed.
    missingId: {
      id = R.id.fragment_talk_comment_input;
      // Found as a plain View first; the nested bind below then runs its own lookups.
      View fragmentTalkCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTalkCommentInput == null) {
        break missingId;
      }
      // FragmentTalkCommentInputBinding.bind casts this view to LinearLayout and needs
      // container_text and thread_button_comment_send inside it. If either is absent it throws
      // with that inner id, not with an id from this layout.
      FragmentTalkCommentInputBinding binding_fragmentTalkCommentInput = FragmentTalkCommentInputBinding.bind(fragmentTalkCommentInput);

      // Platform id android.R.id.list, shared by several layouts; it is found within this root
      // only.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_comment_placeholder;
      View noCommentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noCommentPlaceholder == null) {
        break missingId;
      }
      // Wraps the placeholder view so its inner views are bound as well.
      EmptyListPlaceholderBinding binding_noCommentPlaceholder = EmptyListPlaceholderBinding.bind(noCommentPlaceholder);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; another type throws ClassCastException.
      return new FragmentTalkDetailBinding((CoordinatorLayout) rootView,
          binding_fragmentTalkCommentInput, list, binding_noCommentPlaceholder, swipeContainer);
    }
    // If the list is absent, id is android.R.id.list and the message carries that platform
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
