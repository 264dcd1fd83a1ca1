/*
 * A non-dismissable-by-outside-tap loading dialog that keeps its message from construction and
 * writes it into the layout's title view when the dialog builds its content in onCreate.
 */
package com.alneno.dslx.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alneno.dslx.R;

/**
 * The loading dialog: a spinner with a message.
 */
public class SpotsDialog extends Dialog {
    private final CharSequence message;

    public SpotsDialog(Context context, String message) {
        super(context, R.style.SptDialogDefault);
        this.message = message;
        // Back can still cancel it, as setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_load_item);
        ((TextView) findViewById(R.id.dmax_spots_title)).setText(message);
    }
}
