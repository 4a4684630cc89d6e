/*
 * Inflates or wraps the item_recommended_list layout and holds typed references to its root
 * LinearLayout, a RecyclerView and a title TextView. Both inflate overloads lead to bind, which
 * looks up each child by id in a fixed order. bind either builds an instance or throws, naming the
 * first id it could not find, so every instance holds non-null views.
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

public final class ItemRecommendedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView requestEditWizardRecommendedByList;

  @NonNull
  public final TextView requestEditWizardRecommendedByListTitle;

  private ItemRecommendedListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView requestEditWizardRecommendedByList,
      @NonNull TextView requestEditWizardRecommendedByListTitle) {
    this.rootView = rootView;
    this.requestEditWizardRecommendedByList = requestEditWizardRecommendedByList;
    this.requestEditWizardRecommendedByListTitle = requestEditWizardRecommendedByListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false so the call returns the layout's own root, which bind needs, and the view is attached
    // by hand below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_recommended_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. For example, if the
    // list is found but the title is not, id still holds the title's id when the message is built.
    missingId: {
      id = R.id.request_edit_wizard_recommended_by_list;
      RecyclerView requestEditWizardRecommendedByList = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardRecommendedByList == null) {
        break missingId;
      }

      id = R.id.request_edit_wizard_recommended_by_list_title;
      TextView requestEditWizardRecommendedByListTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestEditWizardRecommendedByListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemRecommendedListBinding((LinearLayout) rootView,
          requestEditWizardRecommendedByList, requestEditWizardRecommendedByListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
