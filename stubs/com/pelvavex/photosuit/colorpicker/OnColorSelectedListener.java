// Stand-in for the OK-button listener of the QuadFlask colour picker dialog, under the package and
// shape StikerEdit uses (com.pelvavex.photosuit.colorpicker); the library is served by no registry here.
package com.pelvavex.photosuit.colorpicker;

/**
 * Told the colour chosen when the dialog's positive button is pressed. allColors holds the chosen
 * colours of the dialog (here the one colour).
 */
public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor, Integer[] allColors);
}
