/*
 * Presenter contract covering screen lifecycle and state callbacks, plus attaching and detaching a
 * view of type V.
 */
package com.garvinex.deer.base;

import android.content.Intent;
import android.os.Bundle;

public interface Presenter<V extends BaseView> {

    void onStart();
    void onActivityResult(int request, int result, Intent data);
    void onSaveInstanceState(Bundle outState);
    void onRestoreState(Bundle extras, Bundle savedState);
    void attachView(V view);
    void detachView(boolean retainView);

    void onResume();
    void onDestroy();

}
