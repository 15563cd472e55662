package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the node's Cello class OseNameServer: the processes registered
 * by name, and the observers told when a name is registered or removed.
 */
public class OseNameServer {
    private static final Map<String, OseProcess> processes = new ConcurrentHashMap<>();
    private static final Map<String, List<SubscriptionObserver>> observers = new ConcurrentHashMap<>();

    /** Returns the process registered under name, or null. */
    public static OseProcess lookup(String name) {
	return processes.get(name);
    }

    /** Tells the observer of each registering of name, at once when it is registered now. */
    public static void addSubscriptionObserver(String name, SubscriptionObserver observer) {
	observers.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(observer);
	if (processes.containsKey(name))
	    observer.serviceAdded(name);
    }

    /** Registers the process under its name, as a service process does. */
    public static void register(OseProcess process) {
	processes.put(process.getName(), process);
	for (SubscriptionObserver observer : observers.getOrDefault(process.getName(), List.of()))
	    observer.serviceAdded(process.getName());
    }

    /** Removes the process's name, as a service process does when it ends. */
    public static void remove(OseProcess process) {
	if (processes.remove(process.getName(), process))
	    for (SubscriptionObserver observer : observers.getOrDefault(process.getName(), List.of()))
		observer.serviceRemoved(process.getName());
    }
}
