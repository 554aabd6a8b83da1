/*
 * Binds the row_layout_choose_option_dialogue layout, whose root is a LinearLayout holding four
 * text views. The inflate overloads create the views, and bind resolves the four text views by id
 * into public final fields. getRoot returns the LinearLayout, so callers can put that view into
 * whatever container they use. Missing children cause a NullPointerException naming the first
 * absent id.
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

public final class RowLayoutChooseOptionDialogueBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because this layout's root is a LinearLayout, unlike the
     * ConstraintLayout roots of the row bindings.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChooseOption;

    @NonNull
    public final TextView tvConfirmPayment;

    @NonNull
    public final TextView tvEdit;

    /**
     * Only bind creates instances, so every text view field is non-null.
     */
    private RowLayoutChooseOptionDialogueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvChooseOption, @NonNull TextView tvConfirmPayment, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvChooseOption = tvChooseOption;
        this.tvConfirmPayment = tvConfirmPayment;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutChooseOptionDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutChooseOptionDialogueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.row_layout_choose_option_dialogue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutChooseOptionDialogueBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            // The four text views are resolved in this order, which sets which id appears in the
            // error when more than one is missing.
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvChooseOption;
            TextView tvChooseOption = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseOption == null) {
                break missingId;
            }

            id = R.id.tvConfirmPayment;
            TextView tvConfirmPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPayment == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; passing a view of another type to bind throws
            // ClassCastException.
            return new RowLayoutChooseOptionDialogueBinding((LinearLayout) rootView, tvCancel, tvChooseOption,
                    tvConfirmPayment, tvEdit);
        }
        // id is the last value set before the break. For example, with tvCancel and tvChooseOption
        // found but tvConfirmPayment missing, tvConfirmPayment is reported and tvEdit is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
