/*
 * Shows a four-character passcode as four boxes backed by one EditText. Typed text goes through
 * the TextWatcher, which trims it, tells the listener, then copies up to four characters into the
 * boxes and uses setViewFocosd to highlight the next empty box. clearPassword resets the boxes and
 * the EditText without re-entering the watcher. initView binds the views with ButterKnife before
 * it attaches the watcher.
 */
package com.telvano.bingmofang.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.StringUtil;

public class GridPassWord extends FrameLayout {
    @BindView(R.id.pass_edittext)
    EditText passEdittext;
    @BindView(R.id.pass_1)
    TextView pass1;
    @BindView(R.id.pass_2)
    TextView pass2;
    @BindView(R.id.pass_3)
    TextView pass3;
    @BindView(R.id.pass_4)
    TextView pass4;
    /**
     * Optional. When it is null, the watcher still updates the boxes but reports nothing.
     */
    OnPasswordChangedListener listener;

    /**
     * Only afterTextChanged does any work. It reads the EditText again instead of using the
     * Editable argument, so it always works on the whole text, trimmed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming removes leading and trailing whitespace, so " 12 " becomes "12" before any
            // count or callback.
            String pass_text = passEdittext.getText().toString().trim();
            // The listener sees each change before the boxes update. onInputFinish fires only when
            // the trimmed length is exactly 4, so adding a fifth character reports onTextChanged
            // but not onInputFinish.
            if (listener != null) {
                listener.onTextChanged(pass_text);
                if (pass_text.length() == 4) {
                    listener.onInputFinish(pass_text);
                }
            }

            // Text that fails StringUtil.isNotBlank falls to the else branch, which resets
            // everything through clearPassword.
            if (StringUtil.isNotBlank(pass_text)) {
                if (pass_text.length() == 0) {
                    clearPassword();
                } else if (pass_text.length() == 1) {
                    pass1.setText(pass_text.charAt(0) + "");
                    pass2.setText("");
                    pass3.setText("");
                    pass4.setText("");
                    setViewFocosd(pass2);
                } else if (pass_text.length() == 2) {
                    pass1.setText(pass_text.charAt(0) + "");
                    pass2.setText(pass_text.charAt(1) + "");
                    pass3.setText("");
                    pass4.setText("");
                    setViewFocosd(pass3);
                } else if (pass_text.length() == 3) {
                    pass1.setText(pass_text.charAt(0) + "");
                    pass2.setText(pass_text.charAt(1) + "");
                    pass3.setText(pass_text.charAt(2) + "");
                    pass4.setText("");
                    setViewFocosd(pass4);
                } else {
                    pass1.setText(pass_text.charAt(0) + "");
                    pass2.setText(pass_text.charAt(1) + "");
                    pass3.setText(pass_text.charAt(2) + "");
                    pass4.setText(pass_text.charAt(3) + "");
                    setViewFocosd(pass4);
                }
            } else {
                clearPassword();
            }

        }
    };

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks fire from the watcher on the same change. When the length is 4, onInputFinish
     * follows onTextChanged.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String pass);

        void onInputFinish(String pass);
    }


    public GridPassWord(Context context) {
        this(context, null);
    }

    public GridPassWord(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation, binding and attaching the watcher happen once per
     * instance.
     */
    public GridPassWord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, this FrameLayout becomes the parent and is returned, so
        // ButterKnife looks up the ids under this view.
        View rootView = inflater.inflate(R.layout.grid_pass_word, this, true);
        ButterKnife.bind(this, rootView);
        // The watcher is added only after binding because it dereferences the bound views.
        passEdittext.addTextChangedListener(textWatcher);
    }


    /**
     * Makes the input field focusable by touch, moves focus to it and asks the input method to
     * show the keyboard. SHOW_IMPLICIT is a request the input method may decline.
     */
    public void forceViewGetFocus() {
        passEdittext.setFocusableInTouchMode(true);
        passEdittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) passEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(passEdittext, InputMethodManager.SHOW_IMPLICIT);
    }

    public void clearPassword() {
        pass1.setText("");
        pass2.setText("");
        pass3.setText("");
        pass4.setText("");
        setViewFocosd(pass1);
        // The watcher is detached around setText(""). Otherwise afterTextChanged would run on the
        // cleared text, find it blank and call clearPassword again, recursing. As a result, the
        // listener is not told about a clear made here.
        passEdittext.removeTextChangedListener(textWatcher);
        passEdittext.setText("");
        passEdittext.addTextChangedListener(textWatcher);
    }

    /**
     * Resets all four boxes to bg_kuang_gray, then gives bg_kuang to the matching box. Any view
     * other than pass1 to pass3 highlights pass4.
     */
    private void setViewFocosd(View view) {
        pass1.setBackgroundResource(R.drawable.bg_kuang_gray);
        pass2.setBackgroundResource(R.drawable.bg_kuang_gray);
        pass3.setBackgroundResource(R.drawable.bg_kuang_gray);
        pass4.setBackgroundResource(R.drawable.bg_kuang_gray);
        if (view == pass1) {
            pass1.setBackgroundResource(R.drawable.bg_kuang);
        } else if (view == pass2) {
            pass2.setBackgroundResource(R.drawable.bg_kuang);
        } else if (view == pass3) {
            pass3.setBackgroundResource(R.drawable.bg_kuang);
        } else {
            pass4.setBackgroundResource(R.drawable.bg_kuang);
        }
    }

    /**
     * Returns the same trimmed value the watcher reports, read fresh from the EditText.
     */
    public String getPassWord() {
        return this.passEdittext.getText().toString().trim();
    }
}
