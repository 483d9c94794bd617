/*
 * Application subclass that, when the process starts, subscribes to both GPS and network location
 * updates with no minimum time or distance. Each fix, a running fix count and the provider's
 * on/off state go into static fields of Principal. The two inner listeners match except for which
 * provider and which Principal fields they write.
 */
package QR.Aguascalientes_PJE;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class MainLocation extends Application{
	
	/**
	 * Per-provider fix counters kept on the Application instance; each new fix adds one, and the
	 * listener copies the total into Principal.
	 */
	int dGPS = 0, dNET = 0;
		
	@Override
	public void onCreate()
	{
		LocationManager mGPSlocManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE); 
		MyGPSLocationListener mGPSlocListener= new MyGPSLocationListener();
		mGPSlocListener.setMainLocation(this);
		// Time 0 and distance 0 ask for every update the provider delivers. Without location
		// permission granted, this call throws SecurityException.
		mGPSlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mGPSlocListener);
				
		LocationManager mNETlocManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE); 
		MyNETLocationListener mNETlocListener= new MyNETLocationListener();
		mNETlocListener.setMainLocation(this);
		mNETlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mNETlocListener);
	}
	
	public class MyGPSLocationListener implements LocationListener
	{
		MainLocation mainLocation;		

		public MainLocation getMainLocation() {
			return mainLocation;
		}

		public void setMainLocation(MainLocation mainLocation) {
			this.mainLocation = mainLocation;
		}

		public void onLocationChanged(Location loc)
		{
			dGPS += 1;					
			Principal.GPS_Location = loc;
			Principal.GPS_Cant = dGPS;
						
		}
		
		public void onProviderDisabled(String provider)   
		{
			// Activo uses 1 for disabled and 0 for enabled.
			Principal.GPS_Activo = 1;						
		}


		public void onProviderEnabled(String provider) 
		{
			Principal.GPS_Activo = 0;						
		}
		public void onStatusChanged(String provider, int status, Bundle extras) 
		{
		
		}
	}
	
	public class MyNETLocationListener implements LocationListener
	{
		MainLocation mainLocation;		

		public MainLocation getMainLocation() {
			return mainLocation;
		}

		public void setMainLocation(MainLocation mainLocation) {
			this.mainLocation = mainLocation;
		}

		public void onLocationChanged(Location loc)
		{
			dNET += 1;					
			Principal.NET_Location = loc;
			Principal.NET_Cant = dNET;
						
		}
		
		public void onProviderDisabled(String provider)   
		{
			// Same encoding as the GPS listener: 1 means the network provider is disabled, 0
			// enabled.
			Principal.NET_Activo = 1;						
		}


		public void onProviderEnabled(String provider) 
		{
			Principal.NET_Activo = 0;						
		}
		public void onStatusChanged(String provider, int status, Bundle extras) 
		{
		
		}
	}
		
}
