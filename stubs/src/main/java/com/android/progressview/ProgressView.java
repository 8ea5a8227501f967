/*
 * Stand-in for the ProgressView library, which no package registry serves: an indeterminate
 * spinner in the given colour, shown in a Dialog.
 */
package com.android.progressview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

public class ProgressView {

    private final Dialog dialog;
    private final ProgressBar spinner;

    public ProgressView(Context context) {
        spinner = new ProgressBar(context);
        dialog = new Dialog(context);
        dialog.setContentView(spinner);
    }

    public void setColor(int color) {
        spinner.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void run() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
