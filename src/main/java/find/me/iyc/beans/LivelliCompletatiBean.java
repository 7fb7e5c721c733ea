package find.me.iyc.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * La sessione salvata: i pack di immagini con lo stato dei loro livelli.
 */
public class LivelliCompletatiBean implements Serializable {

	/**
	 * Written whole to the session file. The app's own pack comes first.
	 */
	ArrayList<ImagePackage> listaPackage = new ArrayList<ImagePackage>();

	public ArrayList<ImagePackage> getListaPackage() {
		return listaPackage;
	}

}
