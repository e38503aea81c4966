// Stand-in for the colour wheel listener of the QuadFlask colour picker (com.flask.colorpicker),
// which no registry here serves.
package com.flask.colorpicker;

/**
 * Told the colour (ARGB) each time the choice on a ColorPickerView changes.
 */
public interface OnColorChangedListener {

    void onColorChanged(int selectedColor);
}
