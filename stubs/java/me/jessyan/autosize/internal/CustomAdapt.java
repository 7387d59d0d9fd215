/*
 * Stand-in for AndroidAutoSize's CustomAdapt (not served here): a screen's own design size. The
 * stand-in adapts nothing; screens keep the device's density.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
