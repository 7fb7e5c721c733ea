package find.me.iyc.newgallery;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/***
 *  Adapter for the cover-flow gallery: each item is the Bitmap that the subclass creates,
 *  shown in an ImageView
 */
public abstract class AbstractCoverFlowImageAdapter extends BaseAdapter
{
    protected abstract Bitmap createBitmap(int position);

    @Override
    public Bitmap getItem(final int position) {
        // Each call asks the subclass again, since this class caches nothing.
        return createBitmap(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position is the id, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled ImageView is reused, but its bitmap is always set again, to null for a
        // missing image.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        imageView.setImageBitmap(getItem(position));
        return imageView;
    }
}
