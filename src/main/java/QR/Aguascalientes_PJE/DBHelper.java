/*
 * Creates and versions the SQLite file named by DBManager.DB_NAME, building all six tables from
 * DBManager's CREATE statements on first open.
 */
package QR.Aguascalientes_PJE;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes existing installs run onUpgrade, which drops every table and
	 * recreates them empty, so all stored rows are lost.
	 */
	private static final int DB_VERSION = 1;
	public DBHelper(Context context){
		super(context, DBManager.DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBManager.CREATE_TABLE_USUARIOS);
		db.execSQL(DBManager.CREATE_TABLE_BLOQUEOS);
		db.execSQL(DBManager.CREATE_TABLE_PASSWORD);
		db.execSQL(DBManager.CREATE_TABLE_LECTURAS_OK);		
		db.execSQL(DBManager.CREATE_TABLE_LECTURAS_ERROR);
		db.execSQL(DBManager.CREATE_TABLE_PATTRON);		
		Log.i("DBHelper", "BASE DE DATOS CREADA.");		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_USUARIOS );
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_BLOQUEOS );
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_PASSWORD );
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_LECTURAS_OK );
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_LECTURAS_ERROR );
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_PATTRON );		
		// Reusing onCreate keeps the fresh-install path and the upgrade path building the same
		// schema.
		onCreate(db);
	}
	
}
