/*
 * Checks Comun's file helpers under Robolectric, whose shadow sets the external storage state that
 * decides whether they act.
 */
package QR.Aguascalientes_PJE;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComunTest {

	@Test
	public void escribeLeeLaPrimeraLineaYBorra() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Comun.writeFile("usuario.txt", "juan\nsegunda");
		// readFile returns only the first line of what was written.
		assertEquals("juan", new Comun().readFile("usuario.txt"));
		// DeleteFile answers "1" when a file was removed and "0" when none was there.
		assertEquals("1", new Comun().DeleteFile("usuario.txt"));
		assertEquals("0", new Comun().DeleteFile("usuario.txt"));
	}

	@Test
	public void sinAlmacenamientoMontadoDaVacioYCero() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Comun.writeFile("usuario.txt", "juan");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With storage unmounted the write is skipped, the read gives an empty string and the
		// delete gives "0"; the earlier file survives, as the final read shows.
		Comun.writeFile("usuario.txt", "pedro");
		assertEquals("", new Comun().readFile("usuario.txt"));
		assertEquals("0", new Comun().DeleteFile("usuario.txt"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("juan", new Comun().readFile("usuario.txt"));
	}
}
