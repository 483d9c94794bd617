package QR.Aguascalientes_PJE;

import android.util.Log;

import java.util.Formatter;

public class QRValidate {
	
	/**
	 * params[0] is the scanned text and params[1] the web prefix. Returns {sRes, sFolio,
	 * sMensaje1, sMensaje2}; sRes is "1" only when every check passes, and otherwise the folio and
	 * messages stay "".
	 */
	public String[] Nivel2(String...params)
	{
		String rLectura = params[0];
		String PagWeb = params[1];
		String Cadena1, Cadena2, Progm;
		String sAnio, sFolio = "", sMensaje1 = "", sMensaje2 = "", sRes;				
		Formatter fmt;			
		String Prefijo;		
			
		boolean bSti = rLectura.contains(PagWeb);
		if((rLectura.length() > 0) & bSti){	
			if (rLectura.length() == 70){
				Comun.gETip = "2";
				// Characters 0-9 and 10-35 are turned into numbers. The first two digits of
				// Cadena1 must equal gProg and its third digit must be "1"; a Cadena1 of fewer
				// than three digits fails the program check.
				Cadena1= NumeroBinario(rLectura.substring(0 ,10));
				Cadena2= NumeroBinario(rLectura.substring(10, 36));
				Progm = Cadena1.length() > 2 ? Cadena1.substring(0,2) : "";						
				if (Progm.equals(Comun.gProg)){
					// Cadena2 needs at least 8 digits for the folio, or the type check fails.
					if (Cadena1.substring(2,3).equals("1") && Cadena2.length() > 7){
						sAnio = Cadena2.substring(0,1);
						sFolio = Cadena2.substring(2,8);
						Prefijo = "PJ";
						
						//formatear el código con ceros a la izquierda
						fmt = new Formatter();
						fmt.format("%06d", Long.parseLong(sFolio));
						sFolio = fmt.toString();
						sMensaje1 = "FOLIO " + Prefijo + sFolio;
						// The year is "201" plus one digit, so sAnio "7" gives "2017".
						sMensaje2 = Prefijo + " " + sFolio +  " / 201" + sAnio;
						sRes = "1";
						fmt.close();
					}
					else{		
						sRes = "0";
						Log.i("QR Valida", "Tipo Incorrecto");
					}
				}
				else{
					sRes = "0";
					Log.i("QR Valida", "ID Programa Incorrecto");
				}
							
			}
			else{
				sRes = "0";
				Log.i("QR Valida", "Longitud QR Incorrecto");
			}
			
		}
		else{
			sRes = "0";
			Log.i("QR Valida", "Direccion WEB Incorrecto");
		}
			
		return new String[]{sRes, sFolio, sMensaje1, sMensaje2};
	}
	
	// Suma 2^i por cada posicion i cuyo codigo de caracter coincide con el marcador
	private String NumeroBinario(String cad){		
		
		String sCaracter;
		if (Comun.gETip == "2"){ sCaracter="31";} else {sCaracter="14";}
		
		long Suma=0;
		
		if (cad.length() > 0){
			for(int i = 0; i <= cad.length()-1;i++)
			{
				if (String.valueOf(cad.codePointAt(i)).equals(sCaracter)  ){ Suma += Potencia(2,i);}
			}
		}
		return String.valueOf(Suma);
	}

	/**
	 * Raises x to the power y by repeated multiplication; y of 0 or less gives 1.
	 */
	private long Potencia(int x, int y)
	{
		long potencia=1;
	
		for(int i=1;i<=y;i++)
		{
	  		potencia=potencia * x;
		}
	
		return potencia;
	}
	
}
