package dorrenix.plugin.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * A JDBC database of the plugin. The connection is opened once by open() and kept.
 */
public abstract class Database {
	
	protected Logger log;
	protected String prefix;
	
	private Connection connection;
	
	protected Database(Logger log, String prefix) {
		this.log = log;
		this.prefix = prefix;
	}
	
	/**
	 * Loads the engine's driver and makes a new connection.
	 */
	protected abstract Connection connect() throws ClassNotFoundException, SQLException;
	
	/**
	 * Opens the connection, or returns the one already opened. A failure is logged and gives null.
	 */
	public Connection open() {
		// Once a connection is held, every later call returns that same connection as it is.
		if(connection != null)
			return connection;
		try {
			connection = connect();
		} catch (ClassNotFoundException | SQLException e) {
			log.severe(prefix + "Could not open the database: " + e.getMessage());
		}
		// After a failure the field is still null, so the next call tries to connect again.
		return connection;
	}
}
