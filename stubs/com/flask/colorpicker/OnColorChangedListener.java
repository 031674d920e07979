// Stand-in for the flask color picker library's OnColorChangedListener: told the colour under
// the finger while it moves over a ColorPickerView (the library is not available from any
// registry here).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
