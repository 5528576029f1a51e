package oms.location;

import android.location.Location;

/**
 * Callback for fixes from the shared location session.
 */
public interface IOMSLocationListener
{
	/**
	 * This method will be invoked when the location has changed
	 * @param location the new value of the location
	 */
	public void updateLocation(android.location.Location location);
}
