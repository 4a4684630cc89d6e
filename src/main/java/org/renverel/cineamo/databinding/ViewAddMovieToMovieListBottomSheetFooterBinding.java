/*
 * Binds the footer layout of a bottom sheet for adding a movie to a movie list: a LinearLayout
 * root holding a create-new-list button and a done button of two custom button types. The inflate
 * overloads build the tree and pass the root to bind, which looks up create_new_movie_list_button
 * first and done_button second. If either is absent, bind throws a NullPointerException naming the
 * first missing ID, and no binding is created. The binding's fields are final and point straight
 * into the inflated view tree.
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
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg;
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnlyOnWhiteBg;

public final class ViewAddMovieToMovieListBottomSheetFooterBinding implements ViewBinding {
  /**
   * getRoot returns this layout; bind casts the incoming view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonTextOnlyOnWhiteBg createNewMovieListButton;

  @NonNull
  public final ButtonCyanFilledOnWhiteBg doneButton;

  private ViewAddMovieToMovieListBottomSheetFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonTextOnlyOnWhiteBg createNewMovieListButton,
      @NonNull ButtonCyanFilledOnWhiteBg doneButton) {
    this.rootView = rootView;
    this.createNewMovieListButton = createNewMovieListButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddMovieToMovieListBottomSheetFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddMovieToMovieListBottomSheetFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here whatever the caller passes, and the conditional addView below
    // performs the attachment; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_add_movie_to_movie_list_bottom_sheet_footer, parent, false

    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddMovieToMovieListBottomSheetFooterBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error path can name the missing child.
    int id;
    // A break leaves this block past the return; only two successful lookups reach the
    // constructor.
    missingId: {
      id = R.id.create_new_movie_list_button;
      // Checked first, so when both buttons are absent the exception names
      // create_new_movie_list_button rather than done_button.
      ButtonTextOnlyOnWhiteBg createNewMovieListButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewMovieListButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      // A view with this ID that is not a ButtonCyanFilledOnWhiteBg fails the cast with
      // ClassCastException instead of breaking to the error path.
      ButtonCyanFilledOnWhiteBg doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      return new ViewAddMovieToMovieListBottomSheetFooterBinding((LinearLayout) rootView, createNewMovieListButton,
          doneButton);
    }
    // Resolves the numeric ID to its resource name for the exception message, for example one
    // ending in id/done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
