/*
 * Runs Principal end to end under Robolectric. A helper presses the scan button and hands a
 * scanner reply back. The tests then check the toast, whether Jumbo started, and what Jumbo shows
 * and does on exit.
 */
package QR.Aguascalientes_PJE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	// Pulsa el boton Escanear y devuelve el resultado de la app de escaneo
	private ShadowActivity escanear(int resultado, String texto) {
		Principal principal = Robolectric.setupActivity(Principal.class);
		((ViewGroup) principal.findViewById(android.R.id.content)).getChildAt(0).performClick();
		ShadowActivity sPrincipal = shadowOf(principal);
		Intent scan = sPrincipal.getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		// Delivers the scanner's reply to the captured intent; with RESULT_CANCELED the text is
		// null and Principal never reads it.
		sPrincipal.receiveResult(scan, resultado, new Intent().putExtra("SCAN_RESULT", texto));
		return sPrincipal;
	}

	@Test
	public void codigoValidoAbreJumboQueMuestraElFolioYSaleConSonido() {
		Intent abierta = escanear(Activity.RESULT_OK, QRValidateTest.VALIDO).getNextStartedActivity();
		// The toast joins the third and fourth slots of Nivel2's result with a newline.
		assertEquals("FOLIO PJ685000\nPJ 685000 / 2011", ShadowToast.getTextOfLatestToast());
		assertEquals(Jumbo.class.getName(), abierta.getComponent().getClassName());
		assertEquals("685000", Jumbo.jFolio);

		// Jumbo must load all eight images, and its hidden exit button must play the pickup sound
		// from Comun.snd and finish the activity.
		Jumbo jumbo = Robolectric.buildActivity(Jumbo.class, abierta).setup().get();
		int[] imagenes = {R.id.img_01, R.id.img_02, R.id.img_03, R.id.img_04, R.id.img_05, R.id.img_06, R.id.img_07, R.id.img_08};
		for (int img : imagenes) {
			assertNotNull(((ImageView) jumbo.findViewById(img)).getDrawable());
		}
		jumbo.findViewById(R.id.btn_invisible_exit).performClick();
		assertTrue(shadowOf(Comun.snd.sndPool).wasResourcePlayed(R.raw.pickup));
		assertTrue(jumbo.isFinishing());
	}

	@Test
	public void codigoNoValidoOCanceladoNoAbreNada() {
		assertNull(escanear(Activity.RESULT_OK, "http://www.tribunal.example").getNextStartedActivity());
		assertEquals("Código QR no válido", ShadowToast.getTextOfLatestToast());

		// A cancelled scan shows no toast, so the record is cleared first to tell it apart from
		// the previous message.
		ShadowToast.reset();
		assertNull(escanear(Activity.RESULT_CANCELED, null).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}
}
