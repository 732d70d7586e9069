package com.melreza.d3.listener;

/**
 * Told by a photo grid when its add cell is tapped.
 */
public interface ModifyAddPhotoListener {

    /**
     * @param type    which picker to offer: 1 camera or album, 2 camera only
     * @param maxSize how many more photos may be added
     * @param isValid whether the album may be opened
     */
    void onAddClick(int type, int maxSize, boolean isValid);
}
