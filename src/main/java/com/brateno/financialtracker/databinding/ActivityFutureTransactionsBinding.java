/*
 * Binds the activity_future_transactions layout, whose root is a ConstraintLayout, to typed fields
 * for its TabLayout and ViewPager. Either inflate overload builds the view tree and passes it to
 * bind, which looks up both children by id and throws a NullPointerException naming the first one
 * missing, so the private constructor only ever receives non-null views.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brateno.financialtracker.R;

public final class ActivityFutureTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabFutureTransaction;

  @NonNull
  public final ViewPager vpFutureTransaction;

  private ActivityFutureTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabFutureTransaction, @NonNull ViewPager vpFutureTransaction) {
    this.rootView = rootView;
    this.tabFutureTransaction = tabFutureTransaction;
    this.vpFutureTransaction = vpFutureTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in ActivityFunAndPlayBinding, parent supplies layout params while attaching happens
    // separately, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_future_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The tab lookup comes first, so when both views are absent the message names
      // tab_futureTransaction.
      id = R.id.tab_futureTransaction;
      TabLayout tabFutureTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tabFutureTransaction == null) {
        break missingId;
      }

      id = R.id.vp_futureTransaction;
      ViewPager vpFutureTransaction = ViewBindings.findChildViewById(rootView, id);
      if (vpFutureTransaction == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityFutureTransactionsBinding((ConstraintLayout) rootView, tabFutureTransaction,
          vpFutureTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
