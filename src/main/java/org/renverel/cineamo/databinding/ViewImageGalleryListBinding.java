/*
 * Holds the view_image_gallery_list layout, a LinearLayout root with three required children: a
 * custom Badge, a RecyclerView under the platform list ID, and a title TextView. Both inflate
 * overloads end in bind. bind resolves each child in order, throws for the first one it cannot
 * find, and otherwise stores all three with the root in final fields.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.badge.Badge;

public final class ViewImageGalleryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Badge countBadge;

  /**
   * Uses the platform ID android.R.id.list, the same ID the two slider bindings use. Each lookup
   * searches only its own root, so the shared ID does not make them clash.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleLabel;

  private ViewImageGalleryListBinding(@NonNull LinearLayout rootView, @NonNull Badge countBadge,
      @NonNull RecyclerView list, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.countBadge = countBadge;
    this.list = list;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. Attaching happens afterwards, only when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_image_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageGalleryListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Badge is checked before the list and the title. If the badge and the title are both
      // missing, the message names count_badge.
      Badge countBadge = ViewBindings.findChildViewById(rootView, R.id.count_badge);
      if (countBadge == null) {
        id = R.id.count_badge;
        break missingId;
      }

      // If the list is absent, the message reads android:id/list, because the ID belongs to the
      // platform's package.
      RecyclerView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.title_label);
      if (titleLabel == null) {
        id = R.id.title_label;
        break missingId;
      }

      // Built only once all three lookups succeed. The root cast fails if the layout's root is not
      // a LinearLayout.
      return new ViewImageGalleryListBinding((LinearLayout) rootView, countBadge, list,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
