/*
 * Wraps another cover-flow adapter and, for each position, returns a new bitmap half again as tall
 * as the wrapped one, with the original on top and its lower half flipped and faded beneath. The
 * item count and null items pass through from the linked adapter.
 */
package find.me.iyc.newgallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/***
 *  Shows the images of another adapter with a mirrored, fading reflection below them
 */
public class ReflectingImageAdapter extends AbstractCoverFlowImageAdapter
{
    private final AbstractCoverFlowImageAdapter linkedAdapter;

    public ReflectingImageAdapter(final AbstractCoverFlowImageAdapter linkedAdapter)
    {
        this.linkedAdapter = linkedAdapter;
    }

    @Override
    public int getCount() {
        return linkedAdapter.getCount();
    }

    @Override
    protected Bitmap createBitmap(int position) {
        Bitmap original = linkedAdapter.getItem(position);
        if (original == null) {
            return null;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        // Integer division: a 120x80 image gives a 40-pixel reflection and a 120x120 result.
        int reflectionHeight = height / 2;

        // The lower half of the image, upside down
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        // Only the bottom reflectionHeight rows are copied, and the -1 vertical scale flips them
        // so the image's bottom edge meets the reflection's top.
        Bitmap reflection = Bitmap.createBitmap(original, 0, height - reflectionHeight, width, reflectionHeight, matrix, false);

        Bitmap withReflection = Bitmap.createBitmap(width, height + reflectionHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(withReflection);
        canvas.drawBitmap(original, 0, 0, null);
        canvas.drawBitmap(reflection, 0, height, null);

        // Fades the reflection from half transparent to nothing
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, height, 0, height + reflectionHeight, 0x80ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        // DST_IN keeps the reflection's colors and multiplies its alpha by the gradient's, so
        // opacity falls from about half at row height to zero at the last row.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, height, width, height + reflectionHeight, paint);
        return withReflection;
    }
}
