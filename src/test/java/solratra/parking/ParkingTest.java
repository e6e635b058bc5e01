/*
 * Robolectric tests of the Parking activity's address handling: loading it into the web view at
 * start, prefilling the menu's form, and saving it from that form. The helpers read the web view's
 * last loaded URL and open the form through the options menu, and the tests combine them with
 * save_address and the save button's click.
 */
package solratra.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import com.android.internal.view.menu.MenuBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
    private static final String ADDRESS = "http://localhost/parking";

    /**
     * Gives null while the web view has loaded nothing, which the first test relies on.
     */
    private static String loaded(Parking parking) {
        return shadowOf((WebView) parking.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Selects the menu's first item after the activity fills the menu, so that item must be the
     * one that shows the form.
     */
    private static EditText openForm(Parking parking) {
        MenuBuilder menu = new MenuBuilder(parking);
        parking.onCreateOptionsMenu(menu);
        parking.onOptionsItemSelected(menu.getItem(0));
        return parking.findViewById(R.id.adress_input);
    }

    @Test
    public void startLoadsTheSavedAddressAndNothingBeforeOne() {
        Parking first = setupActivity(Parking.class);
        assertNull(loaded(first));
        // The saved address has to outlast this activity, because the next activity is expected to
        // load it at start.
        first.save_address(ADDRESS);
        assertEquals(ADDRESS, loaded(setupActivity(Parking.class)));
    }

    @Test
    public void menuShowsTheFormFilledWithTheSavedAddress() {
        Parking parking = setupActivity(Parking.class);
        parking.save_address(ADDRESS);
        assertEquals(ADDRESS, openForm(parking).getText().toString());
    }

    @Test
    public void saveStoresToastsAndLoadsTheAddress() {
        Parking parking = setupActivity(Parking.class);
        openForm(parking).setText(ADDRESS);
        parking.findViewById(R.id.sauve).performClick();
        // The expected toast must match exactly, accented letter included.
        assertEquals("Configuration Modulo enregistr\u00e9e", ShadowToast.getTextOfLatestToast());
        assertEquals(ADDRESS, loaded(parking));
    }
}
