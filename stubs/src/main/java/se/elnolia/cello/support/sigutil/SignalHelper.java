package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;
import enea.ose.system.UnlinkedSignal;

/**
 * Stand-in for the node's Cello class SignalHelper: sends a signal to a
 * process and decodes its reply. Delivery is a plain call in the caller's
 * thread.
 */
public class SignalHelper {

    /**
     * Sends sig from this JVM's process to the process to and returns the
     * reply decoded into a new rspClass, or null when to is not registered or
     * gives no reply with rspClass's signal number.
     */
    public static UnlinkedSignal sendAndReceive(OseProcess to, UnlinkedSignal sig,
	    Class<? extends UnlinkedSignal> rspClass) {
	UnlinkedSignal reply = deliver(to, PortManager.instance().getOseProcess(), sig);
	if (reply == null)
	    return null;
	UnlinkedSignal rsp;
	try {
	    rsp = rspClass.getDeclaredConstructor().newInstance();
	} catch (ReflectiveOperationException e) {
	    throw new IllegalArgumentException(rspClass + " has no public no-argument constructor", e);
	}
	if (rsp.getSigNo() != reply.getSigNo())
	    return null;
	rsp.receive(reply.getBody());
	return rsp;
    }

    /** As sendAndReceive, and null also when no reply came within timeoutMs. */
    public static UnlinkedSignal sendAndReceiveAttachedClean(OseProcess to, UnlinkedSignal sig,
	    Class<? extends UnlinkedSignal> rspClass, int timeoutMs) {
	long start = System.currentTimeMillis();
	UnlinkedSignal rsp = sendAndReceive(to, sig, rspClass);
	return System.currentTimeMillis() - start > timeoutMs ? null : rsp;
    }

    /** Sends sig to the process to with the given sender, awaiting no reply. */
    public static void sendWithSender(OseProcess to, OseProcess sender, UnlinkedSignal sig) {
	deliver(to, sender, sig);
    }

    private static UnlinkedSignal deliver(OseProcess to, OseProcess sender, UnlinkedSignal sig) {
	if (to == null || OseNameServer.lookup(to.getName()) != to)
	    return null;
	sig.send();
	UnlinkedSignal reply = to.receive(sig, sender);
	if (reply != null)
	    reply.send();
	return reply;
    }
}
