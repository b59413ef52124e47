/*
 * Gives every instance one extra-bold typeface from the app's assets. The font file is read only
 * when the first instance is built, then kept in a static field that later instances reuse.
 */
package seldanor.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in the Canaro face (assets/fonts/canaro_extra_bold.ttf).
 */
public class CanaroTextView extends TextView {

    // Loaded once and shared by every header.
    private static Typeface sCanaro;

    public CanaroTextView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors pass down to the three-argument one, so every way of creating the
     * view, inflation from a layout included, sets the face.
     */
    public CanaroTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CanaroTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the first view built finds the field empty and loads the file.
        if (sCanaro == null) {
            sCanaro = Typeface.createFromAsset(context.getAssets(), "fonts/canaro_extra_bold.ttf");
        }
        setTypeface(sCanaro);
    }
}
