/*
 * Stand-in for VerifyCodeView (com.github.gongw, not served here): a row of code boxes, typed as
 * one digits-only field, that reports the code once every box is filled.
 */
package com.github.gongw;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnAllFilledListener onAllFilledListener;

    public interface OnAllFilledListener {
        void onAllFilled(String code);
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setLetterSpacing(1.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && onAllFilledListener != null) {
                    onAllFilledListener.onAllFilled(s.toString());
                }
            }
        });
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        onAllFilledListener = listener;
    }
}
