/*
 * Gives typed access to the views of the allocation-goal info dialog layout: a header container
 * and two text views. Both inflate methods inflate the layout and pass the root to bind, which can
 * also be called on an existing view tree. bind finds each child by id in order and either returns
 * a binding holding all three or throws naming the first id that was absent.
 */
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

public final class DialogAlocationGoalInfoBinding implements ViewBinding {
  /**
   * Root of the layout, a ConstraintLayout, returned by getRoot; the public fields are views
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final TextView tvAGOverview;

  @NonNull
  public final TextView tvDone;

  /**
   * Private; bind is the only caller and has already checked every reference for null.
   */
  private DialogAlocationGoalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull TextView tvAGOverview, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.tvAGOverview = tvAGOverview;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlocationGoalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlocationGoalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches manually if requested, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alocation_goal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlocationGoalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, so the exception below names that exact
    // view.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.tv_AG_overview;
      TextView tvAGOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvAGOverview == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAlocationGoalInfoBinding((ConstraintLayout) rootView, clHead, tvAGOverview,
          tvDone);
    }
    // Only reached by a break; the numeric id is turned into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
