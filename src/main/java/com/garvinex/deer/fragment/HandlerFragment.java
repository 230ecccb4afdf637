package com.garvinex.deer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.b.v;

public abstract class HandlerFragment extends v {

    private Handler handler;

    /**
     * 获取主线程的hander
     *
     * @return 主线程的handler
     */
    public Handler getHandler() {
        // Created once on first use and bound to the main looper, so posted work runs on the main
        // thread whichever thread calls.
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
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        c.a_2.b(this, savedInstanceState);
    }

    @Override
    public void g(Bundle outState) {
        super.g(outState);
        c.a_2.a(this, outState);
    }

} // end of HandlerFragment
