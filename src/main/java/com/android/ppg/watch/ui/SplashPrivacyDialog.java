/*
 * A two-button, non-cancellable dialog that reports confirm or cancel taps to the
 * OnDialogClickListener passed to showDialog(), falling back to dismiss() when none is set.
 * builder() creates the instance and showDialog() both shows it and attaches the listener; unlike
 * PrivacyPolicyDialog there is no link span in its text.
 */
package com.android.ppg.watch.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.ppg.watch.R;

import java.util.Objects;

public class SplashPrivacyDialog extends DialogFragment {

    protected View rootView;
    protected OnDialogClickListener onDialogClickListener;


    TextView tvCancel;
    TextView tvConfirm;



    public SplashPrivacyDialog() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // For a DialogFragment the dialog already exists when onCreateView runs; the title request
        // must come before content is set, and the transparent background leaves drawing to the
        // layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        rootView = inflater.inflate(R.layout.view_privacy_dialog_layout, container, false);
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disables Back and outside taps, so the callbacks or the fallback dismiss() are the only
        // ways out.
        setCancelable(false);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirmClick(getDialog());
            } else {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClick(getDialog());
            } else {
                dismiss();
            }
        });
    }

    public SplashPrivacyDialog showDialog(FragmentManager manager, OnDialogClickListener onDialogClickListener) {
        // show() schedules the fragment transaction, so setting the listener right after it still
        // precedes any button tap.
        show(manager, null);
        setOnDialogClickListener(onDialogClickListener);
        return this;
    }

    public static SplashPrivacyDialog builder() {
        return new SplashPrivacyDialog();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(Dialog dialog);

        void onCancelClick(Dialog dialog);
    }
}
