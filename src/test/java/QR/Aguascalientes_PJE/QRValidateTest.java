/*
 * Checks QRValidate.Nivel2 against Comun.PagWeb on one valid code and on copies of it, each broken
 * in one way.
 */
package QR.Aguascalientes_PJE;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRValidateTest {

	// 70 caracteres: los 10 primeros dan 721 (programa 72, tipo 1), los 26 siguientes 17685000
	// (anio 1, folio 685000), luego la pagina web
	static final String VALIDO = "\u001fAAA\u001fA\u001f\u001fA\u001fAAA\u001fAAAAA\u001fA\u001f\u001fA\u001f\u001f\u001fA\u001f\u001fAAAA\u001fAhttp://www.tribunal.exampleBBBBBBB";

	@Test
	public void codigoValidoDaFolioYMensajes() {
		// A valid code gives "1", the folio and the two messages that Principal shows.
		assertArrayEquals(new String[]{"1", "685000", "FOLIO PJ685000", "PJ 685000 / 2011"},
				new QRValidate().Nivel2(VALIDO, Comun.PagWeb));
	}

	@Test
	public void codigosNoValidosDanCero() {
		// Each entry breaks VALIDO in exactly one way, as its trailing note says, so a single
		// failed check must be enough to reject it.
		String[] malos = {
				VALIDO.replace(Comun.PagWeb, "http://www.otra.example/aaa"),	// direccion web
				VALIDO + "B",													// longitud
				VALIDO.substring(0, 4) + "A" + VALIDO.substring(5),			// 721 -> 705: programa 70
				"A" + VALIDO.substring(1),										// 721 -> 720: tipo 0
				VALIDO.replace('\u001f', 'A'),									// 0: sin programa ni tipo
				"AAA\u001fAA\u001fAAA" + VALIDO.substring(10),					// 72: sin tipo
				VALIDO.substring(0, 10) + "\u001f" + "A".repeat(25) + VALIDO.substring(36)	// 1: sin folio
		};
		for (String malo : malos) {
			// Every rejection has the same shape, "0" and three empty strings, and the code itself
			// is the assert message, so a failure shows which entry passed.
			assertArrayEquals(malo, new String[]{"0", "", "", ""}, new QRValidate().Nivel2(malo, Comun.PagWeb));
		}
	}
}
