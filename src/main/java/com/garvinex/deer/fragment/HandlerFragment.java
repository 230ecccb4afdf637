/*
 * Base fragment that restores Icepick-annotated fields in onCreate, saves them in
 * onSaveInstanceState, and hands out one main-thread Handler created on first use.
 */
package com.garvinex.deer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import icepick.Icepick;

public abstract class HandlerFragment extends Fragment {

    private Handler handler;

    /**
     * 获取主线程的hander
     *
     * @return 主线程的handler
     */
    public Handler getHandler() {
        // The second check inside the lock stops two first callers from each creating a Handler;
        // whichever thread calls, it posts to the main looper.
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

} // end of HandlerFragment
