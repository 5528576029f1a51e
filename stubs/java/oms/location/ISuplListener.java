package oms.location;

/**
 * Stand-in for the OPhone SUPL (network-initiated session) listener: the engine reports network
 * events to it.
 */
public interface ISuplListener {
    public void updateNetworkState(int event);
}
