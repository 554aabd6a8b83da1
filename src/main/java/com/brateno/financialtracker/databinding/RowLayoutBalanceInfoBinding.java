/*
 * Exposes the six text views of the row_layout_balance_info layout, all held under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind finds each text view by id and builds the binding, or throws on the first one that is
 * absent. The fields are final and set once, so an instance always refers to the same views it was
 * bound to.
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

public final class RowLayoutBalanceInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view to add to a container or to use as a row's item view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBegCal;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvExistingFunds;

    @NonNull
    public final TextView tvExpense;

    @NonNull
    public final TextView tvMonthlyIncome;

    /**
     * Only bind calls this, so none of the arguments can be null.
     */
    private RowLayoutBalanceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBalance,
            @NonNull TextView tvBegCal, @NonNull TextView tvDone, @NonNull TextView tvExistingFunds,
            @NonNull TextView tvExpense, @NonNull TextView tvMonthlyIncome) {
        this.rootView = rootView;
        this.tvBalance = tvBalance;
        this.tvBegCal = tvBegCal;
        this.tvDone = tvDone;
        this.tvExistingFunds = tvExistingFunds;
        this.tvExpense = tvExpense;
        this.tvMonthlyIncome = tvMonthlyIncome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, leaving the root unattached and without a
        // container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutBalanceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the return value is the layout's own root rather than the
        // parent. Attaching is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_layout_balance_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutBalanceInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            // Lookups run in field order, which decides which id is reported when several are
            // missing.
            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_beg_cal;
            TextView tvBegCal = ViewBindings.findChildViewById(rootView, id);
            if (tvBegCal == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_existing_funds;
            TextView tvExistingFunds = ViewBindings.findChildViewById(rootView, id);
            if (tvExistingFunds == null) {
                break missingId;
            }

            id = R.id.tv_expense;
            TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
            if (tvExpense == null) {
                break missingId;
            }

            id = R.id.tv_monthly_income;
            TextView tvMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyIncome == null) {
                break missingId;
            }

            // Every child has been found at this point; the cast fails if the root is not a
            // ConstraintLayout.
            return new RowLayoutBalanceInfoBinding((ConstraintLayout) rootView, tvBalance, tvBegCal, tvDone,
                    tvExistingFunds, tvExpense, tvMonthlyIncome);
        }
        // Example: if tv_balance, tv_beg_cal and tv_done resolve but tv_existing_funds does not,
        // id was last set to tv_existing_funds, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
