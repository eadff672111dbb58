package app.glitch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

public class GlitchFilter {
    /**
     * Filled only by splitChannels. chromaticShift, chromaticShiftGray and the shift* pair methods
     * read these fields, so splitChannels must run first. Those methods use the channels of the
     * last bitmap split, not the bitmap passed to them.
     */
    Bitmap redChannel;
    Bitmap blueChannel;
    Bitmap greenChannel;

    /**
     * Creates a ghost effect on the incoming bitmap
     * utilizes 50% opacity to create a ghostly effect
     *
     * @param bitmap incoming bitmap
     * @param offset horizontal offset in pixels
     * @return a ghosted bitmap
     */
    public Bitmap ghostShifted(Bitmap bitmap, int offset) {
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(newBitmap);

        Paint paint = new Paint();
        // 127 of 255 is just under half opacity. The new bitmap starts transparent, so the strip
        // uncovered by the offset stays transparent, and pixels pushed past the edge are lost.
        paint.setAlpha(127);
        canvas.drawBitmap(bitmap, offset, 0, paint);

        return newBitmap;
    }

    /**
     * Scales the bitmap to fit within the given size, keeping its aspect ratio
     *
     * @param bitmap    original incoming bitmap
     * @param maxWidth  target width
     * @param maxHeight target height
     * @return resized bitmap, or the original one if scaling fails
     */
    public Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (height != maxHeight || width != maxWidth) {
                float widthRatio = (float) maxWidth / width;
                float heightRatio = (float) maxHeight / height;
                // The smaller ratio keeps both sides within bounds. Fitting 400x200 into 100x100
                // gives ratios 0.25 and 0.5, so the result is 100x50. Images smaller than the
                // target are scaled up.
                float scale = (widthRatio < heightRatio) ? widthRatio : heightRatio;
                // Truncation can reach 0. Fitting 1000x1 into 100x100 gives a height of 0.1, which
                // becomes 0. createScaledBitmap rejects that size, and the catch returns the
                // original.
                height = (int) (height * scale);
                width = (int) (width * scale);
            }
            // Runs even when the size already matches, with unchanged dimensions.
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (Exception e) {
            return bitmap;
        }
    }


    public void splitChannels(Bitmap bitmap) {
        // Extract RGB channels
        redChannel = extractRed(bitmap);
        blueChannel = extractBlue(bitmap);
        greenChannel = extractGreen(bitmap);
    }

    /**
     * Applies a grayscale filter to the incoming bitmap
     *
     * @param bitmap incoming bitmap
     * @return grayscale bitmap
     */
    public Bitmap grayscale(Bitmap bitmap) {

        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();

        // Saturation 0 maps each pixel to its luminance; alpha is kept.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return newBitmap;
    }

    /**
     * selectively chooses which columns of pixels are going to be offset
     *
     * @param bitmap    incoming bitmap
     * @param maxOffset scale of the random offset; columns are shifted down by up to 3 * maxOffset pixels
     * @return new bitmap that has been offseted
     */
    public Bitmap sliceColumns(Bitmap bitmap, int maxOffset) {
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Random random = new Random();

        for (int x = 0; x < width; ) {
            // The value falls in [-maxOffset, 3 * maxOffset - 1]. With maxOffset 5, nextInt(20)
            // gives 0..19, so the result is -5..14. maxOffset must be at least 1, because nextInt
            // rejects a bound of 0.
            int offsetY = random.nextInt(maxOffset * 4) - maxOffset;
            if (offsetY != 0) {
                int[] pixels = new int[height];
                // Reads from the source, not from result, so earlier shifts never feed into later
                // ones.
                bitmap.getPixels(pixels, 0, 1, x, 0, 1, height);
                // Math.abs folds negative offsets, so columns only ever move down. The bottom
                // |offsetY| pixels fall off, and the top strip keeps the copied original. The
                // shift only fits while |offsetY| is smaller than the height.
                result.setPixels(pixels, 0, 1, x, Math.abs(offsetY), 1, height - Math.abs(offsetY));
            }
            // Gaps of 10..19 columns; the columns in between stay as copied.
            x += random.nextInt(10) + 10;
        }
        return result;
    }

    /**
     * selectively chooses which blocks of up to 10 columns of pixels are going to be offset
     *
     * @param bitmap    incoming bitmap
     * @param maxOffset scale of the random offset; blocks are shifted down by up to 3 * maxOffset pixels
     * @return new bitmap that has been offseted
     */
    public Bitmap sliceColumnBlocks(Bitmap bitmap, int maxOffset) {
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Random random = new Random();

        for (int x = 0; x < width; ) {
            int offsetY = random.nextInt(maxOffset * 4) - maxOffset;

            if (offsetY != 0) {
                for (int j = 0; j < 10; j++) {
                    // The last block is cut short at the right edge.
                    if (x + j >= width) {
                        break;
                    }

                    int[] pixels = new int[height];
                    bitmap.getPixels(pixels, 0, 1, x + j, 0, 1, height);
                    result.setPixels(pixels, 0, 1, x + j, Math.abs(offsetY), 1, height - Math.abs(offsetY));
                }
            }

            // Steps of 10..39 let a block of 10 columns touch the next one but never overlap it.
            x += random.nextInt(30) + 10;
        }
        return result;
    }

    /**
     * Offsets the red and green channels of the bitmap in opposite directions
     * over the blue channel, creating a chromatic abberation
     *
     * @param bitmap incoming bitmap
     * @param offset how much the channels will be offset by
     * @return offseted bitmap
     */
    public Bitmap chromaticShift(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Red moves left, green moves right, and blue stays as the base. The bitmap argument only
        // supplies the output size.
        return compositeChannels(width, height,
                shiftHorizontal(redChannel, -offset),
                shiftHorizontal(greenChannel, offset),
                blueChannel);
    }

    public Bitmap glitchRowsRgb(Bitmap input, int intensity) {
        // Clamped because sliceRowsRandom passes intensity * 4 to nextInt, which needs a positive
        // bound.
        if (intensity < 1) intensity = 1;
        Bitmap rows = sliceRowsRandom(input, intensity);
        // Red and blue move right 5 pixels, green moves left 5 pixels.
        return shiftChannels(rows, 5, -5, 5);
    }

    public Bitmap glitchColumnsRgb(Bitmap input, int intensity) {
        if (intensity < 1) intensity = 1;
        Bitmap columns = sliceColumns(input, intensity);
        // Red moves left; green and blue move right.
        return shiftChannels(columns, -5, 5, 5);
    }

    public Bitmap chromaticShiftGray(Bitmap input, int offset) {
        if (offset < 1) offset = 1;
        Bitmap gray = grayscale(input);
        return compositeChannels(input.getWidth(), input.getHeight(),
                ghostShifted(redChannel, -offset),
                ghostShifted(greenChannel, offset),
                gray);
    }

    /**
     * Combines multiple image creation functions to create a glitch effect
     *
     * @param bitmap    original bitmap
     * @param maxOffset how much the pixels are going to be offset
     * @return glitched bitmap
     */
    public Bitmap glitchRowBlocksRgb(Bitmap bitmap, int maxOffset) {
        if (maxOffset < 1) maxOffset = 1;
        Bitmap rows = sliceRowBlocks(bitmap, maxOffset);
        return shiftChannels(rows, 5, -5, 5);
    }

    public Bitmap glitchColumnBlocksRgb(Bitmap bitmap, int maxOffset) {
        if (maxOffset < 1) maxOffset = 1;
        Bitmap columns = sliceColumnBlocks(bitmap, maxOffset);
        return shiftChannels(columns, -5, 5, 5);
    }

    public Bitmap scatterShapesRgb(Bitmap input, int maxShapes) {
        if (maxShapes < 1) maxShapes = 1;
        return scatterShapes(input, maxShapes, 75);
    }

    public Bitmap radialSpotsRgb(Bitmap input, int spotCount) {
        if (spotCount < 1) spotCount = 1;
        return radialSpots(input, spotCount, 75.0f);
    }

    public Bitmap shiftBlueRed(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        return compositeChannels(width, height,
                shiftHorizontal(blueChannel, -offset),
                shiftHorizontal(redChannel, offset),
                greenChannel);
    }

    public Bitmap shiftGreenBlue(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        return compositeChannels(width, height,
                shiftHorizontal(greenChannel, -offset),
                shiftHorizontal(blueChannel, offset),
                redChannel);
    }

    public Bitmap shiftRedBlue(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        return compositeChannels(width, height,
                shiftHorizontal(redChannel, -offset),
                shiftHorizontal(blueChannel, offset),
               greenChannel);
    }

    public Bitmap shiftBlueGreen(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        return compositeChannels(width, height,
                shiftHorizontal(blueChannel, -offset),
                shiftHorizontal(greenChannel, offset),
                redChannel);
    }

    public Bitmap shiftGreenRed(Bitmap bitmap, int offset) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        return compositeChannels(width, height,
                shiftHorizontal(greenChannel, -offset),
                shiftHorizontal(redChannel, offset),
                blueChannel);
    }

    // Slices rows with a random horizontal shift
    public Bitmap sliceRows(Bitmap input, int offset) {
        if (offset < 1) offset = 1;
        return sliceRowsRandom(input, offset);
    }

    public Bitmap sliceColumnsClamped(Bitmap input, int offset) {
        if (offset < 1) offset = 1;
        return sliceColumns(input, offset);
    }

    // Slices rows, then slices columns with a fixed offset scale of 10
    public Bitmap sliceRowsThenColumns(Bitmap input, int offset) {
        if (offset < 1) offset = 1;
        Bitmap sliced = sliceRowsRandom(input, offset);
        // The fixed scale of 10 shifts columns down by up to 29 pixels.
        return sliceColumns(sliced, 10);
    }

    public Bitmap scatterShapes(Bitmap bitmap, int maxShapes, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        // A null paint copies the source unchanged before shapes go on top.
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        Random random = new Random();

        for (int i = 0; i < maxShapes; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            float size = random.nextFloat() * maxSize;
            int alpha = 127;
            int color = android.graphics.Color.argb(alpha, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            paint.setColor(color);

            // Randomly choose a shape to draw: circles or polygons
            boolean drawCircle = random.nextBoolean();
            if (drawCircle) {
                // Draw a random circle
                float radius = size;
                canvas.drawCircle(x, y, radius, paint);
            } else {
                // Draw a random polygon
                android.graphics.Path polygon = new android.graphics.Path();
                polygon.moveTo(x, y);
                int numEdges = 5;
                for (int j = 0; j < numEdges; j++) {
                    float angle = (float) (random.nextFloat() * 2 * Math.PI);
                    float distance = random.nextFloat() * size;
                    float newX = (float) Math.cos(angle) * distance + x;
                    float newY = distance * (float) Math.sin(angle) + y;
                    polygon.lineTo(newX, newY);
                }
                polygon.close();
                canvas.drawPath(polygon, paint);
            }
        }

        return result;
    }

    /**
     * Scatter some radial gradient spots across the image.
     */
    public Bitmap radialSpots(Bitmap bitmap, int maxSpots, float maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Random random = new Random();

        for (int i = 0; i < maxSpots; i++) {
            float centerX = random.nextFloat() * width;
            float centerY = random.nextFloat() * height;
            float radius = random.nextFloat() * maxSize;
            int half = 127; // ~50% alpha
            // Red is always full, green and blue are random, and the whole spot fades to
            // transparent at its radius.
            int innerColor = Color.argb(half, 255, random.nextInt(256), random.nextInt(256));
            int outerColor = Color.TRANSPARENT;
            // CLAMP extends the edge color, which is transparent, so nothing shows past the
            // radius.
            android.graphics.RadialGradient gradient = new android.graphics.RadialGradient(
                    centerX, centerY, radius,
                    innerColor, outerColor,
                    android.graphics.Shader.TileMode.CLAMP
            );
            paint.setShader(gradient);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }

        return result;
    }


    public Bitmap shiftChannels(Bitmap bitmap, int rOffset, int gOffset, int bOffset) {
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();


        // These locals shadow the fields, so the channels stored by splitChannels stay untouched.
        Bitmap redChannel = extractRed(bitmap);
        Bitmap greenChannel = extractGreen(bitmap);
        Bitmap blueChannel = extractBlue(bitmap);

        redChannel = shiftHorizontal(redChannel, rOffset);
        greenChannel = shiftHorizontal(greenChannel, gOffset);
        blueChannel = shiftHorizontal(blueChannel, bOffset);

        return compositeChannels(width, height, redChannel, greenChannel, blueChannel);
    }

    /**
     * Composite the three channels into final ARGB bitmap (naive approach).
     * The third channel is drawn as the base, the other two are lightened over it.
     */

    public Bitmap compositeChannels(int width, int height, Bitmap rChannel, Bitmap gChannel, Bitmap bChannel) {
        // Arguments are positional: whatever bitmap comes third becomes the base, so callers can
        // pass any channel in any slot.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        // SRC lays the third argument down as the base, including its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawBitmap(bChannel, 0, 0, paint);

        // LIGHTEN keeps the larger value per channel. Each channel bitmap holds zeros in the other
        // two channels, so taking the maximum merges them back into one color. Transparent strips
        // left by a shift leave the base untouched.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        canvas.drawBitmap(gChannel, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        canvas.drawBitmap(rChannel, 0, 0, paint);

        return output;
    }


    /**
     * Zeroes out R and G, keeps B.
     */
    public Bitmap extractBlue(Bitmap src) {
        // Create a new bitmap for blue channel
        Bitmap dest = Bitmap.createBitmap(
                src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        int width = src.getWidth();
        int height = src.getHeight();
        int[] srcPixels = new int[width * height];
        // getPixels yields unpremultiplied ARGB. Alpha is carried over, so transparent areas stay
        // transparent.
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);
        int[] destPixels = new int[width * height];

        for (int i = 0; i < srcPixels.length; i++) {
            int color = srcPixels[i];
            // Keep blue channel only
            int b = Color.blue(color);
            int a = Color.alpha(color);
            destPixels[i] = Color.argb(a, 0, 0, b);
        }
        dest.setPixels(destPixels, 0, width, 0, 0, width, height);
        return dest;
    }

    /**
     * Zeroes out R and B, keeps G.
     */
    public Bitmap extractGreen(Bitmap src) {
        Bitmap dest = Bitmap.createBitmap(
                src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        int width = src.getWidth();
        int height = src.getHeight();
        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);
        int[] destPixels = new int[width * height];

        for (int i = 0; i < srcPixels.length; i++) {
            int color = srcPixels[i];
            // Keep green channel only
            int g = Color.green(color);
            int a = Color.alpha(color);
            destPixels[i] = Color.argb(a, 0, g, 0);
        }
        dest.setPixels(destPixels, 0, width, 0, 0, width, height);
        return dest;
    }

    /**
     * Zeroes out G and B, keeps R.
     */
    public Bitmap extractRed(Bitmap src) {
        Bitmap dest = Bitmap.createBitmap(
                src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        int width = src.getWidth();
        int height = src.getHeight();
        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);
        int[] destPixels = new int[width * height];

        for (int i = 0; i < srcPixels.length; i++) {
            int color = srcPixels[i];
            // Keep red channel only
            int r = Color.red(color);
            int a = Color.alpha(color);
            destPixels[i] = Color.argb(a, r, 0, 0);
        }
        dest.setPixels(destPixels, 0, width, 0, 0, width, height);
        return dest;
    }

    /**
     * Offset slices of rows in the image with a random horizontal shift.
     */
    public Bitmap sliceRowsRandom(Bitmap bitmap, int maxOffset) {
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Random random = new Random();

        for (int y = 0; y < height; ) {
            // Same range as in sliceColumns. Rows only ever move right: the rightmost |offsetX|
            // pixels drop off, and the left strip keeps the original.
            int offsetX = random.nextInt(maxOffset * 4) - maxOffset;

            if (offsetX != 0) {
                // Read entire row
                int[] pixels = new int[width];
                bitmap.getPixels(pixels, 0, width, 0, y, width, 1);

                // Shift them right by |offsetX| in new bitmap
                result.setPixels(pixels, 0, width,
                        Math.abs(offsetX), y,
                        width - Math.abs(offsetX), 1);
            }

            // Gaps of 10..19 rows; the rows in between stay as copied.
            y += random.nextInt(10) + 10;
        }

        return result;
    }

    /**
     * Offsets groups of 10 rows such that they are shifted in a direction by a random integer value
     *
     * @param bitmap    incoming bitmap
     * @param maxOffset scale of the random offset; blocks are shifted right by up to 3 * maxOffset pixels
     * @return new bitmap that has been offseted
     */
    public Bitmap sliceRowBlocks(Bitmap bitmap, int maxOffset) {
        Bitmap result = bitmap.copy(bitmap.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Random random = new Random();

        for (int y = 0; y < height; ) {
            int offsetX = random.nextInt(maxOffset * 4) - maxOffset;

            if (offsetX != 0) {
                // Offset a block of 10 rows
                for (int j = 0; j < 10; j++) {
                    if (y + j >= height) {
                        break;
                    }

                    int[] pixels = new int[width];
                    bitmap.getPixels(pixels, 0, width, 0, y + j, width, 1);
                    result.setPixels(pixels, 0, width,
                            Math.abs(offsetX), y + j,
                            width - Math.abs(offsetX), 1);
                }
            }

            // Steps of 10..39 rows, so blocks of 10 never overlap.
            y += random.nextInt(30) + 10;
        }

        return result;
    }

    /**
     * Draws the bitmap onto a new bitmap, shifted horizontally by a certain amount in pixels
     *
     * @param bitmap incoming bitmap
     * @param offset offset size
     * @return shifted bitmap
     */
    public Bitmap shiftHorizontal(Bitmap bitmap, int offset) {
        Bitmap shifted = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas c = new Canvas(shifted);
        Paint p = new Paint();
        c.drawBitmap(bitmap, offset, 0, p);
        return shifted;
    }

}
