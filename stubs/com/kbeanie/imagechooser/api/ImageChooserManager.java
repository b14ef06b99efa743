// Stand-in for the unserved image chooser library (com.kbeanie.imagechooser): picks an image from
// the gallery or captures one with the camera through the system's intents, keeps a copy in the
// app's pictures folder, makes its thumbnails and hands the files to the listener.
package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    /** Request code that picks an image from the gallery. */
    private static final int PICK_PICTURE = 291;
    /** Request code that captures an image with the camera. */
    private static final int CAPTURE_PICTURE = 294;
    private static final int THUMBNAIL_SIZE = 800;
    private static final int THUMBNAIL_SMALL_SIZE = 200;

    private final Fragment fragment;
    private final int type;
    private final boolean shouldCreateThumbnails;
    private ImageChooserListener listener;
    private String filePath;

    public ImageChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        this.fragment = fragment;
        this.type = type;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the system's activity for the type. For a capture it returns the path the camera
     * writes to (keep it for reinitialize); for a pick it returns null.
     */
    public String choose() {
        Intent intent;
        if (type == PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            filePath = null;
        } else if (type == CAPTURE_PICTURE) {
            filePath = new File(getFolder(), "capture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
        } else {
            throw new IllegalArgumentException("Cannot choose an image of type " + type);
        }
        fragment.startActivityForResult(intent, type);
        return filePath;
    }

    /**
     * Gives a manager made anew the capture path that an earlier choose() returned.
     */
    public void reinitialize(String path) {
        filePath = path;
    }

    /**
     * Takes the result of the activity choose() started and hands the image to the listener.
     */
    public void submit(int requestCode, Intent data) {
        try {
            File original;
            if (requestCode == PICK_PICTURE) {
                if (data == null || data.getData() == null) {
                    listener.onError("No image was picked");
                    return;
                }
                original = new File(getFolder(), "pick_" + System.currentTimeMillis() + ".jpg");
                copy(data.getData(), original);
            } else if (requestCode == CAPTURE_PICTURE) {
                original = new File(filePath);
                if (!original.exists()) {
                    listener.onError("No picture was taken");
                    return;
                }
            } else {
                listener.onError("Unknown request code " + requestCode);
                return;
            }
            String thumbnail = original.getAbsolutePath();
            String thumbnailSmall = original.getAbsolutePath();
            if (shouldCreateThumbnails) {
                thumbnail = scale(original, THUMBNAIL_SIZE, "_thumb");
                thumbnailSmall = scale(original, THUMBNAIL_SMALL_SIZE, "_thumb_small");
            }
            listener.onImageChosen(new ChosenImage(original.getAbsolutePath(), thumbnail, thumbnailSmall));
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    private File getFolder() {
        Context context = fragment.getActivity();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        return folder;
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Writes a JPEG copy of the image whose longer side is at most maxSize pixels.
     */
    private String scale(File original, int maxSize, String suffix) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + original.getName());
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSize) {
            float factor = (float) maxSize / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        }
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + suffix + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return target.getAbsolutePath();
    }
}
