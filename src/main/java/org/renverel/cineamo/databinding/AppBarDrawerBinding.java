/*
 * Binds the app bar layout that the main screen includes: bind finds the add button and then the
 * toolbar under the CoordinatorLayout root and throws at the first one missing. inflate produces
 * the view tree and delegates to bind, while ActivityMainBinding calls bind on the included view
 * directly.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.renverel.cineamo.R;

/**
 * Binding for app_bar_drawer, the main activity's CoordinatorLayout with toolbar, content and FAB.
 */
public final class AppBarDrawerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton buttonBottomAdd;

  @NonNull
  public final MaterialToolbar mainToolbar;

  private AppBarDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton buttonBottomAdd, @NonNull MaterialToolbar mainToolbar) {
    this.rootView = rootView;
    this.buttonBottomAdd = buttonBottomAdd;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only lends its layout params; attaching, which needs a
    // non-null parent, happens below.
    View root = inflater.inflate(R.layout.app_bar_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the constructor and reaches the throw with id still holding
    // the ID last looked up, e.g. R.id.main_toolbar when only the toolbar is absent.
    missingId: {
      id = R.id.button_bottom_add;
      FloatingActionButton buttonBottomAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomAdd == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws.
      return new AppBarDrawerBinding((CoordinatorLayout) rootView, buttonBottomAdd, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
