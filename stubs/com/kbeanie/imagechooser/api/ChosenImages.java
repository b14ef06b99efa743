// Stand-in for the unserved image chooser library (com.kbeanie.imagechooser): a set of chosen
// images. This chooser hands on one image at a time, so it never makes one.
package com.kbeanie.imagechooser.api;

public final class ChosenImages {

    private ChosenImages() {
    }
}
