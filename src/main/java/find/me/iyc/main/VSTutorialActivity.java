/*
 * Shows a tutorial screen with a banner ad, then passes on to VSGameActivity the level list and
 * package name it received. onCreate reads both from the "dati" bundle. The OK button copies them
 * into a new "dati" bundle, starts the game and finishes this activity, so Back does not return to
 * the tutorial.
 */
package find.me.iyc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import find.me.iyc.beans.LivelloBean;
import find.me.iyc.common.Costanti;

import java.util.ArrayList;

public class VSTutorialActivity extends Activity {

	AdView adView;
	int numRetry = 0;
	/**
	 * Replaced in onCreate by the list carried in the incoming bundle.
	 */
	ArrayList<LivelloBean> listaLivelli=new ArrayList<LivelloBean>();
	String packageName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.vs_tutorial);

		// Riceve i parametri passati dall'activity precedente

		Intent i = getIntent();

		Bundle b = i.getBundleExtra("dati");

		Differenze sessione = (Differenze) getApplicationContext();

		packageName = b.getString("packageName");

		// The list arrives as a Serializable under "listaLivelli" and is cast unchecked to an
		// ArrayList of LivelloBean, so the sender must store that type.
		listaLivelli = (ArrayList<LivelloBean>) b.get("listaLivelli");

		// crea l'adView mantenendo un riferimento a esso nella proprieta adView

		adView = new AdView(this);

		// Imposto la dimensione SMART_BANNER

		adView.setAdSize(AdSize.SMART_BANNER);

		// Imposto l'ID di pubblicazione

		adView.setAdUnitId(Costanti.ADMOB_ID);

		// Inizia a caricare un annuncio

		// Per le richieste successive di annunci, basta chiamare loadAd()

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);

		// Aggiungo l'adView al layout

		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);

		layout.addView(adView);

		Button buttonVSOK = (Button) findViewById(R.id.buttonVSOK);

		buttonVSOK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(VSTutorialActivity.this,
						VSGameActivity.class);

				Bundle b = new Bundle();

				// Uses the same keys and the same "dati" wrapper that this activity reads from its
				// own intent.
				b.putSerializable("listaLivelli", listaLivelli);

				b.putString("packageName", packageName);

				i.putExtra("dati", b);

				startActivity(i);

				finish();

			}

		});

	}

	@Override
	public void onDestroy() {

		// Destroys the banner created in onCreate before the activity goes away.
		if (adView != null) {

			// invocare l'adView destroy()

			adView.destroy();

		}

		super.onDestroy();

	}

}
