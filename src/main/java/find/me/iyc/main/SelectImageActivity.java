/*
 * Shows a gallery of the levels in one image package, shows each level's state and starts the game
 * on levels that are open. onCreate finds that package's level list in the application session by
 * packageName and wraps it in a resource adapter and a reflecting adapter for the Gallery. It then
 * selects the first unfinished level. Each selection goes through refresh(int), which decodes the
 * level's preview from the other package's assets and sets the texts, icons and play animation for
 * one of three states: completed, locked or playable. A level can be played when it is the first
 * one or the level before it is completed, and playing starts GameActivity with the level index
 * and package name.
 */
package find.me.iyc.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import find.me.iyc.beans.LivelloBean;
import find.me.iyc.common.Costanti;
import find.me.iyc.common.Utility;
import find.me.iyc.newgallery.ReflectingImageAdapter;
import find.me.iyc.newgallery.ResourceImageAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SelectImageActivity extends Activity {

	GoogleAnalyticsTracker tracker;
	FrameLayout tv;
	FrameLayout panel;
	ArrayList<LivelloBean> listaLivelli;
	ResourceImageAdapter resourceImageAdapter;
	ReflectingImageAdapter coverImageAdapter;
	Gallery gallery;
	ImageView imageNO;
	ImageView imageView;
	ImageView icon;
	ImageView play;
	/**
	 * Frame animation taken from the play view's startxml background; refresh runs it only for the
	 * level that is playable and unfinished.
	 */
	AnimationDrawable playAnimation;
	AdView adView;
	/**
	 * Preview currently shown in image1; refresh recycles it before decoding the next one and
	 * onDestroy recycles it, so nothing else should hold on to it across a refresh.
	 */
	Bitmap bitmap;
	/**
	 * Panel fade set up in onCreate with a 1000 ms start offset and a 1000 ms length, restarted by
	 * every refresh.
	 */
	Animation animpanel1;
	Animation anim1;
	Differenze sessione;
	int numRetry = 0;
	String packageName = "";
	private boolean soundON = true;

	/**
	 * Last created instance, set in onCreate and cleared in onDestroy only while it still points
	 * at the instance being destroyed.
	 */
	public static SelectImageActivity istanza = null;

	/**
	 * Loads the typeface from the asset path and applies it to the view found by id res, so the
	 * font is created from assets again on every call.
	 */
	void setFont(TextView name, String path, int res)

	{

		TextView textView = (TextView) findViewById(res);

		Typeface font = Typeface.createFromAsset(getAssets(), path);

		textView.setTypeface(font);

	}

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		istanza = this;

		Utility.caricaSessione(this);
		sessione = (Differenze) getApplicationContext();

		Intent i = this.getIntent();

		Bundle datiIntent = i.getBundleExtra("dati");

		// Requires the "dati" bundle extra carrying the name of the package whose levels are
		// shown.
		packageName = datiIntent.getString("packageName");

		// Linear search for the package entry whose name matches packageName. With packages A, B,
		// C and packageName B, the loop stops at contatorePack 1 and indice becomes 1; if no name
		// matches, indice stays 0 and the first package's levels are used.
		int contatorePack = 0;
		int indice = 0;
		boolean trovato = false;

		while (contatorePack < sessione.getLivelliCompletati().getListaPackage()
				.size()
				&& !trovato) {

			if (sessione.getLivelliCompletati().getListaPackage()
					.get(contatorePack).getPackageName().equals(packageName)) {

				trovato = true;

				indice = contatorePack;

			} else {
				contatorePack++;
			}

		}

		listaLivelli = sessione.getLivelliCompletati().getListaPackage()
				.get(indice).getListaLivelli();

		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.select_image);

		play = ((ImageView) findViewById(R.id.play));

		tv = (FrameLayout) findViewById(R.id.tv);

		anim1 = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.setDuration(1000);

		panel = (FrameLayout) findViewById(R.id.transparent_panel);

		icon = (ImageView) findViewById(R.id.icon);

		animpanel1 = AnimationUtils.loadAnimation(this, R.anim.alpha1);
		animpanel1.setInterpolator(new LinearInterpolator());
		animpanel1.setStartOffset(1000);
		animpanel1.setDuration(1000);

		// ------ stelline animate

		play.setBackgroundResource(R.drawable.startxml);
		// The background set on the line above is inflated from startxml and cast to a frame
		// animation, so that drawable has to be an animation list.
		playAnimation = (AnimationDrawable) play.getBackground();

		tv.startAnimation(anim1);

		final View stars = findViewById(R.id.stars1);
		stars.setBackgroundResource(R.drawable.stars);

		Animation animst = AnimationUtils.loadAnimation(this,
				R.anim.pull_up_bottom);

		stars.startAnimation(animst);
		stars.setVisibility(View.INVISIBLE);
		stars.invalidate();

		// --- fine stelline animate

		// crea l'adView mantenendo un riferimento a esso nella proprieta adView

		adView = new AdView(this);

		// Imposto la dimensione SMART_BANNER

		adView.setAdSize(AdSize.SMART_BANNER);

		// Imposto l'ID di pubblicazione

		adView.setAdUnitId(Costanti.ADMOB_ID);

		// Inizia a caricare un annuncio

		// Per le richieste successive di annunci, basta chiamare loadAd()

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);

		// Aggiungo l'adView al layout

		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);

		layout.addView(adView);

		// Get the tracker instance

		tracker = GoogleAnalyticsTracker.getInstance();

		// Start the tracker with a dispatch period of 10

		tracker.start(Costanti.ANALYTICS_ID, 10, this);

		gallery = (Gallery) findViewById(R.id.gallery_image);

		resourceImageAdapter = new ResourceImageAdapter(this, listaLivelli,
				packageName);

		// The Gallery shows the reflecting adapter, which wraps the resource adapter built over
		// the same listaLivelli.
		coverImageAdapter = new ReflectingImageAdapter(resourceImageAdapter);
		gallery.setAdapter(coverImageAdapter);

		// Selects and renders the first unfinished level before the listeners below are attached;
		// onResume calls it again.
		posizionaCorrente();

		gallery.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				// Track an event

				tracker.trackEvent("SelectImageActivity", "imagePress", "", 0);

				// Unlock rule: level 0 is always open, and any other level needs the previous one
				// completed. For pos 3 this checks listaLivelli.get(2); a click on a locked level
				// does nothing.
				if (pos == 0
						|| listaLivelli.get(pos - 1).isCompleted() == true) {
					Intent i = new Intent(SelectImageActivity.this,
							GameActivity.class);

					Bundle b = new Bundle();
					// GameActivity receives the zero-based gallery position as the level number.
					b.putInt("numLivelloCorrente", pos);
					i.putExtra("dati", b);

					// The bundle is already attached to the intent; the Intent keeps the
					// Bundle itself, so this packageName still reaches GameActivity.
					b.putString("packageName", packageName);

					SelectImageActivity.this.startActivity(i);
				}

			}

		});

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {

				// image1 gets a new click listener on every selection, and each listener captures
				// that selection's position, so a click on the large preview starts the level
				// currently selected.
				imageView = (ImageView) findViewById(R.id.image1);

				refresh(position);

				imageView.setOnTouchListener(new OnTouchListener() {

					// Returning false leaves the touch unconsumed, so the click listener set below
					// still fires.
					public boolean onTouch(View v, MotionEvent event) {

						return false;
					}

				});

				imageView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						// Track an event

						tracker.trackEvent("SelectImageActivity", "imagePress",
								"", 0);

						// Same unlock rule as the gallery item click above.
						if (position == 0
								|| listaLivelli.get(position - 1).isCompleted() == true) {
							Intent i = new Intent(SelectImageActivity.this,
									GameActivity.class);

							Bundle b = new Bundle();
							b.putInt("numLivelloCorrente", position);
							i.putExtra("dati", b);

							b.putString("packageName", packageName);

							SelectImageActivity.this.startActivity(i);

						}

					}

				});

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	/**
	 * Redraws the details for the Gallery's current selection, reading the position from the view
	 * rather than from a stored field.
	 */
	public void refresh() {

		Gallery gallery = (Gallery) findViewById(R.id.gallery_image);

		int position = gallery.getSelectedItemPosition();

		refresh(position);

	}

	/**
	 * Builds the detail panel for one level, and position must be a valid index into listaLivelli.
	 * The preview comes from the assets of the package named packageName, not from this app, so
	 * that package must be installed. On NameNotFoundException or IOException the stack trace is
	 * printed and the texts, icons and panel keep their previous state.
	 */
	public void refresh(int position) {

		final TextView txtDescizione = (TextView) findViewById(R.id.txtDescizione);

		final TextView txtRecord = (TextView) findViewById(R.id.txtRecord);

		final TextView txtRecordData = (TextView) findViewById(R.id.txtRecordData);

		imageNO = (ImageView) findViewById(R.id.imageNO);

		imageView = (ImageView) findViewById(R.id.image1);

		PackageManager pm = getApplicationContext().getPackageManager();
		Resources res;
		try {

			// The previous preview is taken off imageView and recycled before decoding the next
			// one, so a preview that fails to open leaves no recycled bitmap to draw.
			if (bitmap != null) {
				// If bitmap variable is no longer used (not null), recycle it

				imageView.setImageBitmap(null);
				bitmap.recycle();
			}

			res = pm.getResourcesForApplication(packageName);

			AssetManager am = res.getAssets();

			// The asset name is the level's image name plus "a.jpg"; with the name "lvl3" the file
			// opened is "lvl3a.jpg".
			InputStream is = am.open(listaLivelli.get(position)
					.getNomeImmagine() + "a.jpg");

			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

			// 16 KB scratch buffer used by the decoder.
			bmpFactoryOptions.inTempStorage = new byte[16 * 1024];
			// A sample size of 2 decodes at half width and half height, so a 1024x768 image
			// becomes 512x384, a quarter of the pixels.
			bmpFactoryOptions.inSampleSize = 2;

			bitmap = BitmapFactory.decodeStream(is, null, bmpFactoryOptions);

			imageView.setImageBitmap(bitmap);

			is.close();

			// immagine completata

			if (listaLivelli.get(position).isCompleted() == true) {

				// Completed level: shows the completion text, best time and completion date, hides
				// the lock image and play button, and shows the check icon.
				txtDescizione.setText(this.getString(R.string.level) + " "
						+ (position + 1) + " "
						+ this.getString(R.string.completed));
				this.setFont(txtDescizione, "fonts/bb.ttf",
						R.id.txtDescizione);

				imageNO.setVisibility(View.GONE);
				txtRecordData.setText(this.getString(R.string.timerecord)
						+ Utility.formattaTempoTrascorso(listaLivelli.get(
								position).getTimeRecord()));

				txtRecord.setText(this.getString(R.string.on)
						+ Utility.formattaData(listaLivelli.get(position)
								.getDateCompleted()));

				this.setFont(txtRecordData, "fonts/bb.ttf",
						R.id.txtRecordData);

				this.setFont(txtRecord, "fonts/bb.ttf", R.id.txtRecord);

				play.setVisibility(View.GONE);

				icon.setBackgroundResource(R.drawable.check);

				panel.startAnimation(animpanel1);

			} else {

				// Not completed: the level is locked when it is not the first and the previous
				// level is unfinished; otherwise it is the next playable level.
				if (position != 0
						&& listaLivelli.get(position - 1).isCompleted() == false) {

					// immagine non sbloccata

					imageNO.setVisibility(View.VISIBLE);

					txtDescizione.setText(this.getString(R.string.level) + " "
							+ (position + 1) + " "
							+ this.getString(R.string.levellock));
					this.setFont(txtDescizione, "fonts/bb.ttf",
							R.id.txtDescizione);

					txtRecord.setText("");

					// Locked levels hide the play button and show the no icon.
					play.setVisibility(View.GONE);
					play.refreshDrawableState();

					icon.setBackgroundResource(R.drawable.no);

					panel.startAnimation(animpanel1);

				} else {

					// immagine non ancora completata

					imageNO.setVisibility(View.GONE);

					txtDescizione.setText(this.getString(R.string.level) + " "
							+ (position + 1) + " "
							+ this.getString(R.string.unlock));
					this.setFont(txtDescizione, "fonts/bb.ttf",
							R.id.txtDescizione);

					txtRecord.setText("");

					play.setVisibility(View.VISIBLE);

					// Starts the frame animation on the play button shown for the playable level.
					playAnimation.run();

					icon.setBackgroundResource(R.drawable.check);

					panel.startAnimation(animpanel1);

				}

				// Both unfinished states clear the record time, which only the completed state
				// fills.
				txtRecordData.setText("");

			}

			return;

		} catch (NameNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	@Override
	public void onDestroy() {

		if (tracker != null) {

			// Stop the tracker when it is no longer needed.

			tracker.stop();

		}

		// References are dropped so the activity, adapters, views and bitmap can be collected once
		// the activity is gone.
		if (istanza == this) {
			// The equality check keeps a newer instance's reference if an older instance is
			// destroyed after the newer one was created.
			istanza = null;
		}
		resourceImageAdapter = null;
		coverImageAdapter = null;
		gallery = null;
		imageView = null;
		imageNO = null;

		if (bitmap != null) {
			// If bitmap variable is no longer used (not null), recycle it

			bitmap.recycle();
		}

		// Nulling the field after recycle leaves no reference to a recycled bitmap.
		bitmap = null;

		if (adView != null) {

			// invocare l'adView destroy()

			adView.destroy();

		}

		super.onDestroy();

	}

	/**
	 * Selects the first level that is not completed and falls back to level 0 when every level is
	 * completed. With completion flags true, true, false, true the loop stops at contatore 2; with
	 * true, true it ends at 2, equal to the size, so 0 is selected.
	 */
	private void posizionaCorrente() {

		int contatore = 0;
		boolean trovato = false;
		while (contatore < listaLivelli.size() && !trovato) {

			if (listaLivelli.get(contatore).isCompleted() == false) {
				trovato = true;
			} else {
				contatore++;
			}

		}

		if (contatore == listaLivelli.size()) {

			gallery.setSelection(0);

			refresh(0);

		} else {

			gallery.setSelection(contatore);

			refresh(contatore);

		}

	}

	/**
	 * Runs after onCreate and again when returning from GameActivity, so after a level is played
	 * the selection moves to the first unfinished level; the tracker must already have been
	 * started by onCreate.
	 */
	@Override
	public void onResume() {

		// Track a page view

		tracker.trackPageView("/SelectImageActivity");
		super.onResume();
		posizionaCorrente();

	}

}
