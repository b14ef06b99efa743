package com.normevo.foxland.theme;

import java.io.Serializable;

/**
 * One font of the theme's font family: its name, the file name it is cached under, and the
 * file's encoded content.
 */
public class Font implements Serializable {
    private String fontName;
    private String fontFileName;
    private String fontEncodedFile;

    public String getFontName() {
        return fontName;
    }

    public String getFontFileName() {
        return fontFileName;
    }

    public String getFontEncodedFile() {
        return fontEncodedFile;
    }
}
