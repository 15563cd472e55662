package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

/**
 * Stand-in for the node's Cello class SignalPort: this JVM's port to OSE,
 * holding its own process, the sender of its signals.
 */
public class SignalPort {
    private final OseProcess oseProcess;

    SignalPort(OseProcess oseProcess) {
	this.oseProcess = oseProcess;
    }

    public OseProcess getOseProcess() {
	return oseProcess;
    }
}
