/*
 * Exercises DBManager's inserts, searches, updates and deletes on the app's SQLite tables. Each
 * test gets a fresh manager that is closed afterwards. Where DBManager offers no query,
 * primeraFila reads the table through a separate DBHelper connection to see what was actually
 * stored.
 */
package QR.Aguascalientes_PJE;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	/**
	 * Opened before each test and closed after it, so no connection stays open between tests.
	 */
	private DBManager manager;

	@Before
	public void abrir() {
		manager = new DBManager(RuntimeEnvironment.getApplication());
	}

	@After
	public void cerrar() {
		manager.Close();
	}

	// Lee columna a columna la primera fila de una tabla por otra conexion
	private String primeraFila(String tabla, String... columnas) {
		// Opens its own connection so the check sees the stored row, not what DBManager reports; a
		// table of 2 rows whose first row holds QR, 1, 1 gives "2: QR 1 1".
		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.query(tabla, columnas, null, null, null, null, null);
		String fila = c.getCount() + ":";
		// Expects at least one row; on an empty table the cursor has no row to read.
		c.moveToFirst();
		for (int i = 0; i < columnas.length; i++) fila += " " + c.getString(i);
		c.close();
		db.close();
		return fila;
	}

	@Test
	public void usuariosSeInsertanBuscanModificanYEliminan() {
		long ana = manager.insertarUSU("Ana", "ana", "clave", "ana@correo.example", "1");
		long beto = manager.insertarUSU("Beto", "beto", "clave", "beto@correo.example", "1");
		manager.insertarUSU("Caro", "caro", "clave", "caro@correo.example", "1");
		manager.insertarUSU("Ana", "ana2", "clave", "ana2@correo.example", "1");
		// A null name is rejected, and insertarUSU returns -1.
		assertEquals(-1, manager.insertarUSU(null, "x", "clave", "x@correo.example", "1"));
		// insertarSQL takes no active flag, yet the check at the end of this test shows the row
		// still reads "1".
		manager.insertarSQL("Dana", "dana", "clave", "dana@correo.example");

		// The search matches by name: two users share this name, and the first inserted comes
		// first; column 0 is the id, 2 the name, 5 the mail and 6 the active flag.
		Cursor c = manager.buscarUsuario("Ana");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals(ana, c.getLong(0));
		assertEquals("Ana", c.getString(2));
		assertEquals("ana@correo.example", c.getString(5));
		c.close();

		ContentValues valores = new ContentValues();
		valores.put(DBManager.CN_ACTIVO, "0");
		// ModificarUSU takes the changed columns and the row id as a string.
		manager.ModificarUSU(valores, String.valueOf(beto));
		c = manager.buscarUsuario("Beto");
		c.moveToFirst();
		assertEquals("0", c.getString(6));
		c.close();

		// Eliminar removes every row with that name: 5 users minus 2 leaves 3.
		manager.Eliminar("Ana");
		assertEquals(3, manager.cargarCursorUsuarios().getCount());
		// Removes both named users; the user added through insertarSQL must stay untouched and
		// active.
		manager.EliminarMultiple("Beto", "Caro");
		c = manager.buscarUsuario("Dana");
		c.moveToFirst();
		assertEquals("1 dana@correo.example 1", c.getCount() + " " + c.getString(5) + " " + c.getString(6));
		c.close();
	}

	@Test
	public void cambiosDeClaveYBloqueos() {
		manager.insertarPASW("7", "nueva", "2026-12-16");
		// The status column is not passed, yet it reads "1" below.
		manager.insertarBLOQ("7", "2026-12-16", "cadena");
		assertEquals("1: 7 nueva 2026-12-16", primeraFila(DBManager.TABLE_PASSWORD, DBManager.CN_ID_USU, DBManager.CN_PASSWO, DBManager.CN_FECHA));
		assertEquals("1: 7 2026-12-16 cadena 1", primeraFila(DBManager.TABLE_BLOQUEOS, DBManager.CN_ID_USU, DBManager.CN_FECHA, DBManager.CN_CADENA, DBManager.CN_STATUS));
	}

	@Test
	public void lecturasYUltimoIdInsertado() {
		// sSql gives 0 for an empty table; after inserts it matches the last id returned.
		assertEquals(0, manager.sSql(DBManager.TABLE_LECTURAS_OK));
		manager.insertarLecturaOK("QR", "1", "1");
		assertEquals(2, manager.insertarLecturaOK("QR", "2", "2"));
		assertEquals(2, manager.sSql(DBManager.TABLE_LECTURAS_OK));
		// Each table numbers its own rows, so the first error row is 1 even after two OK rows.
		assertEquals(1, manager.insertarLecturaErrror("QR", "1", "1"));
		assertEquals(1, manager.sSql(DBManager.TABLE_LECTURAS_ERROR));
		assertEquals("2: QR 1 1", primeraFila(DBManager.TABLE_LECTURAS_OK, DBManager.CN_TIPO, DBManager.CN_TOT, DBManager.CN_TTP));
	}

	@Test
	public void patronesSeGuardanYSeBorranDesdeUno() {
		manager.insertarPATRON("1-2-3", "2026-12-16", "10:00");
		manager.insertarPATRON("3-2-1", "2026-12-16", "10:05");
		Cursor c = manager.cargarCursorPATTRON();
		assertEquals(2, c.getCount());
		c.moveToLast();
		assertEquals("2 3-2-1 2026-12-16 10:05", c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
		c.close();

		// After EliminarPATTRON the next id is 1 again, so the numbering restarts along with the
		// rows.
		manager.EliminarPATTRON();
		assertEquals(0, manager.cargarCursorPATTRON().getCount());
		manager.insertarPATRON("4-5-6", "2026-12-17", "09:00");
		c = manager.cargarCursorPATTRON();
		c.moveToFirst();
		assertEquals(1, c.getInt(0));
		c.close();
	}
}
