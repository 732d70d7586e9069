/*
 * Stand-in for GalleryFinal's picking options, written from the project's caller (MyApplication).
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final boolean forceCrop;

    private FunctionConfig(Builder builder) {
        forceCrop = builder.forceCrop;
    }

    public static class Builder {
        private boolean forceCrop;

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
