/*
 * Binds one inflated row_layout_alert layout, exposing a Button, a ConstraintLayout and four
 * TextViews as final fields. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up the six ids in order and builds the object only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowLayoutAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnStatus is the only Button in this binding; like the other fields, it is non-null once
   * construction has happened.
   */
  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfoDetail;

  @NonNull
  public final TextView tvScFname;

  @NonNull
  public final TextView tvTitle;

  private RowLayoutAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStatus,
      @NonNull ConstraintLayout clData, @NonNull TextView tvDate, @NonNull TextView tvInfoDetail,
      @NonNull TextView tvScFname, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.clData = clData;
    this.tvDate = tvDate;
    this.tvInfoDetail = tvInfoDetail;
    this.tvScFname = tvScFname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching, when requested, happens in the next step and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.row_layout_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutAlertBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // btnStatus is looked up first, so if it and tv_title were both missing, the message would
      // name btnStatus.
      id = R.id.btnStatus;
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_info_detail;
      TextView tvInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDetail == null) {
        break missingId;
      }

      id = R.id.tv_scFname;
      TextView tvScFname = ViewBindings.findChildViewById(rootView, id);
      if (tvScFname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups have passed, so a
      // root of another type fails with ClassCastException rather than the missing-id error.
      return new RowLayoutAlertBinding((ConstraintLayout) rootView, btnStatus, clData, tvDate,
          tvInfoDetail, tvScFname, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
