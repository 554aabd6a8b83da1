package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

/**
 * Binding for activity_tutorial: two pages, only one visible at a time, and a shared Next
 * button below them.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainOne;

  @NonNull
  public final ConstraintLayout clMainSecond;

  @NonNull
  public final TextView tvNext;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainOne, @NonNull ConstraintLayout clMainSecond,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.clMainOne = clMainOne;
    this.clMainSecond = clMainSecond;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_main_one;
      ConstraintLayout clMainOne = ViewBindings.findChildViewById(rootView, id);
      if (clMainOne == null) {
        break missingId;
      }

      id = R.id.cl_main_second;
      ConstraintLayout clMainSecond = ViewBindings.findChildViewById(rootView, id);
      if (clMainSecond == null) {
        break missingId;
      }

      // tvNext, not tv_Next: both ids exist in the app and map to the same field name.
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, clMainOne, clMainSecond,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
