/*
 * Runs one scan through the real Principal and Jumbo, printing each step instead of asserting, so
 * the outcome for any scanned text can be read from the console.
 */
package QR.Aguascalientes_PJE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric as a user would. It opens Principal, presses the scan
 * button and plays the scanner app, handing back as the scan result the text of the file named by
 * -Dscan, as it is; then it prints what the user sees, and in Jumbo presses the exit button.
 * Run: mvn -q test -Dtest=Start -Dscan=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The file is read whole as UTF-8, line breaks included, and passed on unchanged; without
		// -Dscan the property is null and Paths.get fails.
		String texto = new String(Files.readAllBytes(Paths.get(System.getProperty("scan"))), StandardCharsets.UTF_8);
		Principal principal = Robolectric.setupActivity(Principal.class);
		((ViewGroup) principal.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent scan = shadowOf(principal).getNextStartedActivity();
		System.out.println("Principal pide el codigo a: " + scan.getAction());
		shadowOf(principal).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", texto));
		// Principal shows one toast whether the code is valid or not, so this prints either the
		// folio messages or the rejection text.
		System.out.println("Mensaje: " + ShadowToast.getTextOfLatestToast());
		Intent abierta = shadowOf(principal).getNextStartedActivity();
		// Only a valid code starts Jumbo; otherwise the run ends after the message.
		if (abierta == null) {
			System.out.println("Jumbo no se abrio");
			return;
		}
		Jumbo jumbo = Robolectric.buildActivity(Jumbo.class, abierta).setup().get();
		// The folio printed is the static field that Principal set, not a value from the intent.
		System.out.println("Abierta: " + abierta.getComponent().getClassName() + ", folio: " + Jumbo.jFolio);
		int[] imagenes = {R.id.img_01, R.id.img_02, R.id.img_03, R.id.img_04, R.id.img_05, R.id.img_06, R.id.img_07, R.id.img_08};
		int mostradas = 0;
		for (int img : imagenes) {
			// Counts the images that got a drawable; a full display shows 8.
			if (((ImageView) jumbo.findViewById(img)).getDrawable() != null) mostradas++;
		}
		System.out.println("Imagenes mostradas: " + mostradas);
		jumbo.findViewById(R.id.btn_invisible_exit).performClick();
		// Exit is checked the same way as in PrincipalTest: the pickup sound in Comun's pool, and
		// Jumbo finishing.
		System.out.println("Salir: sonido pickup " + (shadowOf(Comun.snd.sndPool).wasResourcePlayed(R.raw.pickup) ? "tocado" : "no tocado")
				+ ", Jumbo " + (jumbo.isFinishing() ? "cerrado" : "abierto"));
	}
}
