/*
 * Opens the page at Costanti.WALL_URL in a WebView, but closes at once when there is no network or
 * the device locale's country is CN.
 */
package find.me.iyc.main;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import find.me.iyc.common.Costanti;

public class WallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Calls the menu callback directly with a null menu so the checks and page load run at
		// creation; the menu argument is never used.
		this.onCreateOptionsMenu(null);

	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	if (isOnline()==false)
    	{
    		// Closes without loading the web view below.
    		finish();
    		return true;
    	}
    	
    	// Compares the locale's country code, and only an exact CN triggers the close.
    	boolean checkCountry=getResources().getConfiguration().locale.getCountry().equals("CN");

    	if (checkCountry==true)
    	{
    		finish();
    		return true;
    	}


        WebView myWebView = (WebView) findViewById(R.id.webview);
        myWebView.loadUrl(Costanti.WALL_URL);
        return true;
    }


    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network the info is null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
	
	
}
