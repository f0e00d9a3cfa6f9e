/*
 * Supplies MySQL connections to Database, whose open calls connect once and keeps the result; the
 * driver class is loaded by name before each connect.
 */
package dorrenix.plugin.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * The database db on a MySQL server at host:port.
 */
public class MySQL extends Database {
	
	private String host;
	private int port;
	private String user;
	private String pass;
	private String db;
	
	public MySQL(Logger log, String prefix, String host, int port, String user, String pass, String db) {
		super(log, prefix);
		this.host = host;
		this.port = port;
		this.user = user;
		this.pass = pass;
		this.db = db;
	}
	
	@Override
	protected Connection connect() throws ClassNotFoundException, SQLException {
		Class.forName("com.mysql.cj.jdbc.Driver");
		return DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + db, user, pass);
	}
}
