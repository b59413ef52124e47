package seldanor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Binds the toolbar, root frame and hamburger view by id. Each must exist in the layout, or
 * findRequiredView fails.
 */
public class BookDetialPageByPage$$ViewInjector<T extends BookDetialPageByPage> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        
        view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = (FrameLayout) finder.castView(view, R.id.root, "field 'root'");
        
        view = (View) finder.findRequiredView(source, R.id.content_hamburger, "field 'contentHamburger'");
        target.contentHamburger = view;
    }

    /**
     * Clears the bound views so the activity does not keep references to them.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.root = null;
        target.contentHamburger = null;
    }
}
