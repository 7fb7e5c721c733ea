package find.me.iyc.main;

import static find.me.iyc.main.SelectImageActivityTest.testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import find.me.iyc.beans.LivelloBean;
import find.me.iyc.common.Utility;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A touch on the level's picture completes it, and the record is saved. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/** Opens level 1 from the selection, plays it for the given seconds and comes back. */
	static void gioca(ActivityController<SelectImageActivity> selezione, int secondi) {
		((Gallery) selezione.get().findViewById(R.id.gallery_image)).performItemClick(null, 0, 0);
		// The pause and the later resume mirror leaving the selection and coming back, so its
		// resume handling runs.
		selezione.pause();
		GameActivity gioco = Robolectric
				.buildActivity(GameActivity.class, shadowOf(selezione.get()).getNextStartedActivity()).setup().get();
		ImageView immagine = (ImageView) ((ViewGroup) gioco.findViewById(android.R.id.content)).getChildAt(0);
		// The picture as the adapter gives it, 120 pixels wide.
		assertEquals(120, ((BitmapDrawable) immagine.getDrawable()).getBitmap().getWidth());

		// In Robolectric, idling the looper advances SystemClock, so the game measures these
		// seconds.
		shadowOf(gioco.getMainLooper()).idleFor(Duration.ofSeconds(secondi));
		immagine.performClick();
		assertTrue(gioco.isFinishing());
		selezione.resume();
	}

	@Test
	public void completareUnLivelloNeSalvaIlRecord() {
		ActivityController<SelectImageActivity> selezione = SelectImageActivityTest.daMenu();
		gioca(selezione, 65);

		// After level 1 is completed, the selection moves on to level 2.
		assertEquals(1, ((Gallery) selezione.get().findViewById(R.id.gallery_image)).getSelectedItemPosition());
		assertEquals("Level 2 unlocked", testo(selezione.get(), R.id.txtDescizione));
		LivelloBean primo = selezione.get().listaLivelli.get(0);
		long record = primo.getTimeRecord();
		// 65 s of play, and what the opening of the screen took
		assertTrue(record >= 65000 && record < 67000);
		// The selection now shows level 2, so go back to level 1 to read its record.
		selezione.get().refresh(0);
		assertEquals("Level 1 completed", testo(selezione.get(), R.id.txtDescizione));
		assertEquals("Time record: " + Utility.formattaTempoTrascorso(record), testo(selezione.get(), R.id.txtRecordData));

		// Played again more slowly, the record stays; after a restart it is still there
		gioca(selezione, 70);
		// Reads the saved file back, as a restart would.
		Utility.caricaSessione(selezione.get());
		primo = ((Differenze) selezione.get().getApplication()).getLivelliCompletati().getListaPackage().get(0)
				.getListaLivelli().get(0);
		assertTrue(primo.isCompleted());
		// 70 s is slower than the record, so the 65 s record stays.
		assertEquals(record, primo.getTimeRecord());
	}

}
