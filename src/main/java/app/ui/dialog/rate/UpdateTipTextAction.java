/*
 * An Action0 that, while its TipDialog is showing, fills the dialog's message text. The text comes
 * from a format string resource, with BillingUtils.getSkuThree() as its argument.
 */
package app.ui.dialog.rate;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.util.BillingUtils;
import com.common.statistics.utils.action.Action0;

public final class UpdateTipTextAction implements Action0 {
    public final TipDialog tipDialog;

    public UpdateTipTextAction(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public final void call() {
        TipDialog dialog = this.tipDialog;
        // When the dialog is no longer showing, a late call leaves the text unchanged.
        if (dialog.isShowing()) {
            dialog.messageText.setText(String.format(dialog.context.getString(R.string.ar), BillingUtils.getSkuThree()));
        }
    }
}
