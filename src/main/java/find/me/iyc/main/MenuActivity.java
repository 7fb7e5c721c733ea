/*
 * Launcher menu: on creation it loads the saved session into the application, then sends each of
 * its three buttons to a screen, with the wall as the default.
 */
package find.me.iyc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import find.me.iyc.common.Utility;

public class MenuActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu);

		// This must run before any button is used, because the versus branch reads the first
		// package of the loaded session.
		Utility.caricaSessione(this);

		findViewById(R.id.buttonGioca).setOnClickListener(this);
		findViewById(R.id.buttonVS).setOnClickListener(this);
		findViewById(R.id.buttonWall).setOnClickListener(this);

	}

	public void onClick(View v) {

		// The wall is the default target; a button other than play or versus keeps it and gets no
		// "dati" extra.
		Intent i = new Intent(this, WallActivity.class);

		// Selezione dei livelli e versus usano il pack dell'app, il primo della sessione
		Bundle b = new Bundle();
		b.putString("packageName", getPackageName());

		if (v.getId() == R.id.buttonGioca) {
			i.setClass(this, SelectImageActivity.class);
			i.putExtra("dati", b);
		} else if (v.getId() == R.id.buttonVS) {
			b.putSerializable("listaLivelli", ((Differenze) getApplicationContext()).getLivelliCompletati()
					.getListaPackage().get(0).getListaLivelli());
			i.setClass(this, VSTutorialActivity.class);
			i.putExtra("dati", b);
		}

		startActivity(i);

	}

}
