/*
 * Tests the level selection reached from the menu: the gallery built from the first package,
 * thumbnail reflections checked pixel by pixel, opening unlocked levels, completed and locked
 * levels from a session saved beforehand, a level added ahead of the asset levels, and an unknown
 * package.
 */
package find.me.iyc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import find.me.iyc.beans.LivelloBean;
import find.me.iyc.common.Utility;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The level selection as the menu's play button opens it (real pixels for the reflection). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageActivityTest {

	/**
	 * Shared with GameActivityTest, which plays a level from the screen this returns.
	 */
	static ActivityController<SelectImageActivity> daMenu() {
		return MenuActivityTest.apri(R.id.buttonGioca, SelectImageActivity.class);
	}

	static String testo(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void mostraILivelliDelPackConIlPrimoSbloccato() {
		SelectImageActivity selezione = daMenu().get();

		Gallery gallery = selezione.findViewById(R.id.gallery_image);
		assertEquals(3, gallery.getCount());
		assertEquals(0, gallery.getSelectedItemPosition());
		// 240x160 a meta' (120x80), con sotto il riflesso alto la meta' (40)
		Bitmap miniatura = (Bitmap) gallery.getAdapter().getItem(0);
		assertEquals(120, miniatura.getWidth());
		assertEquals(120, miniatura.getHeight());
		// Row 79 is the image's last row and row 80 the reflection's first, which mirrors it, so
		// both have the same red channel.
		int colore = miniatura.getPixel(60, 79);
		int riflesso = miniatura.getPixel(60, 80);
		assertEquals(0xff, Color.alpha(colore));
		assertEquals(Color.red(colore), Color.red(riflesso));
		// The gradient starts at alpha 0x80, so the reflection's top row sits near half opacity;
		// the check allows a window around that value.
		assertTrue(Color.alpha(riflesso) > 0x60 && Color.alpha(riflesso) < 0xa0);
		// Row 119 is the reflection's last row, where the gradient has reached almost zero alpha.
		assertTrue(Color.alpha(miniatura.getPixel(60, 119)) < 0x10);

		Bitmap anteprima = ((BitmapDrawable) ((ImageView) selezione.findViewById(R.id.image1)).getDrawable()).getBitmap();
		// Height 80 without the 40 reflection rows: the preview shows the level image alone.
		assertEquals(80, anteprima.getHeight());
		assertEquals("Level 1 unlocked", testo(selezione, R.id.txtDescizione));
		assertEquals(View.VISIBLE, selezione.findViewById(R.id.play).getVisibility());
		assertEquals(View.GONE, selezione.findViewById(R.id.imageNO).getVisibility());
	}

	@Test
	public void unLivelloSbloccatoSiApreDallaGalleriaEDallAnteprima() {
		SelectImageActivity selezione = daMenu().get();

		((Gallery) selezione.findViewById(R.id.gallery_image)).performItemClick(null, 0, 0);
		Intent i = shadowOf(selezione).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getBundleExtra("dati").getInt("numLivelloCorrente"));
		assertEquals(selezione.getPackageName(), i.getBundleExtra("dati").getString("packageName"));

		selezione.findViewById(R.id.image1).performClick();
		assertEquals(0, shadowOf(selezione).getNextStartedActivity().getBundleExtra("dati").getInt("numLivelloCorrente"));
	}

	@Test
	public void livelliCompletatiEBloccatiDaUnaSessioneSalvata() {
		// Saving through the application before the menu opens makes the menu's own caricaSessione
		// read this state back.
		Differenze app = (Differenze) RuntimeEnvironment.getApplication();
		Utility.caricaSessione(app);
		LivelloBean primo = app.getLivelliCompletati().getListaPackage().get(0).getListaLivelli().get(0);
		primo.setCompleted(true);
		// 65000 ms formats as 01:05: 65000 / 60000 gives 1 minute and 65000 / 1000 % 60 gives 5
		// seconds.
		primo.setTimeRecord(65000);
		primo.setDateCompleted(new GregorianCalendar(2026, Calendar.DECEMBER, 12).getTime());
		Utility.salvaSessione(app);

		SelectImageActivity selezione = daMenu().get();
		// With level 1 completed, the screen opens describing level 2, the next one.
		assertEquals("Level 2 unlocked", testo(selezione, R.id.txtDescizione));

		selezione.refresh(0);
		assertEquals("Level 1 completed", testo(selezione, R.id.txtDescizione));
		assertEquals("Time record: 01:05", testo(selezione, R.id.txtRecordData));
		assertEquals("on 12/12/2026", testo(selezione, R.id.txtRecord));
		assertEquals(View.GONE, selezione.findViewById(R.id.play).getVisibility());

		Gallery gallery = selezione.findViewById(R.id.gallery_image);
		gallery.setSelection(2);
		// Idling the main looper delivers the gallery's selection change before the text is read.
		shadowOf(selezione.getMainLooper()).idle();
		assertEquals("Level 3 locked", testo(selezione, R.id.txtDescizione));
		assertEquals(View.VISIBLE, selezione.findViewById(R.id.imageNO).getVisibility());
		gallery.performItemClick(null, 2, 2);
		selezione.findViewById(R.id.image1).performClick();
		// A locked level opens nothing from either the gallery or the preview.
		assertNull(shadowOf(selezione).getNextStartedActivity());
	}

	@Test
	public void unaAnteprimaCheNonSiApreNonLasciaUnaBitmapRiciclata() {
		Differenze app = (Differenze) RuntimeEnvironment.getApplication();
		Utility.caricaSessione(app);
		// Puts an extra level named manca first, shifting the asset levels to indexes 1 to 3.
		app.getLivelliCompletati().getListaPackage().get(0).getListaLivelli().add(0, new LivelloBean("manca"));
		Utility.salvaSessione(app);

		SelectImageActivity selezione = daMenu().get();
		// Showing level 1 and then level 0 replaces the preview; the draw below throws if the view
		// is left holding a recycled bitmap, and the test has no other check.
		selezione.refresh(1);
		selezione.refresh(0);
		selezione.findViewById(R.id.image1).draw(new Canvas(Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void unPackSconosciutoMostraIlPrimoSenzaImmagini() {
		Bundle dati = new Bundle();
		dati.putString("packageName", "pack.sconosciuto");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class).putExtra("dati", dati);
		// Built straight from an intent rather than through the menu, so the package name can be
		// one the app does not have.
		SelectImageActivity selezione = Robolectric.buildActivity(SelectImageActivity.class, i).setup().get();

		Gallery gallery = selezione.findViewById(R.id.gallery_image);
		// The levels still come from the session's first package, three of them, but the adapter
		// returns null for the unknown package.
		assertEquals(3, gallery.getCount());
		assertNull(gallery.getAdapter().getItem(0));
	}

}
