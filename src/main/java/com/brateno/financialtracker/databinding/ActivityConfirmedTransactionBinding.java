package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

/**
 * Holds the views of activity_confirmed_transaction: the shared header and the list of one
 * recurring entry's occurrences. Every public field is non-null because bind calls the
 * constructor only after each lookup has succeeded.
 */
public final class ActivityConfirmedTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView rvConfirmTransaction;

  private ActivityConfirmedTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull RecyclerView rvConfirmTransaction) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.rvConfirmTransaction = rvConfirmTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmedTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmedTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so that bind gets the layout root and
    // not the parent. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirmed_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree, or throws naming the first missing id.
   */
  @NonNull
  public static ActivityConfirmedTransactionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_header;
      // The include is found as a plain View under the include's id and bound by its own class,
      // which reports its own missing children under their ids, not layout_header.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.rvConfirmTransaction;
      RecyclerView rvConfirmTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvConfirmTransaction == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityConfirmedTransactionBinding((ConstraintLayout) rootView,
          binding_layoutHeader, rvConfirmTransaction);
    }
    // Only a break gets here; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
