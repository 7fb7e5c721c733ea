/*
 * Robolectric tests of the launcher menu: each click is checked through the next started
 * activity's intent. apri replays a button click and builds the target screen from that same
 * intent, so other tests reach screens as the player does.
 */
package find.me.iyc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import find.me.iyc.beans.LivelloBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's three buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/** The screen that a menu button opens, as the player reaches it. */
	static <T extends Activity> ActivityController<T> apri(int bottone, Class<T> schermata) {
		// A fresh menu loads the session in onCreate, which the versus button needs.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(bottone).performClick();
		// setup drives the target through create, start and resume, with the intent's "dati"
		// extras available.
		return Robolectric.buildActivity(schermata, shadowOf(menu).getNextStartedActivity()).setup();
	}

	@Test
	public void iTreBottoniApronoLeLoroSchermate() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

		menu.findViewById(R.id.buttonGioca).performClick();
		Intent i = shadowOf(menu).getNextStartedActivity();
		assertEquals(SelectImageActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(menu.getPackageName(), i.getBundleExtra("dati").getString("packageName"));

		menu.findViewById(R.id.buttonVS).performClick();
		i = shadowOf(menu).getNextStartedActivity();
		assertEquals(VSTutorialActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(menu.getPackageName(), i.getBundleExtra("dati").getString("packageName"));
		ArrayList<LivelloBean> livelli = (ArrayList<LivelloBean>) i.getBundleExtra("dati").get("listaLivelli");
		// The size and first name match what caricaSessione builds when no session is saved: asset
		// names ending in a.jpg, sorted, with that suffix removed.
		assertEquals(3, livelli.size());
		assertEquals("1", livelli.get(0).getNomeImmagine());

		menu.findViewById(R.id.buttonWall).performClick();
		// The wall gets no "dati" bundle, so only the started class is checked.
		assertEquals(WallActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

}
