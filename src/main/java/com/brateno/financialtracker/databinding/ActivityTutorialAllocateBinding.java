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
 * Holds the views of activity_tutorial_allocate: the tutorial header, five step panels and
 * the Next button. Instances come only from bind, so no public field is ever null.
 */
public final class ActivityTutorialAllocateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllocate;

  @NonNull
  public final ConstraintLayout clDashboard;

  @NonNull
  public final ConstraintLayout clEle;

  @NonNull
  public final ConstraintLayout clEle2;

  @NonNull
  public final ConstraintLayout clSavings;

  @NonNull
  public final LayoutHeaderTutorialBinding headerLayout;

  @NonNull
  public final TextView tvNext;

  /**
   * The five panels share a type, so bind must pass them in this order.
   */
  private ActivityTutorialAllocateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllocate, @NonNull ConstraintLayout clDashboard,
      @NonNull ConstraintLayout clEle, @NonNull ConstraintLayout clEle2,
      @NonNull ConstraintLayout clSavings, @NonNull LayoutHeaderTutorialBinding headerLayout,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.clAllocate = clAllocate;
    this.clDashboard = clDashboard;
    this.clEle = clEle;
    this.clEle2 = clEle2;
    this.clSavings = clSavings;
    this.headerLayout = headerLayout;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialAllocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialAllocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. A true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_tutorial_allocate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialAllocateBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_allocate;
      ConstraintLayout clAllocate = ViewBindings.findChildViewById(rootView, id);
      if (clAllocate == null) {
        break missingId;
      }

      id = R.id.cl_dashboard;
      ConstraintLayout clDashboard = ViewBindings.findChildViewById(rootView, id);
      if (clDashboard == null) {
        break missingId;
      }

      id = R.id.cl_ele;
      ConstraintLayout clEle = ViewBindings.findChildViewById(rootView, id);
      if (clEle == null) {
        break missingId;
      }

      id = R.id.cl_ele2;
      ConstraintLayout clEle2 = ViewBindings.findChildViewById(rootView, id);
      if (clEle2 == null) {
        break missingId;
      }

      id = R.id.cl_savings;
      ConstraintLayout clSavings = ViewBindings.findChildViewById(rootView, id);
      if (clSavings == null) {
        break missingId;
      }

      // An included layout is found as a plain View and then bound by its own binding class,
      // which throws for any of its own missing children.
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderTutorialBinding binding_headerLayout = LayoutHeaderTutorialBinding.bind(headerLayout);

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast, not looked up; only after every child has been found.
      return new ActivityTutorialAllocateBinding((ConstraintLayout) rootView, clAllocate,
          clDashboard, clEle, clEle2, clSavings, binding_headerLayout, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
