package com.qq.e.ads.nativ;

/** Stand-in for the ad SDK's ADSize (not served). */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
