/*
 * Binds the annotated views of DefectSubmitActivity. The constructor looks up the toolbar, the
 * title and the relocate button in source, and routes the button's clicks to reLocListener. unbind
 * clears all of these again. The lookups use the required variants, which fail with the given
 * field description when a view is absent.
 */
package com.cybevex.p.ui.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybevex.p.R;

public class DefectSubmitActivity_ViewBinding<T extends DefectSubmitActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View locButtonView;

    @UiThread
    public DefectSubmitActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_defect, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        View locView = Utils.findRequiredView(source, R.id.ib_loc, "field 'locButton' and method 'reLocListener'");
        target.locButton = Utils.castView(locView, R.id.ib_loc, "field 'locButton'", ImageButton.class);
        locButtonView = locView;
        locButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.reLocListener();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.titleText = null;
        target.locButton = null;

        locButtonView.setOnClickListener(null);
        locButtonView = null;

        this.target = null;
    }
}
