/*
 * Relative image and cache directory paths built with the platform's separator; the cache
 * directory sits inside the image directory.
 */
package com.garvinex.deer.storage;

import java.io.File;

public class StoragePaths {

    public static final String IMAGE_DIR = "zui"
            + File.separator + "deer"
            + File.separator + "images";

    public static final String CACHE_DIR = IMAGE_DIR + File.separator
            + "cache";

}
