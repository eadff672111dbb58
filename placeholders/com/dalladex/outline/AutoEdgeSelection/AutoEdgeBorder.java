package com.dalladex.outline.AutoEdgeSelection;

// Build placeholder while the screen is not joined to the build yet.
public class AutoEdgeBorder extends androidx.appcompat.app.AppCompatActivity {
}
