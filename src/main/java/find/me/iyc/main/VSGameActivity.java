/*
 * Versus screen: builds a ResourceImageAdapter over the level list and package name from the
 * "dati" bundle and shows the bitmap of its first item as the whole content.
 */
package find.me.iyc.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import find.me.iyc.beans.LivelloBean;
import find.me.iyc.newgallery.ResourceImageAdapter;

import java.util.ArrayList;

public class VSGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getBundleExtra("dati");

		// Mostra il primo dei livelli passati dal tutorial
		ImageView immagine = new ImageView(this);

		// The list arrives as a Serializable and is cast back without a type check.
		immagine.setImageBitmap(new ResourceImageAdapter(this, (ArrayList<LivelloBean>) b.get("listaLivelli"),
				b.getString("packageName")).getItem(0));

		setContentView(immagine);

	}

}
