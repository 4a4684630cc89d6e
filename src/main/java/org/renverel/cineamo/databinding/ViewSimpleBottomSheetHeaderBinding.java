/*
 * Binds the view_simple_bottom_sheet_header layout, a LinearLayout root, to a leading icon, a
 * TitleAndSubtitleView and a trailing icon. The inflate overloads create the tree and hand it to
 * bind. bind looks the three children up by id and either builds the binding or throws naming the
 * first id it cannot find.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.titleAndSubtitleView.TitleAndSubtitleView;

public final class ViewSimpleBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * leadingIcon and trailingIcon are both ImageView, so only their ids distinguish them.
   */
  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TitleAndSubtitleView titleAndSubtitleView;

  @NonNull
  public final ImageView trailingIcon;

  private ViewSimpleBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leadingIcon, @NonNull TitleAndSubtitleView titleAndSubtitleView,
      @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.titleAndSubtitleView = titleAndSubtitleView;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Order matters only for the message: with both icons missing, leading_icon is reported and
    // trailing_icon is never searched.
    missingId: {
      id = R.id.leading_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.title_and_subtitle_view;
      TitleAndSubtitleView titleAndSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleAndSubtitleView == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast fails with a
      // ClassCastException if bind was given a view other than a LinearLayout.
      return new ViewSimpleBottomSheetHeaderBinding((LinearLayout) rootView, leadingIcon,
          titleAndSubtitleView, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
