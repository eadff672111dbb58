// Small working stand-in for QuadFlask's colour picker (com.github.QuadFlask:colorpicker, served
// only by JitPack, not reachable here), written for this project from the app's calls: only the
// members the app calls, under the library's own names.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** The picker dialog's positive button: the chosen colour, and all colours it holds (just that one here). */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
