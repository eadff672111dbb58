package com.dalladex.outline.GlitchEffect;

// Build placeholder while the screen is not joined to the build yet.
public class GlitchActivity extends androidx.appcompat.app.AppCompatActivity {
    public static boolean isAppInBackground(android.content.Context context) {
        return false;
    }
}
