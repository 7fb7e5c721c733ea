/*
 * Each case opens the wall through the menu button: with a network it loads Costanti.WALL_URL in
 * the web view and stays open, and otherwise it finishes.
 */
package find.me.iyc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import find.me.iyc.common.Costanti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wall loads its page, online and outside CN only. */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

	WallActivity daMenu() {
		return MenuActivityTest.apri(R.id.buttonWall, WallActivity.class).get();
	}

	@Test
	public void onlineCaricaIlWall() {
		WallActivity wall = daMenu();

		assertEquals(Costanti.WALL_URL, shadowOf((WebView) wall.findViewById(R.id.webview)).getLastLoadedUrl());
		assertFalse(wall.isFinishing());
	}

	@Test
	public void offlineSiChiude() {
		// Clearing the active network info makes the app see no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		assertTrue(daMenu().isFinishing());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void inCinaSiChiude() {
		assertTrue(daMenu().isFinishing());
	}

}
