package find.me.iyc.common;

import android.content.Context;

import find.me.iyc.beans.ImagePackage;
import find.me.iyc.beans.LivelliCompletatiBean;
import find.me.iyc.beans.LivelloBean;
import find.me.iyc.main.Differenze;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class Utility {

	/**
	 * File in the app's private files dir, shared by load and save.
	 */
	static final String FILE_SESSIONE = "sessione";

	/**
	 * Mette in Differenze la sessione salvata; se non ce n'e' una, un solo pack, quello dell'app,
	 * con un livello per ogni suo asset <nomeImmagine>a.jpg, in ordine di nome, nessuno completato.
	 */
	public static void caricaSessione(Context context) {

		LivelliCompletatiBean sessione = new LivelliCompletatiBean();

		try {

			// Only a missing file builds the default. A file that fails to read leaves sessione as
			// the empty bean, with no pack.
			if (context.getFileStreamPath(FILE_SESSIONE).exists()) {

				ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE_SESSIONE));
				sessione = (LivelliCompletatiBean) in.readObject();
				in.close();

			} else {

				ImagePackage pack = new ImagePackage(context.getPackageName());
				String[] nomi = context.getAssets().list("");
				// Sorted so level order and level numbers don't depend on the order list()
				// returns.
				Arrays.sort(nomi);
				for (String nome : nomi) {
					if (nome.endsWith("a.jpg")) {
						// Drops the 5 characters of a.jpg, so 1a.jpg gives level 1.
						pack.getListaLivelli().add(new LivelloBean(nome.substring(0, nome.length() - 5)));
					}
				}
				sessione.getListaPackage().add(pack);

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		((Differenze) context.getApplicationContext()).setLivelliCompletati(sessione);

	}

	/**
	 * Salva la sessione di Differenze in un file privato dell'app.
	 */
	public static void salvaSessione(Context context) {

		try {

			// MODE_PRIVATE replaces the whole file on each save.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE_SESSIONE,
					Context.MODE_PRIVATE));
			// The session object is written as a whole. Every bean reachable from it must stay
			// Serializable.
			out.writeObject(((Differenze) context.getApplicationContext()).getLivelliCompletati());
			out.close();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/** Millisecondi come minuti:secondi, es. 01:05 */
	public static String formattaTempoTrascorso(long millisecondi) {
		// Minutes are not capped at 59: 65000 gives 01:05, and 3600000 gives 60:00.
		return String.format("%02d:%02d", millisecondi / 60000, millisecondi / 1000 % 60);
	}

	/** Es. 12/12/2026 */
	public static String formattaData(Date data) {
		// Uses the default locale and time zone, so 12 December gives 12/12/2026.
		return new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

}
