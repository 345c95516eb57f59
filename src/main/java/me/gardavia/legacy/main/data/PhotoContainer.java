/*
 * Uniform read and replace access to an object's photo image.
 */
package me.gardavia.legacy.main.data;

public interface PhotoContainer {

    StorableObject getPhoto();

    void setPhoto(StorableObject image);
}
