package com.obrefen.base.util;

import java.io.File;
import java.io.IOException;

/**
 * Folders and files of the app.
 */
public class FileHandler {

    private static final FileHandler instance = new FileHandler();

    public static FileHandler getInstance() {
        return instance;
    }

    public boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file and its folder; returns it even when it already existed.
     */
    public File createNewFile(String path) {
        File file = new File(path);
        createDirectory(file.getParent());
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
