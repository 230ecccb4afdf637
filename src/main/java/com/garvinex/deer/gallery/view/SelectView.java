/*
 * Adds refresh() to BaseView; SelectImageActivity implements it by redrawing from the presenter.
 */
package com.garvinex.deer.gallery.view;

import com.garvinex.deer.base.BaseView;

public interface SelectView extends BaseView {
    void refresh();
}
