package enea.ose.system;

/**
 * Stand-in for the node's OSE class enea.ose.system.OseProcess: a named
 * process that signals go to or come from. A service process overrides
 * receive to answer a signal.
 */
public class OseProcess {
    private final String name;

    public OseProcess(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    /**
     * Receives a signal from sender and returns the reply signal, or null
     * when there is none; a plain process answers nothing.
     */
    public UnlinkedSignal receive(UnlinkedSignal sig, OseProcess sender) {
	return null;
    }

    public String toString() {
	return name;
    }
}
