// Stand-in for com.nightonke.boommenu.Util of the Boom Menu library, which no registry serves.
package com.nightonke.boommenu;

import android.content.res.Resources;
import android.graphics.Color;

public class Util {
    private static final Util INSTANCE = new Util();

    public static Util getInstance() {
        return INSTANCE;
    }

    /**
     * The colour a little darker, for the pressed state.
     */
    public int getPressedColor(int color) {
        float factor = 0.8f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor), (int) (Color.blue(color) * factor));
    }

    public int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
