/*
 * A click handler for a TipDialog button. If the dialog's options carry a button action, it runs
 * that action; otherwise it dismisses the dialog.
 */
package app.ui.dialog.rate;

import android.view.View;

import com.common.statistics.utils.action.Action0;

import java.util.Objects;

public final class TipDialogButtonClick implements View.OnClickListener {
    public final TipDialog dialog;
    public final TipDialog.TipDialogOptions options;

    public TipDialogButtonClick(TipDialog tipDialog, TipDialog.TipDialogOptions tipDialogOptions) {
        this.dialog = tipDialog;
        this.options = tipDialogOptions;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        Action0 action = options.buttonAction;
        if (action != null) {
            action.call();
        } else {
            dialog.dismiss();
        }
    }
}
