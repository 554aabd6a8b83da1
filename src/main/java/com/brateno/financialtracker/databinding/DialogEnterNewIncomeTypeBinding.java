/*
 * Gives typed access to the views of the new-income-type dialog layout: a text field for the type
 * and three text views. Both inflate methods inflate the layout and pass its root to bind, which
 * can also be called on an existing view. bind finds the four children by id in a fixed order and
 * either returns a binding holding all of them or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class DialogEnterNewIncomeTypeBinding implements ViewBinding {
  /**
   * Root LinearLayout of the layout, given back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIncomeType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnterNewIncomeType;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances are built only by bind once every lookup has succeeded.
   */
  private DialogEnterNewIncomeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIncomeType, @NonNull TextView tvCancel,
      @NonNull TextView tvEnterNewIncomeType, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etIncomeType = etIncomeType;
    this.tvCancel = tvCancel;
    this.tvEnterNewIncomeType = tvEnterNewIncomeType;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterNewIncomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterNewIncomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; it is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_enter_new_income_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterNewIncomeTypeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id still holding that view's id.
    missingId: {
      id = R.id.etIncomeType;
      EditText etIncomeType = ViewBindings.findChildViewById(rootView, id);
      if (etIncomeType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEnterNewIncomeType;
      TextView tvEnterNewIncomeType = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNewIncomeType == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new DialogEnterNewIncomeTypeBinding((LinearLayout) rootView, etIncomeType, tvCancel,
          tvEnterNewIncomeType, tvSave);
    }
    // Only reached by a break; the id becomes its resource name, e.g.
    // "com.brateno.financialtracker:id/etIncomeType", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
