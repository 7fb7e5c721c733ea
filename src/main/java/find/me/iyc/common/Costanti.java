package find.me.iyc.common;

/**
 * WallActivityTest expects WallActivity to load exactly WALL_URL.
 */
public class Costanti {

	// Segnaposto: i servizi di pubblicità e di statistiche sono stand-in (stubs/)
	public static final String ADMOB_ID = "admob-id";
	public static final String ANALYTICS_ID = "analytics-id";

	// La pagina del wall, su questa macchina
	public static final String WALL_URL = "http://localhost/wall.html";

}
