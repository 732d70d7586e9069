package com.melreza.d3.listener;

/**
 * The two choices of the photo source sheet (DialogUtils.showSelectorPhotoMessage).
 */
public interface SelectorPhotoInterface {
    void takePicture();

    void openAlbum();
}
