package com.brinetra.all.model;

import java.io.File;

/**
 * One picked image; an empty model is the "add" tile.
 */
public class ImageModel {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
