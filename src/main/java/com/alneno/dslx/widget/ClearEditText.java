/*
 * Shows a clear icon at the end of the field whenever it holds text, and routes the icon's tap and
 * the keyboard's commits to one optional listener. A TextWatcher adds or removes the end compound
 * drawable on every text change. onTouchEvent treats a finger lifted inside the icon's horizontal
 * band as a tap on it. The wrapped input connection hands each keyboard commit to the listener
 * instead of inserting it. Without a listener, a tap clears the text and commits are inserted as
 * usual; setting one changes both behaviours at once.
 */
package com.alneno.dslx.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alneno.dslx.R;

/**
 * An EditText with a clear icon at its end while it holds text. A listener may take over the text
 * the keyboard commits and the clear icon's tap.
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnCommitTextListener {
        /**
         * Called instead of inserting the text the keyboard commits; the result goes back to the
         * keyboard as the commit's result.
         */
        boolean onCommitText(CharSequence text, int newCursorPosition);

        /**
         * The clear icon was tapped; return true to keep the text, false to clear it.
         */
        boolean onDeleteClick();
    }

    /**
     * Created once and reused each time the icon is shown again.
     */
    private final Drawable clearDrawable;
    private OnCommitTextListener onCommitTextListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_del_search);
        // setCompoundDrawablesRelative uses the drawable's own bounds, so without this the icon
        // would have zero size and not show.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for programmatic changes too, so setText("") in onTouchEvent hides the icon
                // again; typing the first character shows it.
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnCommitTextListener(OnCommitTextListener listener) {
        this.onCommitTextListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        // Indices are start, top, end and bottom; only the end slot (2) is replaced, so any start,
        // top or bottom drawables set in the layout are kept.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingEnd counts the end padding plus the drawable and its padding, so the band
        // is the icon's column; e.g. width 600, paddingEnd 20 and a 40 px icon with no drawable
        // padding give x from 540 to 580.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingEnd() && event.getX() <= getWidth() - getPaddingEnd()) {
            if (onCommitTextListener == null || !onCommitTextListener.onDeleteClick()) {
                setText("");
            }
            // The lift is consumed even when the listener keeps the text, so EditText never
            // handles it (no cursor move or keyboard).
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The second argument lets the wrapper's target be replaced; every call other than
        // commitText passes straight through.
        return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                if (onCommitTextListener != null) {
                    return onCommitTextListener.onCommitText(text, newCursorPosition);
                }
                return super.commitText(text, newCursorPosition);
            }
        };
    }
}
