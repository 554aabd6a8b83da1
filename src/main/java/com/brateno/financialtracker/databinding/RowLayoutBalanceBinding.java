/*
 * Binds the row_layout_balance layout, whose root ConstraintLayout holds a nested ConstraintLayout
 * and a RecyclerView. inflate creates the views, and bind finds both children by id or throws. The
 * binding only gives access to the RecyclerView; it does not set up an adapter or layout manager.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowLayoutBalanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clData;

    @NonNull
    public final RecyclerView rvBalance;

    /**
     * Private so that instances are built only by bind, after both children have been found.
     */
    private RowLayoutBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clData,
            @NonNull RecyclerView rvBalance) {
        this.rootView = rootView;
        this.clData = clData;
        this.rvBalance = rvBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is created detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_layout_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutBalanceBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.cl_data;
            ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
            if (clData == null) {
                break missingId;
            }

            // Checked second, so if both children are absent the error names cl_data, not
            // rvBalance.
            id = R.id.rvBalance;
            RecyclerView rvBalance = ViewBindings.findChildViewById(rootView, id);
            if (rvBalance == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast.
            return new RowLayoutBalanceBinding((ConstraintLayout) rootView, clData, rvBalance);
        }
        // Builds the error from the resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
