/*
 * Fills the toolbar, root and contentHamburger fields of a BooksView from views found under the
 * given source, and sets the same three fields back to null on reset.
 */
package seldanor;

import android.view.View;

import butterknife.ButterKnife;

public class BooksView$$ViewInjector<T extends BooksView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a failed lookup can report which one was
        // missing.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.content_hamburger, "field 'contentHamburger'");
        target.contentHamburger = view;
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.root = null;
        target.contentHamburger = null;
    }
}
