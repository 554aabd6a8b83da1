/*
 * Gives typed access to the views of the balance info dialog layout: a header container and three
 * text views. Both inflate methods inflate the layout and pass its root to bind, which can also be
 * used on an existing view. bind finds the four children by id in a fixed order and either returns
 * a binding holding all of them or throws naming the first id it could not find. Fields are final,
 * so a binding always refers to one view tree.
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

public final class DialogBalanceInfoBinding implements ViewBinding {
  /**
   * The root ConstraintLayout of the layout, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final TextView tvBalOverview;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDone;

  /**
   * Private, so the only way to get an instance is through bind after all lookups succeeded.
   */
  private DialogBalanceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull TextView tvBalOverview,
      @NonNull TextView tvBalance, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.tvBalOverview = tvBalOverview;
    this.tvBalance = tvBalance;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the view is added to parent afterwards only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_balance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceInfoBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to that view's id, skipping
    // construction.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.tv_bal_overview;
      TextView tvBalOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvBalOverview == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another type throws
      // ClassCastException.
      return new DialogBalanceInfoBinding((ConstraintLayout) rootView, clHead, tvBalOverview,
          tvBalance, tvDone);
    }
    // Only reached after a break; the id is resolved to its resource name, e.g.
    // "com.brateno.financialtracker:id/tv_balance", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
