/*
 * Binds the row_layout_balance_item_bottom_income layout: a ConstraintLayout root with two nested
 * ConstraintLayouts and six text views. Its shape is close to the expense row, but it includes
 * tv_type and has no tv_pFname. The inflate overloads build the view tree and pass the root to
 * bind, which finds each child by id in a fixed order. bind returns a complete binding or throws
 * on the first missing child, so a binding never holds null fields.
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

public final class RowLayoutBalanceItemBottomIncomeBinding implements ViewBinding {
    /**
     * Returned by getRoot and used as the starting point for every child lookup in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clTransactionDetail;

    @NonNull
    public final TextView slash;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvEFname;

    @NonNull
    public final TextView tvSFname;

    @NonNull
    public final TextView tvTransactionDate;

    @NonNull
    public final TextView tvType;

    /**
     * Private; instances come only from bind, after all eight lookups have succeeded.
     */
    private RowLayoutBalanceItemBottomIncomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clTransactionDetail, @NonNull TextView slash,
            @NonNull TextView tvAmount, @NonNull TextView tvEFname, @NonNull TextView tvSFname,
            @NonNull TextView tvTransactionDate, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.clFirst = clFirst;
        this.clTransactionDetail = clTransactionDetail;
        this.slash = slash;
        this.tvAmount = tvAmount;
        this.tvEFname = tvEFname;
        this.tvSFname = tvSFname;
        this.tvTransactionDate = tvTransactionDate;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutBalanceItemBottomIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is created without a container's layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutBalanceItemBottomIncomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; attaching is a separate addView call that runs only for
        // attachToParent true and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_layout_balance_item_bottom_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutBalanceItemBottomIncomeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            // Lookups run in declaration order, so when several ids are missing the earliest one
            // in this sequence is reported.
            id = R.id.cl_first;
            ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
            if (clFirst == null) {
                break missingId;
            }

            id = R.id.cl_transaction_detail;
            ConstraintLayout clTransactionDetail = ViewBindings.findChildViewById(rootView, id);
            if (clTransactionDetail == null) {
                break missingId;
            }

            id = R.id.slash;
            TextView slash = ViewBindings.findChildViewById(rootView, id);
            if (slash == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_eFname;
            TextView tvEFname = ViewBindings.findChildViewById(rootView, id);
            if (tvEFname == null) {
                break missingId;
            }

            id = R.id.tv_sFname;
            TextView tvSFname = ViewBindings.findChildViewById(rootView, id);
            if (tvSFname == null) {
                break missingId;
            }

            id = R.id.tv_transaction_date;
            TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionDate == null) {
                break missingId;
            }

            // tv_type is checked last, so a missing tv_type is reported only when all seven
            // earlier children were found.
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new RowLayoutBalanceItemBottomIncomeBinding((ConstraintLayout) rootView, clFirst,
                    clTransactionDetail, slash, tvAmount, tvEFname, tvSFname, tvTransactionDate, tvType);
        }
        // id holds the id that caused the break. For example, if everything up to tv_sFname is
        // found but tv_transaction_date is not, the message names tv_transaction_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
