// Stand-in for the unserved image chooser library (com.kbeanie.imagechooser): told of the image
// that was chosen or captured, or of why none could be had.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
