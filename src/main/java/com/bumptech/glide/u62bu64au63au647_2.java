/*
 * Creates an empty file at the given path after making any missing parent folders; an existing
 * file is left as it is, and an I/O failure is only printed.
 */
package com.bumptech.glide;

import java.io.File;
import java.io.IOException;

/**
 * Writes the marker file that records a finished task.
 */
public final class u62bu64au63au647_2 {
    private u62bu64au63au647_2() {
    }

    public static void ﺭﺝفﻩ(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
