/*
 * Drives the location listener that MainLocation registers as the app's Application, using
 * Robolectric's location manager shadow. The results are read from Principal's static fields.
 */
package QR.Aguascalientes_PJE;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainLocationTest {

	/**
	 * Builds a fix for the given provider; only the latitude varies, which tells the readings
	 * apart.
	 */
	private Location fijo(String proveedor, double latitud) {
		Location loc = new Location(proveedor);
		loc.setLatitude(latitud);
		loc.setLongitude(-102.29);
		return loc;
	}

	@Test
	public void cuentaYGuardaLasLecturasYMarcaLosProveedores() {
		// MainLocation es la Application del manifiesto: ya pidio las actualizaciones
		assertEquals(MainLocation.class, RuntimeEnvironment.getApplication().getClass());
		ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// Two GPS fixes and one network fix: each provider counts only its own readings (GPS_Cant
		// 2, NET_Cant 1) and keeps the last latitude, 21.89 rather than 21.88.
		lm.simulateLocation(fijo(LocationManager.GPS_PROVIDER, 21.88));
		lm.simulateLocation(fijo(LocationManager.GPS_PROVIDER, 21.89));
		lm.simulateLocation(fijo(LocationManager.NETWORK_PROVIDER, 21.5));
		// Listener callbacks run on the main looper, so it is drained before checking.
		ShadowLooper.idleMainLooper();
		assertEquals(2, Principal.GPS_Cant);
		assertEquals(21.89, Principal.GPS_Location.getLatitude(), 0);
		assertEquals(1, Principal.NET_Cant);
		assertEquals(21.5, Principal.NET_Location.getLatitude(), 0);

		// Turning a provider off sets its Activo field to 1, and turning it back on sets it to 0.
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ShadowLooper.idleMainLooper();
		assertEquals(1, Principal.GPS_Activo);
		assertEquals(1, Principal.NET_Activo);
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ShadowLooper.idleMainLooper();
		assertEquals(0, Principal.GPS_Activo);
		assertEquals(0, Principal.NET_Activo);
	}
}
