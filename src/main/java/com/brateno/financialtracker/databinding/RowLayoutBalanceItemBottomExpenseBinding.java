/*
 * Gives typed access to the row_layout_balance_item_bottom_expense layout: a ConstraintLayout root
 * with two nested ConstraintLayouts and six text views. Both inflate overloads create the view
 * tree and then defer to bind, which resolves the eight children by id in a fixed order. bind
 * returns a binding only when every child is present; otherwise it throws a NullPointerException
 * naming the first missing id. The fields are final and non-null, so a binding can be kept and
 * reused for as long as its views are.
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

public final class RowLayoutBalanceItemBottomExpenseBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; the nested layouts and text views are all
     * found beneath it.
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
    public final TextView tvPFname;

    @NonNull
    public final TextView tvSFname;

    @NonNull
    public final TextView tvTransactionDate;

    /**
     * Private; bind is the only caller, so the eight child references are always non-null.
     */
    private RowLayoutBalanceItemBottomExpenseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clTransactionDetail, @NonNull TextView slash,
            @NonNull TextView tvAmount, @NonNull TextView tvEFname, @NonNull TextView tvPFname,
            @NonNull TextView tvSFname, @NonNull TextView tvTransactionDate) {
        this.rootView = rootView;
        this.clFirst = clFirst;
        this.clTransactionDetail = clTransactionDetail;
        this.slash = slash;
        this.tvAmount = tvAmount;
        this.tvEFname = tvEFname;
        this.tvPFname = tvPFname;
        this.tvSFname = tvSFname;
        this.tvTransactionDate = tvTransactionDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutBalanceItemBottomExpenseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached and without a container's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutBalanceItemBottomExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params; attaching happens through
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_layout_balance_item_bottom_expense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutBalanceItemBottomExpenseBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            // The two nested ConstraintLayouts are checked before any text view, so a missing
            // cl_first is reported even if text views are missing too.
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

            // tv_eFname, tv_pFname and tv_sFname are checked in this order, and the first of them
            // that is absent is the one reported.
            id = R.id.tv_eFname;
            TextView tvEFname = ViewBindings.findChildViewById(rootView, id);
            if (tvEFname == null) {
                break missingId;
            }

            id = R.id.tv_pFname;
            TextView tvPFname = ViewBindings.findChildViewById(rootView, id);
            if (tvPFname == null) {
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

            // The cast requires the root to be a ConstraintLayout; any other root type ends bind
            // with ClassCastException.
            return new RowLayoutBalanceItemBottomExpenseBinding((ConstraintLayout) rootView, clFirst,
                    clTransactionDetail, slash, tvAmount, tvEFname, tvPFname, tvSFname, tvTransactionDate);
        }
        // id is the last value assigned before the break. For example, with cl_first,
        // cl_transaction_detail and slash present but tv_amount absent, the message names
        // tv_amount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
