package com.dalladex.outline;

// Build placeholder while the screen is not joined to the build yet.
public class OutLineSketch extends androidx.appcompat.app.AppCompatActivity {
}
