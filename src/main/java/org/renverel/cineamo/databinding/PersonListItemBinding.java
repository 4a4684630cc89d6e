/*
 * Holds one inflated person list row: a container row, a detail text, an image and a name text
 * under a ConstraintLayout root. Both inflate methods load the person_list_item layout and pass
 * the root to bind. bind resolves the four children in a fixed order and returns the holder only
 * when all are present; otherwise it throws, naming the first one missing. The holder's fields are
 * final and set once in the private constructor.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;

public final class PersonListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView personDetail;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final TextView personRealName;

  private PersonListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView personDetail, @NonNull ImageView personImage,
      @NonNull TextView personRealName) {
    this.rootView = rootView;
    this.container = container;
    this.personDetail = personDetail;
    this.personImage = personImage;
    this.personRealName = personRealName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than parent because attaching is turned off in the inflater; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.person_list_item, parent, false);
    // If true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is container, detail, image, real name. With image and real name both absent, the
    // message names person_image and the real-name lookup is skipped.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.person_detail;
      TextView personDetail = ViewBindings.findChildViewById(rootView, id);
      if (personDetail == null) {
        break missingId;
      }

      id = R.id.person_image;
      ImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.person_real_name;
      TextView personRealName = ViewBindings.findChildViewById(rootView, id);
      if (personRealName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new PersonListItemBinding((ConstraintLayout) rootView, container, personDetail,
          personImage, personRealName);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
