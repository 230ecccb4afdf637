/*
 * Gathers styleable arrays from the generated R class under one name, so views can read them by
 * fixed indexes.
 */
package com.garvinex.deer;

/**
 * Styleable attribute arrays that views read with obtainStyledAttributes. Each array lists its
 * attributes in the index order the view reads them.
 */
public final class ResStyleable {

    /**
     * [0] line margin-left, [1] line width (both dimensions).
     */
    public static final int[] ItemBgRelativeLayout = R.styleable.ItemBgRelativeLayout;

    /**
     * Private constructor: the class only holds constants.
     */
    private ResStyleable() {
    }
}
