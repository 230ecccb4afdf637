/*
 * View contract for lists that report loading, errors and ranged item changes.
 */
package com.garvinex.deer.base;

public interface ListView extends BaseView {

    void showLoading(boolean isLoading);
    void onError(Throwable throwable, boolean isFirstPage);
    void onItemsChanged(ChangeType type, int start, int count);

}
