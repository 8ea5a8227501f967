package com.pelvavex.photosuit.cache;

/**
 * Image cache of a screen. The images themselves are cached by the image loader.
 */
public class ImageCache {
}
