// Small working stand-in for QuadFlask's colour picker (com.github.QuadFlask:colorpicker, served
// only by JitPack, not reachable here), written for this project from the app's calls: only the
// members the app calls, under the library's own names.
package com.flask.colorpicker;

/** Told of every colour the user touches in the picker, before the dialog is confirmed. */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
