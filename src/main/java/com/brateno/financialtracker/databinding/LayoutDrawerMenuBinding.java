/*
 * Binds the drawer menu layout, a LinearLayout root with twenty required children: ten
 * LinearLayout rows and ten TextView labels. The inflate overloads create the view tree and pass
 * it to bind, and bind may also be called on a root inflated elsewhere. In both cases bind locates
 * every child by id, in the order the fields are listed, and either returns a fully populated
 * binding or throws on the first view it cannot find. The binding holds no state besides these
 * final references, assigned once in the private constructor.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

@SuppressWarnings("all")
public final class LayoutDrawerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlerts;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFinanceAndSaving;

  @NonNull
  public final LinearLayout llFutureTransaction;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llNestedAlerts;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llTransactionHistory;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final LinearLayout llTutorialVideos;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFinanceAndSaving;

  @NonNull
  public final TextView tvFutureTransaction;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMenuAlert;

  @NonNull
  public final TextView tvPendingAlert;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTransactionHistory;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvTutorialVideos;

  /**
   * Private so a binding can be obtained only through bind, which has already checked that none of
   * the twenty child arguments is null.
   */
  private LayoutDrawerMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlerts,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llFinanceAndSaving,
      @NonNull LinearLayout llFutureTransaction, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llNestedAlerts, @NonNull LinearLayout llSettings,
      @NonNull LinearLayout llTransactionHistory, @NonNull LinearLayout llTutorial,
      @NonNull LinearLayout llTutorialVideos, @NonNull TextView tvFeedback,
      @NonNull TextView tvFinanceAndSaving, @NonNull TextView tvFutureTransaction,
      @NonNull TextView tvInfo, @NonNull TextView tvMenuAlert, @NonNull TextView tvPendingAlert,
      @NonNull TextView tvSettings, @NonNull TextView tvTransactionHistory,
      @NonNull TextView tvTutorial, @NonNull TextView tvTutorialVideos) {
    this.rootView = rootView;
    this.llAlerts = llAlerts;
    this.llFeedback = llFeedback;
    this.llFinanceAndSaving = llFinanceAndSaving;
    this.llFutureTransaction = llFutureTransaction;
    this.llInfo = llInfo;
    this.llNestedAlerts = llNestedAlerts;
    this.llSettings = llSettings;
    this.llTransactionHistory = llTransactionHistory;
    this.llTutorial = llTutorial;
    this.llTutorialVideos = llTutorialVideos;
    this.tvFeedback = tvFeedback;
    this.tvFinanceAndSaving = tvFinanceAndSaving;
    this.tvFutureTransaction = tvFutureTransaction;
    this.tvInfo = tvInfo;
    this.tvMenuAlert = tvMenuAlert;
    this.tvPendingAlert = tvPendingAlert;
    this.tvSettings = tvSettings;
    this.tvTransactionHistory = tvTransactionHistory;
    this.tvTutorial = tvTutorial;
    this.tvTutorialVideos = tvTutorialVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; each call yields that one stored
    // reference.
    return rootView;
  }

  @NonNull
  public static LayoutDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the menu's own LinearLayout rather than parent,
    // which bind casts; parent, when non-null, still supplies layout parameters. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With twenty lookups, the first missing id wins: if ll_alerts through ll_info are found but
    // ll_nested_alerts is not, the block exits at its check with id equal to
    // R.id.ll_nested_alerts. The remaining fourteen lookups are skipped, and the exception names
    // only that view, even if others are absent too.
    missingId: {
      id = R.id.ll_alerts;
      LinearLayout llAlerts = ViewBindings.findChildViewById(rootView, id);
      if (llAlerts == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_finance_and_saving;
      LinearLayout llFinanceAndSaving = ViewBindings.findChildViewById(rootView, id);
      if (llFinanceAndSaving == null) {
        break missingId;
      }

      id = R.id.ll_future_transaction;
      LinearLayout llFutureTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llFutureTransaction == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_nested_alerts;
      LinearLayout llNestedAlerts = ViewBindings.findChildViewById(rootView, id);
      if (llNestedAlerts == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_transaction_history;
      LinearLayout llTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionHistory == null) {
        break missingId;
      }

      id = R.id.ll_tutorial;
      LinearLayout llTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llTutorial == null) {
        break missingId;
      }

      id = R.id.ll_tutorial_videos;
      LinearLayout llTutorialVideos = ViewBindings.findChildViewById(rootView, id);
      if (llTutorialVideos == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_finance_and_saving;
      TextView tvFinanceAndSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceAndSaving == null) {
        break missingId;
      }

      id = R.id.tv_future_transaction;
      TextView tvFutureTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureTransaction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_menu_alert;
      TextView tvMenuAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuAlert == null) {
        break missingId;
      }

      id = R.id.tv_pending_alert;
      TextView tvPendingAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAlert == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_transaction_history;
      TextView tvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_videos;
      TextView tvTutorialVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialVideos == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new LayoutDrawerMenuBinding((LinearLayout) rootView, llAlerts, llFeedback,
          llFinanceAndSaving, llFutureTransaction, llInfo, llNestedAlerts, llSettings,
          llTransactionHistory, llTutorial, llTutorialVideos, tvFeedback, tvFinanceAndSaving,
          tvFutureTransaction, tvInfo, tvMenuAlert, tvPendingAlert, tvSettings,
          tvTransactionHistory, tvTutorial, tvTutorialVideos);
    }
    // Turns the recorded id into its resource name for the message; the exception thrown is a
    // NullPointerException, so a caller that wants to handle a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
