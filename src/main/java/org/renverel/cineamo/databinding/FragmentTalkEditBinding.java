/*
 * Binds the talk edit form: a NestedScrollView root holding two checkboxes, topic and text inputs,
 * and a tags editor. inflate builds the view tree and passes its root to bind, which looks up the
 * five children in order and throws a NullPointerException naming the first one absent.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.editTagLayout.TagsEditText;
import org.renverel.cineamo.custom.view.textinput.textInputOnWhiteBg.TextInputOnWhiteBg;

public final class FragmentTalkEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCheckBox checkboxAllCinemas;

  @NonNull
  public final MaterialCheckBox checkboxCurrentCinema;

  @NonNull
  public final TextInputOnWhiteBg containerText;

  @NonNull
  public final TextInputOnWhiteBg containerTopic;

  @NonNull
  public final TagsEditText threadEditTags;

  /**
   * Private; bind is the single caller and passes only non-null references.
   */
  private FragmentTalkEditBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox checkboxAllCinemas,
      @NonNull MaterialCheckBox checkboxCurrentCinema,
      @NonNull TextInputOnWhiteBg containerText, @NonNull TextInputOnWhiteBg containerTopic,
      @NonNull TagsEditText threadEditTags) {
    this.rootView = rootView;
    this.checkboxAllCinemas = checkboxAllCinemas;
    this.checkboxCurrentCinema = checkboxCurrentCinema;
    this.containerText = containerText;
    this.containerTopic = containerTopic;
    this.threadEditTags = threadEditTags;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the scroll view root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_talk_edit, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks to the throw below, leaving id set to the id that was not found.
    missingId: {
      id = R.id.checkbox_all_cinemas;
      MaterialCheckBox checkboxAllCinemas = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAllCinemas == null) {
        break missingId;
      }

      id = R.id.checkbox_current_cinema;
      MaterialCheckBox checkboxCurrentCinema = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCurrentCinema == null) {
        break missingId;
      }

      // The same id as in the comment input layout; findChildViewById searches only under this
      // root, so the two layouts do not clash.
      id = R.id.container_text;
      TextInputOnWhiteBg containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.container_topic;
      TextInputOnWhiteBg containerTopic = ViewBindings.findChildViewById(rootView, id);
      if (containerTopic == null) {
        break missingId;
      }

      id = R.id.thread_edit_tags;
      TagsEditText threadEditTags = ViewBindings.findChildViewById(rootView, id);
      if (threadEditTags == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView; any other type throws ClassCastException.
      return new FragmentTalkEditBinding((NestedScrollView) rootView, checkboxAllCinemas,
          checkboxCurrentCinema, containerText, containerTopic, threadEditTags);
    }
    // For example, a form lacking thread_edit_tags reaches here with id set to
    // R.id.thread_edit_tags, after the four earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
