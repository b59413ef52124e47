package guillotine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nightonke.boommenu.BoomMenuButton;

import seldanor.DatabaseAccess;

/**
 * The reader's side menu: the same swing as GuillotineAnimation, but the boom button hides while
 * the menu is open, and on closing the page takes the text size stored in settings again.
 */
public class GuillotineAnimation3 extends GuillotineAnimation {
    private final BoomMenuButton mBoom;
    private final DatabaseAccess mDatabaseAccess;
    private final TextView mPage;

    /**
     * Private, so it is reached only through this class's builder.
     */
    private GuillotineAnimation3(GuillotineBuilder builder) {
        super(builder);
        mBoom = builder.boom;
        mDatabaseAccess = builder.databaseAccess;
        mPage = builder.page;
    }

    @Override
    protected void onOpen() {
        // Replaces the list hooks, so no list is touched; GONE also takes the button out of the
        // layout.
        mBoom.setVisibility(View.GONE);
    }

    @Override
    protected void onClosed() {
        mBoom.setVisibility(View.VISIBLE);
        // Read as the reader's onBackPressed reads it; settings may have changed from the menu.
        int size = Integer.parseInt(mDatabaseAccess.getSettingSize().get(0));
        // The int is taken as sp: a stored 30 gives 30 sp.
        mPage.setTextSize(size);
    }

    /**
     * The setters are repeated only to return this builder type, so the chain ends in a
     * GuillotineAnimation3.
     */
    public static class GuillotineBuilder extends GuillotineAnimation.GuillotineBuilder {
        final BoomMenuButton boom;
        final DatabaseAccess databaseAccess;
        final TextView page;

        // The reader passes itself too; nothing here needs it.
        public GuillotineBuilder(View guillotineView, View closingView, View openingView, BoomMenuButton boom,
                                 DatabaseAccess databaseAccess, TextView page, Activity reader) {
            // No list: the overridden hooks never use one.
            super(guillotineView, closingView, openingView, null);
            this.boom = boom;
            this.databaseAccess = databaseAccess;
            this.page = page;
        }

        @Override
        public GuillotineBuilder setStartDelay(long delay) {
            super.setStartDelay(delay);
            return this;
        }

        @Override
        public GuillotineBuilder setActionBarViewForAnimation(View view) {
            super.setActionBarViewForAnimation(view);
            return this;
        }

        @Override
        public GuillotineBuilder setClosedOnStart(boolean isClosed) {
            super.setClosedOnStart(isClosed);
            return this;
        }

        /**
         * Covariant return, so build() needs no cast.
         */
        @Override
        public GuillotineAnimation3 build() {
            return new GuillotineAnimation3(this);
        }
    }
}
