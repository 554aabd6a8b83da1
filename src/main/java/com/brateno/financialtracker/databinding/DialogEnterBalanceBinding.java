/*
 * Gives typed access to the views of the starting-balance dialog layout: an input container, a
 * balance text field and four text views. Both inflate methods inflate the layout and pass its
 * root to bind, which can also be called on an existing view tree. bind finds the six children by
 * id in a fixed order and either returns a binding holding all of them or throws naming the first
 * id it could not find. Fields are final, so each binding stays tied to the view tree it was built
 * from.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class DialogEnterBalanceBinding implements ViewBinding {
  /**
   * The root LinearLayout of the layout, given out by getRoot; all public fields are views beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEnterBalance;

  @NonNull
  public final EditText etBalance;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEnterStartingBalance;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so bind, which checks every lookup for null first, is the only way to create one.
   */
  private DialogEnterBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEnterBalance, @NonNull EditText etBalance,
      @NonNull TextView tvCancel, @NonNull TextView tvDefault,
      @NonNull TextView tvEnterStartingBalance, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clEnterBalance = clEnterBalance;
    this.etBalance = etBalance;
    this.tvCancel = tvCancel;
    this.tvDefault = tvDefault;
    this.tvEnterStartingBalance = tvEnterStartingBalance;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added to parent here only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_enter_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterBalanceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.clEnterBalance;
      ConstraintLayout clEnterBalance = ViewBindings.findChildViewById(rootView, id);
      if (clEnterBalance == null) {
        break missingId;
      }

      id = R.id.etBalance;
      EditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvEnterStartingBalance;
      TextView tvEnterStartingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterStartingBalance == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout or throws ClassCastException.
      return new DialogEnterBalanceBinding((LinearLayout) rootView, clEnterBalance, etBalance,
          tvCancel, tvDefault, tvEnterStartingBalance, tvSave);
    }
    // Only reached after a break; getResourceName gives the full name of the missing id, e.g.
    // "com.brateno.financialtracker:id/etBalance", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
