package guillotine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;

/**
 * The side menu: a view laid over the screen that swings down about its top-left corner to open
 * and back up to close. `open` is true from the moment opening starts until closing starts.
 */
public class GuillotineAnimation {
    /**
     * With the pivot at the top-left corner, -90 degrees swings the menu a quarter turn up, off
     * the screen.
     */
    private static final float CLOSED_ROTATION = -90f;
    private static final long SWING_DURATION = 500;
    private static final long BOUNCE_DURATION = 300;

    private final View mGuillotineView;
    private final View mActionBarView;
    private final long mDelay;
    /**
     * May be null only where a subclass overrides both onOpen and onClosed, as
     * GuillotineAnimation3 does; the base hooks call it.
     */
    private final ListView mList;
    public boolean open;

    protected GuillotineAnimation(GuillotineBuilder builder) {
        mGuillotineView = builder.guillotineView;
        mActionBarView = builder.actionBarView;
        mDelay = builder.startDelay;
        mList = builder.list;

        // Both swings and the closed angle assume rotation about the top-left corner.
        mGuillotineView.setPivotX(0);
        mGuillotineView.setPivotY(0);
        builder.openingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });
        builder.closingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Starting closed leaves open false, so the first tap opens; otherwise the menu starts
        // open at the layout's angle and onOpen is not run.
        if (builder.closedOnStart) {
            mGuillotineView.setRotation(CLOSED_ROTATION);
            mGuillotineView.setVisibility(View.INVISIBLE);
        } else {
            open = true;
        }
    }

    private void openMenu() {
        // Taps while already open start nothing, so onOpen runs once per opening.
        if (open) {
            return;
        }
        // Set before the close swing is cancelled, so its end listener sees true and leaves the
        // menu shown.
        open = true;
        onOpen();
        mGuillotineView.setVisibility(View.VISIBLE);
        // Starts from the current angle, so a close still swinging is turned back from there.
        ObjectAnimator swing = ObjectAnimator.ofFloat(mGuillotineView, "rotation", 0f);
        // Auto-cancel stops any other rotation animator on this view, such as a close still
        // swinging.
        swing.setAutoCancel(true);
        // Only opening waits for the delay; closing starts at once.
        swing.setStartDelay(mDelay);
        swing.setDuration(SWING_DURATION);
        swing.setInterpolator(new AccelerateInterpolator());
        swing.start();
    }

    public void close() {
        if (!open) {
            return;
        }
        // Cleared at once, so an opening tap during the close swing is accepted and turns it back.
        open = false;
        ObjectAnimator swing = ObjectAnimator.ofFloat(mGuillotineView, "rotation", CLOSED_ROTATION);
        swing.setAutoCancel(true);
        swing.setDuration(SWING_DURATION);
        swing.setInterpolator(new DecelerateInterpolator());
        swing.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also called when an opening cancels this swing; then the menu stays.
                if (open) {
                    return;
                }
                // Hidden only once the swing has ended, so the menu stays visible all the way up.
                mGuillotineView.setVisibility(View.INVISIBLE);
                onClosed();
                if (mActionBarView != null) {
                    // The bar gives a small nod as the blade leaves it.
                    mActionBarView.setPivotX(0);
                    mActionBarView.setPivotY(0);
                    // 0 to 2 to 0 degrees, so the bar always ends level.
                    ObjectAnimator bounce = ObjectAnimator.ofFloat(mActionBarView, "rotation", 0f, 2f, 0f);
                    bounce.setDuration(BOUNCE_DURATION);
                    bounce.start();
                }
            }
        });
        swing.start();
    }

    /**
     * Called when opening starts: the list under the menu takes no taps.
     */
    protected void onOpen() {
        mList.setEnabled(false);
    }

    /**
     * Called when the menu has swung back up and is hidden.
     */
    protected void onClosed() {
        mList.setEnabled(true);
    }

    /**
     * Only the three views and the list are required; the action bar may stay null (no bounce),
     * the delay 0 and closedOnStart false.
     */
    public static class GuillotineBuilder {
        final View guillotineView;
        final View closingView;
        final View openingView;
        final ListView list;
        View actionBarView;
        long startDelay;
        boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View closingView, View openingView, ListView list) {
            this.guillotineView = guillotineView;
            this.closingView = closingView;
            this.openingView = openingView;
            this.list = list;
        }

        public GuillotineBuilder setStartDelay(long delay) {
            startDelay = delay;
            return this;
        }

        public GuillotineBuilder setActionBarViewForAnimation(View view) {
            actionBarView = view;
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean isClosed) {
            closedOnStart = isClosed;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}
