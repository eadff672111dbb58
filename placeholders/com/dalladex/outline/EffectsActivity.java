package com.dalladex.outline;

// Build placeholder while the screen is not joined to the build yet.
public class EffectsActivity extends androidx.appcompat.app.AppCompatActivity {
}
