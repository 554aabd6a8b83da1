/*
 * Gives typed access to the views of the base layout, whose root is a DrawerLayout with a
 * navigation view, a toolbar, text views and an included drawer menu. inflate hands the inflated
 * root to bind, which checks each required id in turn and throws a NullPointerException naming the
 * first one missing. The included menu is not exposed as a plain view: bind wraps it in its own
 * LayoutDrawerMenuBinding, so its children are reached through layoutDrawer.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.brateno.financialtracker.R;

public final class ActivityMyBaseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, since bind casts the root itself into both fields rather than
   * looking up a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding, not a View; its own fields give access to the views inside the included
   * layout.
   */
  @NonNull
  public final LayoutDrawerMenuBinding layoutDrawer;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llTypeYear;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeYear;

  private ActivityMyBaseBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LayoutDrawerMenuBinding layoutDrawer,
      @NonNull LinearLayout llType, @NonNull LinearLayout llTypeYear,
      @NonNull NavigationView navView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvType, @NonNull TextView tvTypeYear) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutDrawer = layoutDrawer;
    this.llType = llType;
    this.llTypeYear = llTypeYear;
    this.navView = navView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvType = tvType;
    this.tvTypeYear = tvTypeYear;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBaseBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // The root also serves as drawerLayout, so this cast throws ClassCastException before any
      // lookup if the root is not a DrawerLayout. In the other binding classes here, the root is
      // cast only at the end.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout_drawer;
      View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawer == null) {
        break missingId;
      }
      // Binding the included layout is delegated to LayoutDrawerMenuBinding.bind and runs before
      // the remaining ids are checked. Any failure it raises therefore surfaces ahead of a missing
      // ll_type or any later view.
      LayoutDrawerMenuBinding binding_layoutDrawer = LayoutDrawerMenuBinding.bind(layoutDrawer);

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.llTypeYear;
      LinearLayout llTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (llTypeYear == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeYear;
      TextView tvTypeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeYear == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field, so both of the first two arguments
      // are the same DrawerLayout.
      return new ActivityMyBaseBinding((DrawerLayout) rootView, drawerLayout, binding_layoutDrawer,
          llType, llTypeYear, navView, toolbar, toolbarTitle, tvType, tvTypeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
