package oms.location;

/**
 * Callback for each NMEA sentence from the shared session.
 */
public interface IOMSNmeaListener
{
	/**
	 * This method will be invoked when an NMEA sentence occured
	 * @param nmea string
	 */
	public void updateNmea(java.lang.String nmea);
}
