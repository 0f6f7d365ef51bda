package app.dalvario.db;

/**
 * Thrown by the Single-returning DAO reads when the query finds no row, as room-rxjava2 does.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
