/*
 * Binds PreviewPictureActivity's toolbar, pager and delete icon by id from the inflated layout, in
 * ButterKnife's binder form, and clears the same three fields on unbind.
 */
package com.garvinex.deer.gallery.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class PreviewPictureActivity$$ViewBinder<T extends PreviewPictureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and puts the quoted field name in the
        // message; castView then casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.del_img, "field 'mDelImageView'");
        target.mDelImageView = finder.castView(view, R.id.del_img, "field 'mDelImageView'");
    }

    @Override
    public void unbind(T target) {
        // The fields are null after this, so listeners that read them must not run past unbind.
        target.mToolBar = null;
        target.mViewPager = null;
        target.mDelImageView = null;
    }
}
