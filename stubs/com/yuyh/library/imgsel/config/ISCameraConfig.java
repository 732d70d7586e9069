/*
 * Stand-in for the image selector's camera settings, written from the project's caller
 * (ISNavUtil), which uses the defaults.
 */
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {

    private ISCameraConfig() {
    }

    public static class Builder {
        public ISCameraConfig build() {
            return new ISCameraConfig();
        }
    }
}
