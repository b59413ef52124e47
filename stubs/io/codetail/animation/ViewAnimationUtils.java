// Stand-in for io.codetail.animation.ViewAnimationUtils of the CircularReveal library, which no
// registry serves: hands on to Android's own circular reveal.
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
