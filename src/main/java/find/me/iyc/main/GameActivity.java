/*
 * Plays one level: it reads the level index and package name from the "dati" bundle, shows that
 * level's image as the whole screen, and on a tap stores the elapsed time, marks the level
 * completed, saves the session and closes. The timer starts only after the content view is set.
 */
package find.me.iyc.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import find.me.iyc.beans.LivelloBean;
import find.me.iyc.common.Utility;
import find.me.iyc.newgallery.ResourceImageAdapter;

import java.util.ArrayList;
import java.util.Date;

public class GameActivity extends Activity {

	LivelloBean livello;
	long inizio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getBundleExtra("dati");

		int numLivelloCorrente = b.getInt("numLivelloCorrente");

		// Il livello e' quello della selezione, cosi' il suo stato salvato e' quello che essa mostra
		ArrayList<LivelloBean> listaLivelli = SelectImageActivity.istanza.listaLivelli;

		// The index from the bundle must be inside the list; an out-of-range value throws here.
		livello = listaLivelli.get(numLivelloCorrente);

		ImageView immagine = new ImageView(this);

		immagine.setImageBitmap(new ResourceImageAdapter(this, listaLivelli, b.getString("packageName"))
				.getItem(numLivelloCorrente));

		setContentView(immagine);

		// elapsedRealtime is monotonic, so changing the wall clock during play does not alter the
		// measured time.
		inizio = SystemClock.elapsedRealtime();

		// Un tocco sull'immagine completa il livello
		immagine.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				long tempo = SystemClock.elapsedRealtime() - inizio;

				// Rigiocando un livello resta il tempo piu' breve
				if (!livello.isCompleted() || tempo < livello.getTimeRecord()) {
					livello.setTimeRecord(tempo);
					livello.setDateCompleted(new Date());
				}

				livello.setCompleted(true);

				// Saving comes after the bean is updated, so the written session already holds the
				// new record.
				Utility.salvaSessione(GameActivity.this);

				finish();

			}

		});

	}

}
