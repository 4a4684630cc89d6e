/*
 * Binds the comment-list layout, whose CoordinatorLayout root holds a swipe-refresh container, a
 * RecyclerView and two included layouts, each wrapped in its own binding class. bind looks up each
 * child in a fixed order and hands the root of each included layout to that layout's bind. Both
 * inflate overloads inflate the layout and then call bind. A missing child stops construction with
 * the resource name of the ID that failed.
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

public final class FragmentRequestCommentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for an included layout. Its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final FragmentTalkCommentInputBinding fragmentTalkCommentInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyListPlaceholderBinding noCommentPlaceholder;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentRequestCommentListBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentRequestCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_request_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestCommentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_talk_comment_input;
      View fragmentTalkCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTalkCommentInput == null) {
        break missingId;
      }
      // This line runs only after the included view has been found, so the nested bind always
      // receives a non-null root.
      FragmentTalkCommentInputBinding binding_fragmentTalkCommentInput = FragmentTalkCommentInputBinding.bind(fragmentTalkCommentInput);

      // This ID comes from the platform's android.R, not the app's R, so the layout must declare
      // the RecyclerView with that framework ID.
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
      EmptyListPlaceholderBinding binding_noCommentPlaceholder = EmptyListPlaceholderBinding.bind(noCommentPlaceholder);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout. Any other root type
      // throws ClassCastException here.
      return new FragmentRequestCommentListBinding((CoordinatorLayout) rootView,
          binding_fragmentTalkCommentInput, list, binding_noCommentPlaceholder, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
