/*
 * Sets dependencies directly on a FullscreenImageActivity's blobStore and galleryLoader fields;
 * the two static methods are independent and may be called in either order.
 */
package me.gardavia.screens.photos.fullscreen;

import me.gardavia.repository.local.files.blob.BlobRepository;

public final class FullscreenImageInjector {
    public static void injectBlobStore(FullscreenImageActivity instance, BlobRepository blobStore) {
        instance.blobStore = blobStore;
    }

    public static void injectGalleryLoader(FullscreenImageActivity instance, PicassoGalleryImageLoader galleryLoader) {
        instance.galleryLoader = galleryLoader;
    }
}
