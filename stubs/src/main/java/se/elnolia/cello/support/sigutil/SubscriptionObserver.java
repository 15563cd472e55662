package se.elnolia.cello.support.sigutil;

/**
 * Stand-in for the node's Cello interface SubscriptionObserver: told by the
 * OseNameServer when a subscribed name is registered or removed.
 */
public interface SubscriptionObserver {
    void serviceAdded(String serviceName);

    void serviceRemoved(String serviceName);
}
