/*
 * Supplies SQLite connections to Database, which calls connect once from open and keeps the
 * connection.
 */
package dorrenix.plugin.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * The file dbName.db in the folder at folderPath.
 */
public class SQLite extends Database {
	
	private String dbName;
	private String folderPath;
	
	public SQLite(Logger log, String prefix, String dbName, String folderPath) {
		super(log, prefix);
		this.dbName = dbName;
		this.folderPath = folderPath;
	}
	
	@Override
	protected Connection connect() throws ClassNotFoundException, SQLException {
		Class.forName("org.sqlite.JDBC");
		// With folderPath data and dbName trails the URL is jdbc:sqlite:data/trails.db; the .db
		// suffix is always added.
		return DriverManager.getConnection("jdbc:sqlite:" + folderPath + "/" + dbName + ".db");
	}
}
