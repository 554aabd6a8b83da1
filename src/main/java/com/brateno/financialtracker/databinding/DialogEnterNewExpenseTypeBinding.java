/*
 * Gives typed access to the views of the new-expense-type dialog layout: a text field for the type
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

public final class DialogEnterNewExpenseTypeBinding implements ViewBinding {
  /**
   * The layout's root LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExpenseType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnterNewExpenseType;

  @NonNull
  public final TextView tvSave;

  /**
   * Private; bind only calls it after every view has been found.
   */
  private DialogEnterNewExpenseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etExpenseType, @NonNull TextView tvCancel,
      @NonNull TextView tvEnterNewExpenseType, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etExpenseType = etExpenseType;
    this.tvCancel = tvCancel;
    this.tvEnterNewExpenseType = tvEnterNewExpenseType;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterNewExpenseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterNewExpenseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent here only on request; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_enter_new_expense_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterNewExpenseTypeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps in id the view that could not be found.
    missingId: {
      id = R.id.etExpenseType;
      EditText etExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (etExpenseType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEnterNewExpenseType;
      TextView tvEnterNewExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterNewExpenseType == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogEnterNewExpenseTypeBinding((LinearLayout) rootView, etExpenseType, tvCancel,
          tvEnterNewExpenseType, tvSave);
    }
    // Only reached through a break; the id is resolved to a name such as
    // "com.brateno.financialtracker:id/etExpenseType" so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
