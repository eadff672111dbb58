package com.dalladex.outline;

// Build placeholder while the screen is not joined to the build yet.
public class EraserImage extends androidx.appcompat.app.AppCompatActivity {
}
