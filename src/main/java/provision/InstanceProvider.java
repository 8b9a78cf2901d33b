package provision;

/**
 * A provider of one dependency of the graph, typed Object as the component stores it.
 */
public interface InstanceProvider extends javax.inject.Provider<Object> {
}
