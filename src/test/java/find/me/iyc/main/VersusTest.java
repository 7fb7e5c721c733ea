/*
 * Tests the versus path from the menu: the tutorial is opened as the player would open it, its OK
 * button is clicked, and the intent it starts is both checked and used to build the game screen.
 * okDalTutorial keeps the tutorial in a field so assertions can inspect it after the click.
 */
package find.me.iyc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import find.me.iyc.beans.LivelloBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The versus tutorial from the menu, and the game its OK opens. */
@RunWith(RobolectricTestRunner.class)
public class VersusTest {

	VSTutorialActivity tutorial;

	Intent okDalTutorial() {
		tutorial = MenuActivityTest.apri(R.id.buttonVS, VSTutorialActivity.class).get();
		tutorial.findViewById(R.id.buttonVSOK).performClick();
		return shadowOf(tutorial).getNextStartedActivity();
	}

	@Test
	public void okApreIlVersusConIlPackDellApp() {
		Intent i = okDalTutorial();

		// The tutorial puts an AdView as the first child of its ad layout.
		assertTrue(((ViewGroup) tutorial.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		assertEquals(VSGameActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(tutorial.getPackageName(), i.getBundleExtra("dati").getString("packageName"));
		assertEquals(3, ((ArrayList<LivelloBean>) i.getBundleExtra("dati").get("listaLivelli")).size());
		// OK both starts the game and finishes the tutorial, so going back does not return to it.
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void ilVersusMostraIlPrimoLivello() {
		VSGameActivity gioco = Robolectric.buildActivity(VSGameActivity.class, okDalTutorial()).setup().get();

		ImageView immagine = (ImageView) ((ViewGroup) gioco.findViewById(android.R.id.content)).getChildAt(0);
		// Width 120 matches the thumbnail width the selection tests check for the same first
		// level.
		assertEquals(120, ((BitmapDrawable) immagine.getDrawable()).getBitmap().getWidth());
	}

}
