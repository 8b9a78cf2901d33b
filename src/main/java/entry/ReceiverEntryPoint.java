package entry;

/**
 * Entry point of the broadcast receivers; the application component implements it.
 */
public interface ReceiverEntryPoint {
}
