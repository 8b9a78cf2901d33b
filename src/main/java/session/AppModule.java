package session;

/**
 * The application module of the graph: it holds no state, the component only keeps it.
 */
public final class AppModule {
}
