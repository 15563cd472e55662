package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

/**
 * Stand-in for the node's Cello class PortManager: hands out this JVM's one
 * SignalPort.
 */
public class PortManager {
    private static final SignalPort port = new SignalPort(new OseProcess("java_signal_port"));

    public static SignalPort instance() {
	return port;
    }
}
