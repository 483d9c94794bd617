/*
 * Scan flow: the button starts the scanner with request 0, and onActivityResult checks the
 * returned text with Nivel2 against Comun.PagWeb. Only a result whose first slot is "1" opens
 * Jumbo. The sound loaded in onCreate is shared through Comun so Jumbo can play it.
 */
package QR.Aguascalientes_PJE;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Launcher: asks a scanner app for a court QR code, validates it with QRValidate and shows its
 * folio in Jumbo. MainLocation publishes the location state into the static fields.
 */
public class Principal extends Activity{

	/**
	 * Updated by the location listener on every reading: each Cant counts the readings from its
	 * provider, and each Location keeps the latest one.
	 */
	public static Location GPS_Location, NET_Location;
	public static int GPS_Cant = 0, NET_Cant = 0;
	// 1 = proveedor deshabilitado, 0 = habilitado
	public static int GPS_Activo = 0, NET_Activo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);
		Comun.snd = new SoundManager(getApplicationContext());
		Comun.pickup = Comun.snd.load(R.raw.pickup);
	}

	// Boton Escanear (android:onClick en principal.xml)
	public void Escanear(View V){
		startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan returns here before data is read, so no toast is shown.
		if (resultCode != RESULT_OK) return;
		String[] Res = new QRValidate().Nivel2(data.getStringExtra("SCAN_RESULT"), Comun.PagWeb);
		if (Res[0].equals("1")){
			Toast.makeText(this, Res[2] + "\n" + Res[3], Toast.LENGTH_LONG).show();
			// Jumbo gets the folio from this static field, not from the intent, so it must be set
			// before the activity starts.
			Jumbo.jFolio = Res[1];
			startActivity(new Intent(this, Jumbo.class));
		}
		else{
			Toast.makeText(this, "Código QR no válido", Toast.LENGTH_LONG).show();
		}
	}
}
