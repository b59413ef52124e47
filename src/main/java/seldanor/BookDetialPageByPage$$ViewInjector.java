/*
 * Binds an activity's toolbar, root and content_hamburger fields to views found through a
 * ButterKnife finder, failing if any is missing, and sets all three back to null in reset.
 */
package seldanor;

import android.view.View;

import butterknife.ButterKnife;

public class BookDetialPageByPage$$ViewInjector<T extends BookDetialPageByPage> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        
        view = finder.findRequiredView(source, R.id.content_hamburger, "field 'contentHamburger'");
        // Stored without castView because the field is typed as a plain View.
        target.contentHamburger = view;
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.root = null;
        target.contentHamburger = null;
    }
}
