/*
 * Holds typed references to the views of the row_layout_alert_income layout: a root
 * ConstraintLayout, one button, a nested ConstraintLayout and four text views. Both inflate
 * overloads end in bind, which is the only place an instance is built. bind either returns an
 * object with every field filled or throws, so the public fields are never null once an instance
 * exists.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowLayoutAlertIncomeBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which is how the ViewBinding contract exposes the
     * layout's outermost view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnStatus;

    @NonNull
    public final ConstraintLayout clData;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvInfoDetail;

    @NonNull
    public final TextView tvScFname;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that every instance has passed the null checks in bind.
     */
    private RowLayoutAlertIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStatus,
            @NonNull ConstraintLayout clData, @NonNull TextView tvDate, @NonNull TextView tvInfoDetail,
            @NonNull TextView tvScFname, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnStatus = btnStatus;
        this.clData = clData;
        this.tvDate = tvDate;
        this.tvInfoDetail = tvInfoDetail;
        this.tvScFname = tvScFname;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutAlertIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container supplies layout params for the inflated root and
        // the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutAlertIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent with attachToRoot false so the parent can still supply layout
        // params, then attaches by hand only when asked. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.row_layout_alert_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutAlertIncomeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.btnStatus;
            Button btnStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnStatus == null) {
                break missingId;
            }

            id = R.id.cl_data;
            ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
            if (clData == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_info_detail;
            TextView tvInfoDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoDetail == null) {
                break missingId;
            }

            id = R.id.tv_scFname;
            TextView tvScFname = ViewBindings.findChildViewById(rootView, id);
            if (tvScFname == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a root of any other type throws
            // ClassCastException here.
            return new RowLayoutAlertIncomeBinding((ConstraintLayout) rootView, btnStatus, clData, tvDate,
                    tvInfoDetail, tvScFname, tvTitle);
        }
        // Reached only through a break, so id still holds the first child that was not found. For
        // example, if btnStatus and cl_data are found but tv_date is not, the message names
        // tv_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
