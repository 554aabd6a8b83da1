/*
 * Wraps the income_fragment layout, a ConstraintLayout root holding nine required child views: two
 * containers, two text inputs, three images and two labels. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing root to bind, and both paths end in
 * bind. bind looks up every child by id and builds the binding only when all of them are present.
 * The fields are final and set once in the private constructor, so a binding keeps referring to
 * the same views for its lifetime.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

@SuppressWarnings("all")
public final class IncomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExistingFunds;

  @NonNull
  public final ConstraintLayout clPayCheck;

  @NonNull
  public final EditText etExistingFunds;

  @NonNull
  public final EditText etPayCheck;

  @NonNull
  public final ImageView ivExistingFunds;

  @NonNull
  public final ImageView ivExistingFundsInfo;

  @NonNull
  public final ImageView ivPayCheck;

  @NonNull
  public final TextView tvExistingFunds;

  @NonNull
  public final TextView tvPayCheck;

  private IncomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExistingFunds, @NonNull ConstraintLayout clPayCheck,
      @NonNull EditText etExistingFunds, @NonNull EditText etPayCheck,
      @NonNull ImageView ivExistingFunds, @NonNull ImageView ivExistingFundsInfo,
      @NonNull ImageView ivPayCheck, @NonNull TextView tvExistingFunds,
      @NonNull TextView tvPayCheck) {
    this.rootView = rootView;
    this.clExistingFunds = clExistingFunds;
    this.clPayCheck = clPayCheck;
    this.etExistingFunds = etExistingFunds;
    this.etPayCheck = etPayCheck;
    this.ivExistingFunds = ivExistingFunds;
    this.ivExistingFundsInfo = ivExistingFundsInfo;
    this.ivPayCheck = ivPayCheck;
    this.tvExistingFunds = tvExistingFunds;
    this.tvPayCheck = tvPayCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent still supplies layout parameters when it is non-null. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.income_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: the first null lookup breaks out with id still set to that view's id,
    // skipping the constructor and falling through to the exception below. Only the first missing
    // view is reported; for example, if cl_existing_funds is found but cl_pay_check is not, id
    // holds R.id.cl_pay_check and the seven later lookups never run.
    missingId: {
      id = R.id.cl_existing_funds;
      ConstraintLayout clExistingFunds = ViewBindings.findChildViewById(rootView, id);
      if (clExistingFunds == null) {
        break missingId;
      }

      id = R.id.cl_pay_check;
      ConstraintLayout clPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (clPayCheck == null) {
        break missingId;
      }

      id = R.id.et_existing_funds;
      EditText etExistingFunds = ViewBindings.findChildViewById(rootView, id);
      if (etExistingFunds == null) {
        break missingId;
      }

      id = R.id.et_pay_check;
      EditText etPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (etPayCheck == null) {
        break missingId;
      }

      id = R.id.iv_existing_funds;
      ImageView ivExistingFunds = ViewBindings.findChildViewById(rootView, id);
      if (ivExistingFunds == null) {
        break missingId;
      }

      id = R.id.iv_existing_funds_info;
      ImageView ivExistingFundsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivExistingFundsInfo == null) {
        break missingId;
      }

      id = R.id.iv_pay_check;
      ImageView ivPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPayCheck == null) {
        break missingId;
      }

      id = R.id.tv_existing_funds;
      TextView tvExistingFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingFunds == null) {
        break missingId;
      }

      id = R.id.tv_pay_check;
      TextView tvPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCheck == null) {
        break missingId;
      }

      return new IncomeFragmentBinding((ConstraintLayout) rootView, clExistingFunds, clPayCheck,
          etExistingFunds, etPayCheck, ivExistingFunds, ivExistingFundsInfo, ivPayCheck,
          tvExistingFunds, tvPayCheck);
    }
    // Resolves the id to its full resource name for the message; this line is reached only after a
    // break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
