/*
 * Holds process-wide static settings and session values that other classes read and write, plus
 * helpers that write, read and delete small text files in the root of external storage. Each file
 * helper checks the storage state first through the two isExternal methods. None of them throws:
 * failures end quietly or return "" or "0". writeFile is static, while readFile and DeleteFile
 * need a Comun instance.
 */
package QR.Aguascalientes_PJE;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Comun {

	public static String gPackage 	= "QR.Aguascalientes_PJE";					// Nombre del packege de la aplicacion
	public static String PagWeb 	= "http://www.tribunal.example";		// Pagina Web para validar QR
	public static String gProg 		= "72"; 				// ID Programa 

	/**
	 * QRValidate.Nivel2 sets this to "2" before decoding, and NumeroBinario picks its marker code
	 * point from it: "31" when it is "2", "14" otherwise.
	 */
	public static String gETip 		= "2";
	public static String gMAC 		= "";
	public static String sIMEI 		= "";
	public static String sIMEI_Enc 	= "";
	public static String nombre 	= ""; 
	public static String usuario 	= ""; 
	public static String password 	= "";
	public static String Desbloq 	= ""; 
	public static String emailss 	= "destinatario@correo.example";
	public static String envOK 		= "";
	public static String envError 	= "";
	public static String RegNombre 	= "";
	public static String RegTelefono= ""; 
	public static String RegCorreo 	= "";
	public static String Remitentess= "remitente@correo.example";
	public static String PaswrdRemss= "PASSWORD_PLACEHOLDER";
	
	public static String sServer 	= "http://servidor.example/mail/";
	/**
	 * Built once, when the class loads, as sServer followed by gProg and a slash; reassigning
	 * either field later does not update this value.
	 */
	public static  String Ruta_Imagen = sServer + gProg + "/";
	/**
	 * Jumbo's exit button calls play on this with pickup, so both must be set before that button
	 * is tapped, or the call throws NullPointerException.
	 */
	public static SoundManager snd;
	
	public static  String xFoto = "";
	public static int pickup;
	
	/**
	 * True only for the mounted-read-only state; unmounted or missing storage returns false here,
	 * which is why callers pair it with isExternalStorageAvailable.
	 */
	public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }	
    
    public static void writeFile(String filename, String textfile){
        try {
            // Returns without writing when storage is not mounted or is read-only, and the caller
            // gets no signal either way.
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                return;
            }
            File file = new File(Environment.getExternalStorageDirectory(),
                    filename);
            // FileOutputStream opened without append truncates, so each call replaces the file's
            // whole content; try-with-resources closes the writer even when write fails.
            try (OutputStreamWriter outw = new OutputStreamWriter(
                    new FileOutputStream(file))) {
                outw.write(textfile);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns only the first line. An empty file makes readLine return null, unmounted storage
     * gives "", and any exception, such as a missing file, also gives "". Read-only storage is
     * still read.
     */
    public String readFile(String filename) {
        try {
            String theString = "";
            if (isExternalStorageAvailable()) {
                File file = new File(Environment.getExternalStorageDirectory(),
                        filename);
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        new FileInputStream(file)));
                theString = br.readLine();
                br.close();
            }
            return theString;
        } catch (Exception e) {
            return "";
        }
    }
    
    public String DeleteFile(String filename) {
        try {
            if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
                return "0";
                
            }
            File file = new File(Environment.getExternalStorageDirectory(),
                    filename);
            // Gives "1" only when File.delete reports success, so a file that does not exist
            // yields "0".
            return file.delete()?"1":"0";
            
        } catch (Exception e) {
        }
        return "0";
	}
}
