package oms.location;

/**
 * Stand-in for the OPhone AGPS session-status listener.
 */
public interface IOMSStatusListener {
    public void updateStatus(String status);
}
