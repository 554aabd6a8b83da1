/*
 * Wraps the row_layout_allocation_goal layout: a root ConstraintLayout, a nested ConstraintLayout,
 * an EditText, an ImageView and four text views. The inflate overloads create the view tree, and
 * bind resolves each child by id into a public final field. Construction goes only through bind,
 * so an instance either has all seven children or is never created. Callers read and write the
 * widgets directly through the fields; the binding keeps no other state.
 */
package com.brateno.financialtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateno.financialtracker.R;

public final class RowLayoutAllocationGoalBinding implements ViewBinding {
    /**
     * Backing value for getRoot; the children below are all found inside this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clData;

    @NonNull
    public final EditText etPer;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvPer;

    @NonNull
    public final TextView tvPercentageSign;

    /**
     * Private, so an instance can only come from bind after every lookup has succeeded.
     */
    private RowLayoutAllocationGoalBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clData,
            @NonNull EditText etPer, @NonNull ImageView ivImg, @NonNull TextView tvDes, @NonNull TextView tvLabel,
            @NonNull TextView tvPer, @NonNull TextView tvPercentageSign) {
        this.rootView = rootView;
        this.clData = clData;
        this.etPer = etPer;
        this.ivImg = ivImg;
        this.tvDes = tvDes;
        this.tvLabel = tvLabel;
        this.tvPer = tvPer;
        this.tvPercentageSign = tvPercentageSign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLayoutAllocationGoalBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The root is built without a container's layout params
        // and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLayoutAllocationGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The explicit addView below does the attaching, so
        // attachToParent true with a null parent fails with a NullPointerException.
        View root = inflater.inflate(R.layout.row_layout_allocation_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLayoutAllocationGoalBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; leaves the block with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.cl_data;
            ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
            if (clData == null) {
                break missingId;
            }

            // The EditText is looked up like the other children; a missing et_per stops the chain
            // at this step.
            id = R.id.et_per;
            EditText etPer = ViewBindings.findChildViewById(rootView, id);
            if (etPer == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_per;
            TextView tvPer = ViewBindings.findChildViewById(rootView, id);
            if (tvPer == null) {
                break missingId;
            }

            id = R.id.tv_percentage_sign;
            TextView tvPercentageSign = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentageSign == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind fails with ClassCastException if it is
            // given a view of another type.
            return new RowLayoutAllocationGoalBinding((ConstraintLayout) rootView, clData, etPer, ivImg, tvDes,
                    tvLabel, tvPer, tvPercentageSign);
        }
        // id holds the id that caused the break. For example, if cl_data, et_per and iv_img
        // resolve but tv_des does not, tv_des is reported and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
