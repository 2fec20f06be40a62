package app.ui.dialog.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.common.statistics.utils.action.Action0;
import com.quarevan.hit.volm.dy.R;

/**
 * A one-button message dialog: a title, a message and a button that closes it or runs the
 * options' action.
 */
public class TipDialog extends Dialog {
    public Context context;
    public TextView messageText;

    public TipDialog(Context context, TipDialogOptions options) {
        super(context);
        this.context = context;
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tip_title)).setText(options.title);
        messageText = findViewById(R.id.tip_message);
        messageText.setText(options.message);
        TextView button = findViewById(R.id.tip_button);
        button.setText(options.buttonText);
        // The click handler gets the options so it can run buttonAction, or close the dialog when
        // buttonAction is null.
        button.setOnClickListener(new TipDialogButtonClick(this, options));
    }

    /** What the dialog shows; with no buttonAction its button closes it. */
    public static class TipDialogOptions {
        public String title;
        public String message;
        public String buttonText;
        public Action0 buttonAction;
    }
}
