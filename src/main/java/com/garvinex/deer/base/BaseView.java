/*
 * Marker interface with no methods that bounds the view types presenters accept.
 */
package com.garvinex.deer.base;

public interface BaseView {
}
