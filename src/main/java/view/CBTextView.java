/*
 * A TextView that applies the FontLoader typeface in every constructor. It skips this in the
 * layout editor and swallows any exception from the lookup, so the view keeps its default font on
 * failure.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import utils.FontLoader;

public class CBTextView extends TextView {

    public CBTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public CBTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTypeface();
    }

    public CBTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyTypeface();
    }

    public void applyTypeface() {
        if (!isInEditMode()) {
            try {
                setTypeface(FontLoader.getTypeface(getContext()));
            } catch (Exception e) {
            }
        }
    }
}
