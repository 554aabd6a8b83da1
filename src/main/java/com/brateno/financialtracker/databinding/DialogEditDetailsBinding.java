/*
 * Gives typed access to the title and the two answer text views of the edit-details dialog layout.
 * Both inflate methods inflate the layout and pass its root to bind, which can also be called on
 * an existing view. bind finds each view by id in a fixed order and either returns a binding
 * holding all three or throws naming the first id it could not find.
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

public final class DialogEditDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, a LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private DialogEditDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNo,
      @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent only when asked; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_edit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id holding the missing view's id.
    missingId: {
      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the root of the layout, otherwise ClassCastException.
      return new DialogEditDetailsBinding((LinearLayout) rootView, tvNo, tvTitle, tvYes);
    }
    // Only reached by a break; the id is turned into its resource name, e.g.
    // "com.brateno.financialtracker:id/tvTitle", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
