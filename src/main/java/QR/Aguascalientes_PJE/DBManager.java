/*
 * Defines the table names, column names and CREATE statements for the app's SQLite database, and
 * wraps one writable connection used for inserts, updates, deletes and queries. The constructor
 * opens the database through DBHelper, which runs the CREATE strings on first use. Every method
 * then works on that same connection until Close releases it. Users, blocks, passwords, two kinds
 * of read counters and patterns each have their own table. Most writes build ContentValues keyed
 * by these column constants, and queries hand back Cursors that the caller must close.
 */
package QR.Aguascalientes_PJE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBManager {

	public static final String DB_NAME 				= "Usuarios123.db";
	public static final String TABLE_USUARIOS 		= "tbl_Usuarios";
	public static final String TABLE_BLOQUEOS 		= "tbl_Bloqueos";
	public static final String TABLE_PASSWORD 		= "tbl_Password";
	public static final String TABLE_LECTURAS_OK 	= "tbl_Lecturas_ok";
	public static final String TABLE_LECTURAS_ERROR = "tbl_Lecturas_error";
	public static final String TABLE_PATTRON 		= "tbl_Pattron";	
	
	public static final String CN_ID 		= "_id";	
	public static final String CN_NOMBRE 	= "Nombre_Usu";	
	public static final String CN_LOGUIN 	= "Login_Usu";
	public static final String CN_PASSWO 	= "Passw_Usu";
	public static final String CN_EMAIL 	= "Email_Usu";
	public static final String CN_ACTIVO 	= "Activo_Usu";
	public static final String CN_ID_USU 	= "id_Usu";
	/**
	 * Shared by three tables: nullable in the users table, NOT NULL in the blocks and passwords
	 * tables.
	 */
	public static final String CN_FECHA 	= "Fec_Bloc";
	public static final String CN_CADENA 	= "Cad_Bloc";
	public static final String CN_STATUS 	= "Sta_Bloc";
	public static final String CN_TIPO 		= "Tipo_Lec";
	public static final String CN_TOT 		= "Total_Lec";
	public static final String CN_TTP 		= "TTipo_Lec";
	public static final String CP_PATRON 	= "pPatter";
	public static final String CP_DATE	 	= "pDate";
	public static final String CP_TIME	 	= "pTime";

	/**
	 * Fec_Bloc is the only nullable column here, so an insert must supply the other five text
	 * columns or the NOT NULL constraints reject the row.
	 */
	public static final String CREATE_TABLE_USUARIOS = "CREATE TABLE " + DBManager.TABLE_USUARIOS + "(" + 
			 DBManager.CN_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," +
			 DBManager.CN_NOMBRE 	+ " TEXT NOT NULL," + 
			 DBManager.CN_LOGUIN 	+ " TEXT NOT NULL," + 
			 DBManager.CN_PASSWO 	+ " TEXT NOT NULL," + 
			 DBManager.CN_EMAIL 	+ " TEXT NOT NULL," + 
			 DBManager.CN_ACTIVO 	+ " TEXT NOT NULL," +
			 DBManager.CN_FECHA 	+ " TEXT NULL" + ");";
	
	public static final String CREATE_TABLE_BLOQUEOS = "CREATE TABLE " + DBManager.TABLE_BLOQUEOS + "(" + 
			DBManager.CN_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," + 
			DBManager.CN_ID_USU 	+ " INTEGER NOT NULL," +
			DBManager.CN_FECHA 		+ " TEXT NOT NULL," + 
			DBManager.CN_CADENA 	+ " TEXT NOT NULL," + 
			DBManager.CN_STATUS 	+ " TEXT NOT NULL" + ");";
	
	public static final String CREATE_TABLE_PASSWORD = "CREATE TABLE " + DBManager.TABLE_PASSWORD + "(" +
			DBManager.CN_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," +
			DBManager.CN_ID_USU 	+ " INTEGER NOT NULL," +
			DBManager.CN_PASSWO 	+ " TEXT NOT NULL," + 
			DBManager.CN_FECHA 		+ " TEXT NOT NULL" + ");";
	
	/**
	 * Same shape as the error table that follows. Counts arrive as Strings and are stored as TEXT.
	 */
	public static final String CREATE_TABLE_LECTURAS_OK = "CREATE TABLE " + DBManager.TABLE_LECTURAS_OK + "(" +
			DBManager.CN_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," +
			DBManager.CN_TIPO 		+ " TEXT NOT NULL," +
			DBManager.CN_TOT 		+ " TEXT NOT NULL," + 
			DBManager.CN_TTP 		+ " TEXT NOT NULL" + ");";
	
	public static final String CREATE_TABLE_LECTURAS_ERROR = "CREATE TABLE " + DBManager.TABLE_LECTURAS_ERROR + "(" + 
			DBManager.CN_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," + 
			DBManager.CN_TIPO 		+ " TEXT NOT NULL," +
			DBManager.CN_TOT 		+ " TEXT NOT NULL," + 
			DBManager.CN_TTP 		+ " TEXT NOT NULL" + ");";
	
	public static final String CREATE_TABLE_PATTRON = "CREATE TABLE " + DBManager.TABLE_PATTRON + "(" + 
			DBManager.CN_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," + 
			DBManager.CP_PATRON 	+ " TEXT NOT NULL," +
			DBManager.CP_DATE 		+ " TEXT NOT NULL," + 
			DBManager.CP_TIME 		+ " TEXT NOT NULL" + ");";	
	
	private DBHelper helper;
	private SQLiteDatabase db;

	/**
	 * Opens the writable database at once; on first run this is where DBHelper.onCreate builds the
	 * tables, and it throws if the database cannot be opened.
	 */
	public DBManager(Context context){
		helper = new DBHelper(context);
		db = helper.getWritableDatabase();
	}
	/**
	 * db is never reopened, so any call on this instance after Close fails on the closed database.
	 */
	public void Close(){				
		db.close();
		helper.close();
	}
	/**
	 * Leaves Fec_Bloc unset, so new users get NULL there.
	 */
	private ContentValues generarContentValues(String Nombre, String Loguin, String Pass, String Email, String Activo){		
		
		ContentValues valores = new ContentValues();
		valores.put(DBManager.CN_NOMBRE, Nombre);
		valores.put(DBManager.CN_LOGUIN, Loguin);
		valores.put(DBManager.CN_PASSWO, Pass);
		valores.put(DBManager.CN_EMAIL, Email);	
		valores.put(DBManager.CN_ACTIVO, Activo);
		return valores;
	}
	
	/**
	 * Returns the new row id, or -1 when SQLite rejects the row, for example when a null argument
	 * hits a NOT NULL column.
	 */
	public long insertarUSU(String Nombre, String Loguin, String Pass, String Email, String Activo){		
		return db.insert(DBManager.TABLE_USUARIOS, null, generarContentValues(Nombre,Loguin,Pass,Email,Activo));
	}

	public long insertarLecturaOK(String Tipo, String Total, String TotTipo){
		ContentValues valLectura = new ContentValues();
		valLectura.put(DBManager.CN_TIPO, Tipo);
		valLectura.put(DBManager.CN_TOT, Total);
		valLectura.put(DBManager.CN_TTP, TotTipo);
		return db.insert(DBManager.TABLE_LECTURAS_OK, null, valLectura);
	}
	
	public long insertarLecturaErrror(String Tipo, String Total, String TotTipo){
		ContentValues valLectura = new ContentValues();
		valLectura.put(DBManager.CN_TIPO, Tipo);
		valLectura.put(DBManager.CN_TOT, Total);
		valLectura.put(DBManager.CN_TTP, TotTipo);
		return db.insert(DBManager.TABLE_LECTURAS_ERROR, null, valLectura);
	}
	
	/**
	 * The row id from insert is discarded. id goes into an INTEGER column, where SQLite's affinity
	 * stores numeric text such as "12" as the integer 12.
	 */
	public void insertarPASW(String id, String Pass, String fecha) {		
		ContentValues valPass = new ContentValues();
		valPass.put(DBManager.CN_ID_USU, id);
		valPass.put(DBManager.CN_PASSWO, Pass);	
		valPass.put(DBManager.CN_FECHA, fecha);
		db.insert(DBManager.TABLE_PASSWORD, null, valPass);
	}
	public void insertarBLOQ(String id, String fecha, String cadena) {		
		ContentValues valPass = new ContentValues();
		valPass.put(DBManager.CN_ID_USU, id);
		valPass.put(DBManager.CN_FECHA, fecha);
		valPass.put(DBManager.CN_CADENA, cadena);
		// Every new block row starts with status "1".
		valPass.put(DBManager.CN_STATUS, "1");
		db.insert(DBManager.TABLE_BLOQUEOS, null, valPass);
	}
	public void insertarPATRON(String Pattern, String sfecha, String sHora){
		ContentValues valPaTT = new ContentValues();
		valPaTT.put(DBManager.CP_PATRON, Pattern);
		valPaTT.put(DBManager.CP_DATE, sfecha);
		valPaTT.put(DBManager.CP_TIME, sHora);
		db.insert(DBManager.TABLE_PATTRON, null, valPaTT);
	}
	
	
	/**
	 * Updates only the columns present in valores, on the row whose _id equals id; an unknown id
	 * changes nothing.
	 */
	public void ModificarUSU(ContentValues valores, String id ){		
		db.update(DBManager.TABLE_USUARIOS, valores, DBManager.CN_ID + "=?", new String[]{id});
	}
	
	public void insertarSQL(String Nombre, String Loguin, String Pass, String Email) {		
		// Values are bound as parameters rather than joined into the SQL, and Activo is fixed to
		// "1", whereas insertarUSU lets the caller choose it. execSQL throws on a constraint
		// failure instead of returning -1.
		db.execSQL("INSERT INTO " + DBManager.TABLE_USUARIOS + " (" + DBManager.CN_NOMBRE + "," + DBManager.CN_LOGUIN + "," + DBManager.CN_PASSWO + "," + DBManager.CN_EMAIL + "," + DBManager.CN_ACTIVO + ") VALUES (?,?,?,?,?);", new Object[]{Nombre, Loguin, Pass, Email, "1"});
	} 
	public void Eliminar(String Nombre) {
		// Nombre_Usu is not unique, so this removes every user whose name matches exactly,
		// possibly several rows.
		db.delete(DBManager.TABLE_USUARIOS, DBManager.CN_NOMBRE + "=?",new String[]{Nombre});
	}	
	public void EliminarMultiple (String Nombre1, String Nombre2) {
		// Works like Eliminar for two names; passing the same name twice deletes only that name's
		// rows.
		db.delete(DBManager.TABLE_USUARIOS, DBManager.CN_NOMBRE + " IN (?,?)",new String[]{Nombre1, Nombre2});
	}	
	public Cursor cargarCursorUsuarios(){
		Log.i("DBHelper", "Busca Usuarios Activos: " + DBManager.TABLE_USUARIOS);
		// _id is listed twice, so the cursor has seven columns. Read by index, _id is at 0 and 1,
		// name at 2, login 3, password 4, email 5 and active 6.
		String[] columnas = new String [] {
				DBManager.CN_ID,
				DBManager.CN_ID,
				DBManager.CN_NOMBRE,
				DBManager.CN_LOGUIN,
				DBManager.CN_PASSWO,
				DBManager.CN_EMAIL,
				DBManager.CN_ACTIVO
		};
		// No selection is given, so every user row comes back whatever Activo holds.
		return db.query(DBManager.TABLE_USUARIOS, columnas, null, null, null, null, null);
	}
	public Cursor cargarCursorPATTRON(){
		
		String[] columnas = new String [] {
				DBManager.CN_ID,
				DBManager.CP_PATRON,
				DBManager.CP_DATE,
				DBManager.CP_TIME				
		};
		return db.query(DBManager.TABLE_PATTRON, columnas, null, null, null, null, null);
	}
	/**
	 * Empties the pattern table by dropping and recreating it, so new rows get ids starting again
	 * from 1.
	 */
	public void EliminarPATTRON(){
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.TABLE_PATTRON);
		db.execSQL(DBManager.CREATE_TABLE_PATTRON);
	}
	
	public Cursor buscarUsuario( String nombre){
		Log.i("DBHelper", "Cursor Buscar: " + DBManager.TABLE_USUARIOS);
		String[] columnas = new String [] {
				DBManager.CN_ID,
				DBManager.CN_ID,
				DBManager.CN_NOMBRE,
				DBManager.CN_LOGUIN,
				DBManager.CN_PASSWO,
				DBManager.CN_EMAIL,
				DBManager.CN_ACTIVO
		};
		// Same column layout as cargarCursorUsuarios, filtered to an exact name match; the cursor
		// is empty when no user has that name.
		return db.query(DBManager.TABLE_USUARIOS, columnas, DBManager.CN_NOMBRE + "=?",new String[]{nombre}, null, null, null);
	}
		
	
	public int sSql(String sTabla){
	
		// last_insert_rowid() is the rowid of the latest successful insert on this connection,
		// whatever its table; the FROM clause yields one copy per row of sTabla. With 3 rows the
		// query returns three identical rows; with an empty table moveToFirst fails and 0 is
		// returned. sTabla goes straight into the SQL, so it must be a plain table name.
		Cursor c = db.rawQuery("SELECT last_insert_rowid() from " + sTabla + ";",null);
		int iFila = 0;
		
		if (c.moveToFirst()) {
			iFila = c.getInt(0);
		}
		c.close();
		return iFila;
	}

}
