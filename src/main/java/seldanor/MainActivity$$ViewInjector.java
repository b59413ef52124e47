/*
 * Binds MainActivity's toolbar, root and contentHamburger to views found in source, failing
 * through findRequiredView if any is absent; reset nulls all three again.
 */
package seldanor;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.content_hamburger, "field 'contentHamburger'");
        // Plain View field, so the found view is assigned without castView.
        target.contentHamburger = view;
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.root = null;
        target.contentHamburger = null;
    }
}
