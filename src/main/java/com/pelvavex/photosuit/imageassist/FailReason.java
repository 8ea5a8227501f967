package com.pelvavex.photosuit.imageassist;

/**
 * Why an image display failed: Universal Image Loader's fail type and cause.
 */
public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

    public FailReason(FailType type, Throwable cause) {
        super(type, cause);
    }
}
