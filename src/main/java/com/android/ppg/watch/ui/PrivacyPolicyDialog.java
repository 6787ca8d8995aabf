/*
 * Non-cancellable consent dialog with confirm and cancel buttons and a tappable policy phrase
 * inside its body text. Each tap is forwarded to the OnDialogClickListener given to showDialog(),
 * or simply dismisses the dialog when no listener is set. The phrase is found by fixed character
 * offsets into the layout's text, so the layout string and those offsets must change together.
 */
package com.android.ppg.watch.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

public class PrivacyPolicyDialog extends DialogFragment {

    protected View rootView;
    protected OnDialogClickListener onDialogClickListener;

    TextView tvContent;
    TextView tvCancel;
    TextView tvConfirm;

    int blue;
    int transparent;

    public PrivacyPolicyDialog() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature has to be requested here, before the dialog's content is set; the
        // transparent window background leaves all drawing to the inflated layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        rootView = inflater.inflate(R.layout.view_privacy_policy_dialog_layout, container, false);
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocks Back as well as outside taps, so the only ways out are the listener callbacks or
        // the fallback dismiss().
        setCancelable(false);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent = view.findViewById(R.id.tv_content);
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
        String text = tvContent.getText().toString().trim();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //隐私声明点击范围
        ForegroundColorSpan foregroundColorSpanRed = new ForegroundColorSpan(Color.parseColor("#e70228"));
        // Offsets index the trimmed text: 28 to 36 marks eight characters because the end is
        // exclusive. Text shorter than 36 characters makes setSpan throw
        // IndexOutOfBoundsException.
        int linkStart = 28;
        int linkEnd = 36;
        builder.setSpan(new NoUnderLineClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onPrivacyPolicyClick(getDialog());
                } else {
                    dismiss();
                }
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字颜色
        builder.setSpan(foregroundColorSpanRed, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan never receives taps; the highlight colour
        // is what the pressed span shows.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(transparent);
        tvContent.setText(builder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public PrivacyPolicyDialog showDialog(FragmentManager manager, OnDialogClickListener onDialogClickListener) {
        // show() only commits a fragment transaction, so the listener assigned next is in place
        // before any button can be tapped.
        show(manager, null);
        setOnDialogClickListener(onDialogClickListener);
        return this;
    }

    /**
     * Returns a new, unshown instance; showDialog() is the call that displays it.
     */
    public static PrivacyPolicyDialog builder() {
        return new PrivacyPolicyDialog();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(Dialog dialog);

        void onCancelClick(Dialog dialog);

        void onPrivacyPolicyClick(Dialog dialog);
    }

    /**
     * Base span whose onClick does nothing; the anonymous subclass in onViewCreated supplies the
     * click, and this class only restyles the text with the colour in blue and no underline.
     */
    class NoUnderLineClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //替换颜色
            ds.setColor(blue);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }
}
