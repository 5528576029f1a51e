package oms.location;

/**
 * Stand-in for the OPhone AGPS provider listener type.
 */
public interface IOMSAgpsProviderListener {
}
