/*
 * Binds the fragment_movie_picker layout, whose root must be a ConstraintLayout. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up twelve required children
 * in order, including three Guideline views, and hands them to the private constructor. The first
 * id that finds no view stops bind with a NullPointerException naming that id. Otherwise every
 * public final field holds a non-null view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buttons.ButtonCyanOutlined;
import org.renverel.cineamo.view.request.wizard.adapter.myCarouselView.MyCarouselView;

/**
 * View binding for the fragment_movie_picker layout.
 */
public final class FragmentMoviePickerBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout only after all twelve
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This TextView and the ImageView below are separate fields found under different ids, so each
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView button2MovieDetail;

  @NonNull
  public final ImageView buttonMovieDetail;

  @NonNull
  public final ButtonCyanOutlined buttonRequestEvent;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final CardView containerMoviePickerDescription;

  /**
   * Guidelines are real views in the hierarchy, so bind finds and checks them like any other
   * child. A layout that drops one of the three makes bind throw.
   */
  @NonNull
  public final Guideline guidlineLeft1;

  @NonNull
  public final Guideline guidlineRight1;

  @NonNull
  public final Guideline guidlineTop1;

  /**
   * Typed as MyCarouselView. bind assigns the lookup result to this type without a check, so a
   * different view class under movie_picker fails with a ClassCastException.
   */
  @NonNull
  public final MyCarouselView moviePicker;

  @NonNull
  public final TextView moviePickerDescription;

  @NonNull
  public final TextView movieReleaseYearDuration;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind. Three Guideline parameters and four TextView
   * parameters share types, so the call in bind must keep this exact order for each view to reach
   * its field.
   */
  private FragmentMoviePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button2MovieDetail, @NonNull ImageView buttonMovieDetail,
      @NonNull ButtonCyanOutlined buttonRequestEvent, @NonNull LinearLayout container1,
      @NonNull CardView containerMoviePickerDescription, @NonNull Guideline guidlineLeft1,
      @NonNull Guideline guidlineRight1, @NonNull Guideline guidlineTop1,
      @NonNull MyCarouselView moviePicker, @NonNull TextView moviePickerDescription,
      @NonNull TextView movieReleaseYearDuration, @NonNull TextView title) {
    this.rootView = rootView;
    this.button2MovieDetail = button2MovieDetail;
    this.buttonMovieDetail = buttonMovieDetail;
    this.buttonRequestEvent = buttonRequestEvent;
    this.container1 = container1;
    this.containerMoviePickerDescription = containerMoviePickerDescription;
    this.guidlineLeft1 = guidlineLeft1;
    this.guidlineRight1 = guidlineRight1;
    this.guidlineTop1 = guidlineTop1;
    this.moviePicker = moviePicker;
    this.moviePickerDescription = moviePickerDescription;
    this.movieReleaseYearDuration = movieReleaseYearDuration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentMoviePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching was requested. parent is passed only so the
    // inflater can build layout params for the root, and the manual addView below keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.fragment_movie_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding all twelve ids. The lookups run in the written order, so when
   * several views are missing, only the first one in that order is reported.
   */
  @NonNull
  public static FragmentMoviePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the code after this block. The return at its end is the only path
    // that does not throw.
    missingId: {
      id = R.id.button2_movie_detail;
      TextView button2MovieDetail = ViewBindings.findChildViewById(rootView, id);
      if (button2MovieDetail == null) {
        break missingId;
      }

      id = R.id.button_movie_detail;
      ImageView buttonMovieDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMovieDetail == null) {
        break missingId;
      }

      id = R.id.button_request_event;
      ButtonCyanOutlined buttonRequestEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestEvent == null) {
        break missingId;
      }

      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_movie_picker_description;
      CardView containerMoviePickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerMoviePickerDescription == null) {
        break missingId;
      }

      id = R.id.guidline_left_1;
      Guideline guidlineLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guidlineLeft1 == null) {
        break missingId;
      }

      id = R.id.guidline_right_1;
      Guideline guidlineRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guidlineRight1 == null) {
        break missingId;
      }

      id = R.id.guidline_top_1;
      Guideline guidlineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (guidlineTop1 == null) {
        break missingId;
      }

      id = R.id.movie_picker;
      MyCarouselView moviePicker = ViewBindings.findChildViewById(rootView, id);
      if (moviePicker == null) {
        break missingId;
      }

      id = R.id.movie_picker_description;
      TextView moviePickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (moviePickerDescription == null) {
        break missingId;
      }

      id = R.id.movie_release_year_duration;
      TextView movieReleaseYearDuration = ViewBindings.findChildViewById(rootView, id);
      if (movieReleaseYearDuration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so the cast of rootView is the last
      // thing that can fail.
      return new FragmentMoviePickerBinding((ConstraintLayout) rootView, button2MovieDetail,
          buttonMovieDetail, buttonRequestEvent, container1, containerMoviePickerDescription,
          guidlineLeft1, guidlineRight1, guidlineTop1, moviePicker, moviePickerDescription,
          movieReleaseYearDuration, title);
    }
    // For example, a missing carousel produces "Missing required view with ID:
    // org.renverel.cineamo:id/movie_picker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
