// Stand-in for the flask color picker library's OnColorSelectedListener: told the colour where
// the finger lifted from a ColorPickerView (the library is not available from any registry here).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
