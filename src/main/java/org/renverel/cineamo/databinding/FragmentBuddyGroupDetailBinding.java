/*
 * Holds typed references to the views of the buddy group detail layout: a tabbed pager, a
 * horizontal user slider and a dot-separated label, all under a LinearLayout root. Both inflate
 * overloads lead into bind. bind looks up each required child by id and builds the object only
 * when all three are found. A missing child stops binding with a NullPointerException that names
 * its resource, so callers get either every field non-null or no binding at all.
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
import org.renverel.cineamo.custom.view.ViewPagerWithTabs;
import org.renverel.cineamo.custom.view.dotSeparatedLabel.DotSeparatedLabel;
import org.renverel.cineamo.custom.view.horizontalUserSlider.HorizontalUserSlider;

public final class FragmentBuddyGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPagerWithTabs container;

  @NonNull
  public final HorizontalUserSlider horizontalUserSlider;

  @NonNull
  public final DotSeparatedLabel userListLabel;

  private FragmentBuddyGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerWithTabs container, @NonNull HorizontalUserSlider horizontalUserSlider,
      @NonNull DotSeparatedLabel userListLabel) {
    this.rootView = rootView;
    this.container = container;
    this.horizontalUserSlider = horizontalUserSlider;
    this.userListLabel = userListLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuddyGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuddyGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // a separate addView step, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_buddy_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuddyGroupDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the missing one.
    int id;
    // A null lookup breaks out of this block, which skips the constructor and reaches the error
    // path with id still set; lookups run in field order, so if both the slider and the label are
    // missing, the slider's id is the one reported.
    missingId: {
      id = R.id.container;
      ViewPagerWithTabs container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.horizontal_user_slider;
      HorizontalUserSlider horizontalUserSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalUserSlider == null) {
        break missingId;
      }

      id = R.id.user_list_label;
      DotSeparatedLabel userListLabel = ViewBindings.findChildViewById(rootView, id);
      if (userListLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even when all children are present.
      return new FragmentBuddyGroupDetailBinding((LinearLayout) rootView, container,
          horizontalUserSlider, userListLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
