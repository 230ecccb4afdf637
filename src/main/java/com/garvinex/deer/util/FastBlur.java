/*
 * Blurs one source bitmap through BlurEngine and keeps the latest output in result; each blur call
 * replaces it, and reuse is passed on to the engine.
 */
package com.garvinex.deer.util;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 快速模糊
 */
public class FastBlur {
    
    final static ExecutorService threadPool;
    final static int cpuCount = Runtime.getRuntime().availableProcessors();
    private final BlurEngine blurEngine;

    static {
        // cpuCount is declared before this block, so it is already set when the shared pool gets
        // one thread per available processor.
        threadPool = Executors.newFixedThreadPool(cpuCount);

    } // end of static
    
    // the compressed source bitmap.
    private final Bitmap source;
    private Bitmap result;
    
    public FastBlur(Bitmap source) {
        this.source = source;
        this.blurEngine = new BlurEngine();
    } // end of FastBlur
    
    public Bitmap blur(float radius) {
        return blurWithReuse(radius, false);
    }

    public Bitmap blurWithReuse(float radius, boolean reuse) {
        result = blurEngine.blur(source, radius, reuse);
        return result;
    }
}
