package com.dalladex.outline.EraserPerson;

// Build placeholder while the screen is not joined to the build yet.
public class EraseImage extends androidx.appcompat.app.AppCompatActivity {
}
