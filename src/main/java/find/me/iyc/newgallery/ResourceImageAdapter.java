package find.me.iyc.newgallery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import find.me.iyc.beans.LivelloBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 *  Simple Example of {@link AbstractCoverFlowImageAdapter} implementation
 */

public class ResourceImageAdapter extends AbstractCoverFlowImageAdapter
{
    private static final String TAG = ResourceImageAdapter.class.getSimpleName();
    ArrayList<LivelloBean> listaLivelli;
    String packageName="";

    private final Context context;

    // Images are WeakReferenced to Avoid memory leak
    private final Map<Integer, WeakReference<Bitmap>> bitmapMap = new HashMap<Integer, WeakReference<Bitmap>>();

    public ResourceImageAdapter(final Context context, ArrayList<LivelloBean> pLista, String pPackageName)
    {
        this.context = context;
        listaLivelli= pLista;
        packageName = pPackageName;
    }

    @Override
    public synchronized int getCount() {
        return listaLivelli.size();
    }

    @Override
    protected Bitmap createBitmap(int position) {
        Bitmap bmp = null;
        PackageManager pm = this.context.getPackageManager();
        Resources res;
        try {

            // Creiamo un oggetto BitmapFactory.Options per specificare il bitmap buffer
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

            // Initializing the buffer helps to improve performance.
            bmpFactoryOptions.inTempStorage = new byte[16*1024];

            // Reduce the size of the image by a factor of 2 (to save memory)
            bmpFactoryOptions.inSampleSize=2;

            // Loads the resources of the package named in packageName, which may be another
            // installed app; if no package has that name, the catch below leaves bmp null.
            res = pm.getResourcesForApplication(packageName);

            // Ottenuto il riferimento alle risorse dell'applicazione
            // possiamo ottenere l'asset manager da esse
            AssetManager am = res.getAssets();

            // Apriamo uno stream verso l'immagine desiderata
            // E' molto importante ricordare che è necessario utilizzare il suffisso per il file in formato immagine!
            InputStream is = am.open(listaLivelli.get(position).getNomeImmagine() + "a" + ".jpg");
            // With inSampleSize 2 the decoded bitmap is half as wide and half as high, so a
            // 800x600 image becomes 400x300, a quarter of the pixels.
            bmp = BitmapFactory.decodeStream(is, null, bmpFactoryOptions);
            // If decoding throws, this close is skipped and the stream stays open.
            is.close();
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return bmp;
    }
}
