package find.me.iyc.main;

import android.app.Application;

import find.me.iyc.beans.LivelliCompletatiBean;

/**
 * L'applicazione: tiene la sessione (i pack con i loro livelli) caricata da Utility.caricaSessione.
 */
public class Differenze extends Application {

	/**
	 * Null until Utility.caricaSessione runs, which MenuActivity.onCreate does before its buttons
	 * work.
	 */
	LivelliCompletatiBean livelliCompletati;

	public LivelliCompletatiBean getLivelliCompletati() {
		return livelliCompletati;
	}

	public void setLivelliCompletati(LivelliCompletatiBean livelliCompletati) {
		this.livelliCompletati = livelliCompletati;
	}

}
