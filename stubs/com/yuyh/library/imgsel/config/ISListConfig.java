/*
 * Stand-in for the image selector's album settings, written from the project's caller
 * (ISNavUtil). The stand-in hands picking to the system picker (see ISNav), which uses multiSelect
 * and maxNum; the look (colours, title), camera, crop and remembering settings are kept and have
 * no effect there.
 */
package com.yuyh.library.imgsel.config;

public class ISListConfig {

    /**
     * ISNav picks a single image unless multiSelect is true; then it caps picks at maxNum, where 0
     * or less counts as 1.
     */
    public boolean multiSelect;
    public boolean rememberSelected;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public boolean needCrop;
    public boolean needCamera;
    public int maxNum = 9;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    private ISListConfig() {
    }

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            config.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            config.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            config.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            config.titleBgColor = titleBgColor;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
