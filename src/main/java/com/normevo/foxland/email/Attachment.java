package com.normevo.foxland.email;

import java.io.File;

/**
 * A file attached to an email.
 */
public class Attachment {
    private File file;

    public Attachment(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
