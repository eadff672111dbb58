package widget;

import android.content.Context;

import de.hdodenhof.circleimageview.CircleImageView;

/** The round palette swatch with a border: the served CircleImageView under the name the screen uses. */
public class BorderedImageView extends CircleImageView {

    public BorderedImageView(Context context) {
        super(context);
    }
}
