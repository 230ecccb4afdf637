/*
 * Adds close() to BaseView; PreviewPictureActivity implements it by finishing.
 */
package com.garvinex.deer.gallery.view;

import com.garvinex.deer.base.BaseView;

public interface PreviewView extends BaseView {
    void close();
}
