/*
 * Wraps one JDBC connection to a MySQL database, opened by the nested Builder from host, port,
 * database name and login. Both update and query go through prepare, which binds each argument by
 * position, so the SQL text holds only ? placeholders. update runs a write and prints any
 * SQLException instead of throwing it. query passes the exception on to its caller.
 */
package eu.ixvivia.subservers.api;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The MySQL connection that holds the coin and rank tables. Values are always bound as statement
 * parameters.
 */
public class API_DATABASE {

    /**
     * Set only by Builder.create, and left null when getConnection threw.
     */
    private Connection connection;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The try-with-resources closes the statement after executeUpdate, whether the update succeeds
     * or not.
     */
    public void update(String sql, Object... params) {
        try (PreparedStatement statement = prepare(sql, params)) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The statement closes with the returned ResultSet, so callers close it by try-with-resources.
     */
    public ResultSet query(String sql, Object... params) throws SQLException {
        PreparedStatement statement = prepare(sql, params);
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        // JDBC parameter indexes start at 1, so params[0] binds to the first ? and params[1] to
        // the second; with no params the SQL runs as written.
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    public static class Builder {
        private String url;
        private int port;
        private String database;
        private String user;
        private String password;

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withPort(int port) {
            this.port = port;
            return this;
        }

        public Builder withDatabase(String database) {
            this.database = database;
            return this;
        }

        public Builder withUser(String user) {
            this.user = user;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Opens the connection to jdbc:mysql://URL:PORT/DATABASE; a failure is printed and leaves no
         * connection.
         */
        public API_DATABASE create() {
            API_DATABASE database = new API_DATABASE();
            try {
                database.connection = DriverManager.getConnection("jdbc:mysql://" + url + ":" + port + "/" + this.database, user, password);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return database;
        }
    }
}
