/*
 * Full-screen activity that shows a fixed two-letter prefix and the first six characters of jFolio
 * as eight digit images, and closes with a sound when its hidden exit button is tapped. Each
 * character maps to a drawable named "d" plus that character, with a placeholder image when none
 * exists. Each bitmap is cropped to its leftmost sixth before it is shown.
 */
package QR.Aguascalientes_PJE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class Jumbo extends Activity{

	/**
	 * Must hold at least six characters, or onCreate throws ArrayIndexOutOfBoundsException;
	 * characters past the sixth are not shown. Being static, whatever is stored here before the
	 * activity starts is what it displays.
	 */
	public static String jFolio = "6850001";
			
	@Override
	public void onCreate(Bundle savedInstanceState) {             
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.jumbo);	
		
		Button Btn_Exit = findViewById(R.id.btn_invisible_exit);
		Btn_Exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View V) {
				// The sound plays before finish, and this needs Comun.snd to be set.
				Comun.snd.play(Comun.pickup);
			finish();
		    }
		});
				
		// Lowercase, so the lookups are for drawables "dp" and "dj".
		char[] Prefijo = "pj".toCharArray();
		char[] Dijitos = jFolio.toCharArray();

		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Prefijo[0])),R.id.img_01 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Prefijo[1])),R.id.img_02 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Dijitos[0])),R.id.img_03 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Dijitos[1])),R.id.img_04 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Dijitos[2])),R.id.img_05 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Dijitos[3])),R.id.img_06 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Dijitos[4])),R.id.img_07 );
		mostrarImagen(BitmapFactory.decodeResource(getResources(), buscarImagen(Dijitos[5])),R.id.img_08 );			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {                 
		super.onActivityResult(requestCode, resultCode, data);
	}	

	// Muestra la primera sexta parte (horizontal) de la imagen en el ImageView indicado
	void mostrarImagen(Bitmap mBitmap, int img){
		// iPos picks which sixth to show; with 1, i is 0 and x is 0. A 600-pixel-wide bitmap gives
		// the 100-pixel strip starting at x 0, while a bitmap under 6 pixels wide gives Width 0,
		// and createBitmap throws.
		int iPos = 1, i=iPos-1; 
		final ImageView Imgn = findViewById(img);		
		int x = mBitmap.getWidth() / 6  * i;		
		int y = 0;
		int Width = mBitmap.getWidth()  / 6 ;      
		int Height = mBitmap.getHeight() ;
		Bitmap croppedImage = Bitmap.createBitmap(mBitmap, x, y, Width, Height);
		Imgn.setImageBitmap(croppedImage);		
	}
	
	public int buscarImagen(char dijito){		
		String imgDig = "d";						
		// For the character '5' this looks up "d5"; getIdentifier returns 0 when no such drawable
		// exists, which triggers the fallback.
		int id =  getResources().getIdentifier(imgDig + dijito,"drawable", getPackageName());
		if (id == 0)
		{
			id =  getResources().getIdentifier("idesconocido","drawable", getPackageName());
		}		
		return id;
	}
}
