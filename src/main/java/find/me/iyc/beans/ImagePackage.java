package find.me.iyc.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Un pack di immagini: il package che ne contiene gli asset e i suoi livelli.
 */
public class ImagePackage implements Serializable {

	String packageName;
	/**
	 * Positions in this list are the level numbers passed between screens.
	 */
	ArrayList<LivelloBean> listaLivelli = new ArrayList<LivelloBean>();

	/**
	 * The name is kept as given; MenuActivity passes getPackageName() for the app's own pack.
	 */
	public ImagePackage(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public ArrayList<LivelloBean> getListaLivelli() {
		return listaLivelli;
	}

}
