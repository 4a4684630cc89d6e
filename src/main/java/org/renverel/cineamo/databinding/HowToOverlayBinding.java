/*
 * Binds the how_to_overlay layout: a ConstraintLayout root with top and bottom image-and-text
 * pairs, a darkened area, a continue area and a skip text. Callers either inflate the layout
 * through one of the two inflate methods or bind an existing view. Both paths end in bind, which
 * requires all seven children. A missing child becomes a NullPointerException carrying that
 * child's resource name, and no partial binding is returned.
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

public final class HowToOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomHowToImage;

  @NonNull
  public final TextView bottomHowToText;

  /**
   * darkenedArea and howToContinueArea are typed as LinearLayout, so the layout must use that
   * class or a subclass for those ids, or the cast on lookup fails.
   */
  @NonNull
  public final LinearLayout darkenedArea;

  @NonNull
  public final LinearLayout howToContinueArea;

  @NonNull
  public final TextView howToSkip;

  @NonNull
  public final ImageView topHowToImage;

  @NonNull
  public final TextView topHowToText;

  /**
   * Only bind calls this constructor, after every lookup succeeded.
   */
  private HowToOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomHowToImage, @NonNull TextView bottomHowToText,
      @NonNull LinearLayout darkenedArea, @NonNull LinearLayout howToContinueArea,
      @NonNull TextView howToSkip, @NonNull ImageView topHowToImage,
      @NonNull TextView topHowToText) {
    this.rootView = rootView;
    this.bottomHowToImage = bottomHowToImage;
    this.bottomHowToText = bottomHowToText;
    this.darkenedArea = darkenedArea;
    this.howToContinueArea = howToContinueArea;
    this.howToSkip = howToSkip;
    this.topHowToImage = topHowToImage;
    this.topHowToText = topHowToText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The addView call below does that when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.how_to_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToOverlayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The seven lookups run in the order the fields are declared, and only the first missing id
      // is reported, even when several are absent.
      id = R.id.bottom_how_to_image;
      ImageView bottomHowToImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomHowToImage == null) {
        break missingId;
      }

      id = R.id.bottom_how_to_text;
      TextView bottomHowToText = ViewBindings.findChildViewById(rootView, id);
      if (bottomHowToText == null) {
        break missingId;
      }

      id = R.id.darkened_area;
      LinearLayout darkenedArea = ViewBindings.findChildViewById(rootView, id);
      if (darkenedArea == null) {
        break missingId;
      }

      id = R.id.how_to_continue_area;
      LinearLayout howToContinueArea = ViewBindings.findChildViewById(rootView, id);
      if (howToContinueArea == null) {
        break missingId;
      }

      id = R.id.how_to_skip;
      TextView howToSkip = ViewBindings.findChildViewById(rootView, id);
      if (howToSkip == null) {
        break missingId;
      }

      id = R.id.top_how_to_image;
      ImageView topHowToImage = ViewBindings.findChildViewById(rootView, id);
      if (topHowToImage == null) {
        break missingId;
      }

      id = R.id.top_how_to_text;
      TextView topHowToText = ViewBindings.findChildViewById(rootView, id);
      if (topHowToText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new HowToOverlayBinding((ConstraintLayout) rootView, bottomHowToImage, bottomHowToText,
          darkenedArea, howToContinueArea, howToSkip, topHowToImage, topHowToText);
    }
    // Reached only by a break from the block above, when id holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
