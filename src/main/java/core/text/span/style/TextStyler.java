package core.text.span.style;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Text styles of the song line.
 */
public class TextStyler {

    /**
     * The title in bold, ready for more (plain) text to be appended.
     */
    public static SpannableStringBuilder styleTitle(String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // Exclusive ends keep appended text out of the bold. The title must be non-empty, since
        // zero-length exclusive spans are rejected.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
