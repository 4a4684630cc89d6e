/*
 * Holds the list_item_horizontal_cast_crew layout, whose LinearLayout root is exposed twice:
 * through getRoot and as itemSearchListContainer. Its one child looked up by id is a
 * PersonGalleryListItem. The inflate overloads create the tree and call bind. bind casts the root,
 * then searches for the child. It throws a NullPointerException naming the id if the child is
 * absent.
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
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.PersonGalleryListItem;

public final class ListItemHorizontalCastCrewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, stored as its own field rather than found by a lookup.
   */
  @NonNull
  public final LinearLayout itemSearchListContainer;

  @NonNull
  public final PersonGalleryListItem personGalleryListItem;

  private ListItemHorizontalCastCrewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSearchListContainer,
      @NonNull PersonGalleryListItem personGalleryListItem) {
    this.rootView = rootView;
    this.itemSearchListContainer = itemSearchListContainer;
    this.personGalleryListItem = personGalleryListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalCastCrewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalCastCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the return value is the item root, which bind
    // requires.
    View root = inflater.inflate(R.layout.list_item_horizontal_cast_crew, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalCastCrewBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, before any missing child could be reported.
      LinearLayout itemSearchListContainer = (LinearLayout) rootView;

      id = R.id.person_gallery_list_item;
      PersonGalleryListItem personGalleryListItem = ViewBindings.findChildViewById(rootView, id);
      if (personGalleryListItem == null) {
        break missingId;
      }

      // rootView and itemSearchListContainer are the same instance, so a change made through
      // either field shows in both.
      return new ListItemHorizontalCastCrewBinding((LinearLayout) rootView,
          itemSearchListContainer, personGalleryListItem);
    }
    // Reports person_gallery_list_item by its resource name, the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
