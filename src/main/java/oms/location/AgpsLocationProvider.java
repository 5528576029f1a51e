/*
 * Wraps a LapiClient positioning service in a provider-like object that hands out string keys for
 * NMEA and location listeners. Each listener kind shares one mobile-originated session. The first
 * add opens it, later adds only get a new random key, and removing the last key detaches the
 * client listener and closes the session. The maps, run flags and sessions are guarded by a lock
 * on the class object. The client calls updateNmea and updateLocation, which fan out to the
 * registered listeners. A separate mobile-terminated flow runs startMtlr, then one of MTAccept,
 * MTReject or MTIgnore, then closeMtlrSession, with an icon receiver registered while the session
 * is open.
 */
package oms.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.android.internal.telephony.TelephonyIntents;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * Location provider that shares one NMEA session and one location session among many keyed
 * listeners, and drives a single mobile-terminated session at a time. Stock Android's
 * LocationProvider has no constructor open to subclasses, so this class keeps its members
 * without extending it.
 */
public class AgpsLocationProvider implements IOMSNmeaListener, IOMSLocationListener, ISuplListener {

	private static final String TAG = "AGPS_LOCATION_PROVIDER";		//Use this tag in Logcat printing
	
	/**
	 * Values returned by getStatus; enable and disable switch between the first and last, and the
	 * start value is the middle one.
	 */
	private static final int STATUS_OUT_OF_SERVICE = 0;		
	private static final int STATUS_TEMPORARILY_UNAVAILABLE = 1;
	private static final int STATUS_AVAILABLE = 2;	
	
	private boolean mEnabled;
	/**
	 * Cleared by each addLocationListener and set after the first clock-sync broadcast, so at most
	 * one broadcast goes out between registrations.
	 */
	private boolean bClock;
	private String mClock;
    private boolean mMtlrReject;    //flag to record that if MTLR session has been reject or not
	
	/**
	 * NMEA session state: the client, key-to-listener map, run flag and session id (-1 when none);
	 * removeNmeaListener resets the client, flag and id together once the map empties.
	 */
	private LapiClient mNmeaClt = null ;
	private HashMap mNmeaList = null;	
	private boolean bNmeaRun = false;
	private int mNmeaSID = -1;
	
	/**
	 * Location session state, kept and reset the same way as the NMEA fields by
	 * removeLocationListener.
	 */
	private LapiClient mLocClt = null ;
	private HashMap mLocList = null;	
	private boolean bLocRun = false;
	private int mLocSID = -1;

	/**
	 * Mobile-terminated client and session; replaced by each startMtlr and cleared by
	 * closeMtlrSession.
	 */
	private LapiClient mMtClt = null ;
	private int mMtsID = -1 ;
	
	private ServerHandler mSrvHdl = null;
	private ImsiReceiver mImsiReceiver;	// listener to Imsi changes.
	private Context mContext;

	/**
	 * Static, so enable or disable on any instance changes what getStatus returns on every
	 * instance.
	 */
	private static int mStatus = STATUS_TEMPORARILY_UNAVAILABLE;
	/**
	 * Static and reassigned from LapiSettings.getInstance() by each constructor.
	 */
	private static LapiSettings mSettings = null;

	private IOMSStatusListener mOMSStatusLsn = null;
	private IOMSAgpsProviderListener mOMSAgpsProviderLsn = null;
	
	public static final String AGPS_PROVIDER = "agps";
	public static final String AGPS_ENABLED_CHANGE_ACTION =
	    					   "oms.location.AGPS_ENABLED_CHANGE";
	public static final String AGPS_FIXING_ACTION = "oms.location.AGPS_FIXING";
	public static final String AGPS_FIX_CHANGE_ACTION = "oms.location.AGPS_FIX_CHANGE";
	public static final String SESSION_STATUS = "oms.location.SESSION_STATUS";
	public static final String WIDGET_UPDATE = "oms.location.WIDGET_UPDATE";
	public static final String AGPS_CLOCK_SYNC_ACTION = "oms.location.AGPS_CLOCK_SYNC";
	public static final String SERVER_STATE = "oms.location.SERVER_STATE";
	public static final String SERVER_HANDLER_CLOSE = "oms.location.SERVER_HANDLER_CLOSE";
	public static final String MTLR_STOP_SERVICE = "oms.location.mtlr_stop_service";
	public static final String GPS_SESSION_STATUS = "oms.location.GPS_SESSION_STATUS";
    public static final String AGPS_PROVIDER_STATUS = "oms.location.AGPS_PROVIDER_STATUS";
    /** The extra which contains the new enabled value for ENABLED_CHANGE */
    public static final String EXTRA_ENABLED = "enabled";
    public static final String UPDATE_LOCATION_SETTINGS = "oms.location.UPDATE_LOCATION_SETTINGS";
    public static final String UPDATE_LOCATION_AIRPLANE = "oms.location.UPDATE_LOCATION_AIRPLANE";
    public static final String ISRUNNING = "oms.location.ISRUNNING";
    public static final String GPS_ENGINE_UNKNOWN_STATE = "oms.location.GPS_ENGINE_UNKNOWN_STATE";

    /**
     * Example: "network,agps" becomes ",network,agps", which contains ",agps", so the result is
     * true; a null setting gives false.
     */
    public static boolean isAllowedBySettings(Context context) {
        final String allowedProviders = 
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        
        Log.d(TAG, "allowedProviders = " + allowedProviders);
        // A comma is put before the list, so a list that starts with "agps" is also seen
        // as allowed.
        return ((allowedProviders != null) &&
                (("," + allowedProviders).contains("," + AGPS_PROVIDER)));
    }   
	/**
	 * Builds the provider without checking the allowed-providers setting.
	 */
	public AgpsLocationProvider(Context lccontext, boolean isMTLR) {
		mNmeaList = new HashMap();
		mLocList = new HashMap();	
		mSettings = LapiSettings.getInstance();
		mContext = lccontext;
	}
	
	/**
	 * Throws before any field is set when the setting does not list agps.
	 */
	public AgpsLocationProvider(Context lccontext) throws AgpsDisabledException {
        final boolean isAllowedBySettings = isAllowedBySettings(lccontext);
        if (!isAllowedBySettings) {
            throw new AgpsDisabledException();
        }
		mNmeaList = new HashMap();
		mLocList = new HashMap();	
		mSettings = LapiSettings.getInstance();
		mContext = lccontext;
	}

    /**
     * Needs mContext, so call it only after a constructor has run.
     */
    public void regImsiReceiver(){
		mImsiReceiver = new ImsiReceiver();
		final IntentFilter filter = new IntentFilter();
		filter.addAction(TelephonyIntents.ACTION_SIM_STATE_CHANGED);
		filter.addAction("com.android.borqshome.action.NETWORK_CHANGE");
		mContext.registerReceiver(mImsiReceiver, filter); 
    }
	public boolean requiresNetwork() {
		return true;
	}

	public boolean requiresSatellite() {
		return true;
	}

	public boolean requiresCell() {
		return true;
	}

	public boolean hasMonetaryCost() {
		return true;
	}

	public boolean supportsAltitude() {
		return true;
	}

	public boolean supportsSpeed() {
		return true;
	}

	public boolean supportsBearing() {
		return true;
	}

	public int getPowerRequirement() {
		return Criteria.POWER_MEDIUM;
	}

	public int getAccuracy() {
		return Criteria.ACCURACY_FINE;
	}
	
	/**
	 * Sets the shared static status, not just this instance's flag.
	 */
	public void enable() {
		mEnabled = true;
		
		mStatus = STATUS_AVAILABLE;
	}
	
	public void disable() {
		mEnabled = false;
		
		mStatus = STATUS_OUT_OF_SERVICE;
	}
	
	public boolean isEnabled() {
		return mEnabled;
	}
	
	public int getStatus(Bundle extras) {
		return mStatus;
	}
	
	/**
	 * Key is "Key" followed by a random int, for example "Key-42" for -42.
	 */
	private String generateKey() {
		
		final Random r = new Random();
		String key = new String("Key");
		 
		return key+r.nextInt();
	}
	
	/**
	 * Runs under the class lock from addNmeaListener. On failure it returns false with bNmeaRun
	 * still false, so the next add tries a new session.
	 */
	private boolean initNmeaListener() {
		mSettings.reloadSettings();
		// Forces the location method to the A value and saves only when it differs.
		if( !mSettings.getLocationMethod().equals(mSettings.getLocationMethod_A()) )
		{
			mSettings.setLocationMethod(mSettings.getLocationMethod_A());
			mSettings.saveSettings();
		}
		
		updateNetworkInfo();
		
		// Built with a null context, unlike the mobile-terminated client, which gets mContext.
		mNmeaClt = new LapiClient( null );		
		
		mNmeaSID = mNmeaClt.openSession();
		
		// Open failed, so there is no session to close.
		if( mNmeaSID == -1 )
		{
			Log.d(TAG, "Failed to open session!" );
			return false;
		}
		
		// Closing here keeps a session from staying open with no listener attached.
		if( mNmeaClt.startMOSession( mNmeaSID ) == false )
		{
			Log.d(TAG, "Failed to start session!" );
			mNmeaClt.closeSession( mNmeaSID );
			return false;
		}
		
		if( mNmeaClt.addNmeaListener( mNmeaSID, (IOMSNmeaListener)this ) == false )
		{
			Log.d(TAG, "Failed to add NmeaListener!" );
			mNmeaClt.closeSession( mNmeaSID );
			return false;
		}
		
		return true;
	}
	
	/**
	 * Called by the client for each sentence and fanned out to every registered listener. The
	 * loop runs over a copy, so listeners may be added or removed while it runs.
	 */
	public void updateNmea( String NmeaStr ) {
		
		final HashMap listeners;
		synchronized(AgpsLocationProvider.class) {
			listeners = new HashMap(mNmeaList);
		}
		Iterator it = listeners.keySet().iterator();

		while( it.hasNext() )
		{
			final String key = (String)it.next();
	
			// Rechecks the live map so a key removed after the copy was taken gets no sentence.
			if( mNmeaList.containsKey( key ) == true )
			{
				final IOMSNmeaListener l = (IOMSNmeaListener)mNmeaList.get(key);
				l.updateNmea( NmeaStr );
			}
		}
	}
	
    /**
     * Forwards the GPS_SESSION_STATUS extra, or null if absent, to the single status listener.
     */
    private BroadcastReceiver mSessionReceiver = new BroadcastReceiver() {
    	
    	@Override public void onReceive(Context context, Intent intent) {
    		String session_status = intent.getStringExtra(GPS_SESSION_STATUS);
    		if(mOMSStatusLsn != null) {
    		    mOMSStatusLsn.updateStatus(session_status);
    		}
    	}
    };
	/**
	 * Registers the receiver only when no listener is set, so replacing a listener keeps one
	 * registration and the newest listener wins.
	 */
	public void addStatusListener( IOMSStatusListener ls ) {
	    if (mOMSStatusLsn == null) {
		    IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(GPS_SESSION_STATUS);
		    mContext.registerReceiver(mSessionReceiver, intentFilter);
	    }
	    mOMSStatusLsn = ls;
	}

	/**
	 * Unregisters only if a listener was set, since unregistering a receiver that was never
	 * registered throws IllegalArgumentException.
	 */
	public void removeStatusListener( ) {
	    if (mOMSStatusLsn != null) {
	        mContext.unregisterReceiver(mSessionReceiver);
	    }
        mOMSStatusLsn = null;
	}

	public String addNmeaListener( IOMSNmeaListener l ) {
		// An empty key means failure, both here on the emulator and when session setup fails;
		// removeNmeaListener rejects "".
		if(SystemProperties.get("hw.machine").contains("Generic")) {
			Log.d(TAG, "Don't support NMEA listener on emulator.");
			return "";
		}
		synchronized(AgpsLocationProvider.class) {
			// bNmeaRun is set only after the session is fully started.
			if( bNmeaRun == false)
			{
				if( initNmeaListener() == false )
					return "";
			
				bNmeaRun = true;
			}
			final String key = generateKey();	
			mNmeaList.put( key, l );
		
			Log.d(TAG, "key = "+key );
			
			return key;
		}
	}
	
	public boolean removeNmeaListener( String key ) {	
		Log.d(TAG, "key = "+key );
		
		if( key == null || key.equals("") )
			return false;
		
		synchronized(AgpsLocationProvider.class)	
		{
			if( mNmeaList.containsKey( key ) == true )
			{
				mNmeaList.remove(key);
				// The last removal tears down the shared session so the next add starts a fresh
				// one.
				if( mNmeaList.isEmpty()== true )
				{
					// 2 selects the NMEA listener
					mNmeaClt.removeListener( mNmeaSID, 2 );
					mNmeaClt.closeSession( mNmeaSID );
					
					bNmeaRun = false;
					mNmeaClt = null;
					mNmeaSID = -1;
				}
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Order: settings, open session, register icon receiver, start the MT session with len bytes
	 * of sessId, add the SUPL listener. Success leaves the session and receiver for
	 * closeMtlrSession to release.
	 */
	public boolean startMtlr( byte[] sessId, int len )
	{
		Log.d( TAG, "mtlr start MTLR" );
		
		mSettings.reloadSettings();
		if( !mSettings.getLocationMethod().equals(mSettings.getLocationMethod_A()) )
		{
			mSettings.setLocationMethod(mSettings.getLocationMethod_A());
			mSettings.saveSettings();
		}
		
		updateNetworkInfo();
		
		mMtClt = new LapiClient( mContext );		
		
		mMtsID = mMtClt.openSession();
		
		// Fails before the receiver is registered, so nothing needs undoing.
		if( mMtsID == -1 )
		{
			Log.d( TAG, "mtlr open session failed!");
			return false;
		}
	
		// The filter is a field reused by every call.
		mIconFilter.addAction(AGPS_FIX_CHANGE_ACTION);
		mContext.registerReceiver(iconReceiver, mIconFilter);
		
		if( !mMtClt.startMTSession(mMtsID, sessId, len ) )
		{
			Log.d( TAG, "mtlr start MT session failed!" );

			if( !mMtClt.closeSession( mMtsID ) )
			    Log.d( TAG, "mtlr close session failed!" );

			// Undoes the registration made above so a failed start leaves no receiver behind.
			mContext.unregisterReceiver(iconReceiver);
			
			return false;	
		}

		if (!mMtClt.addSUPLListener(mMtsID, (ISuplListener)this))
		{
			Log.d( TAG, "mtlr add SUPL listener failed!" );

			if( !mMtClt.closeSession( mMtsID ) )
			    Log.d( TAG, "mtlr close session failed!" );

			mContext.unregisterReceiver(iconReceiver);
			
			return false;
		}
		
		return true;
	}
	/**
	 * Does nothing when no MT client exists.
	 */
	public void rmSuplListener()
	{
		Log.d( TAG,"mtlr remove supl listener" );
		if (mMtClt!=null){
			// 3 selects the SUPL listener
			if (!mMtClt.removeListener(mMtsID, 3))
			{
				Log.d( TAG,"mtlr remove SUPL listener failed!" );
			}
		}
	}
	/**
	 * Needs a successful startMtlr, since mMtClt is used without a null check. A failed send
	 * closes the whole MT session.
	 */
	public void MTAccept()
	{

		Log.d( TAG,"mtlr accept action" );
		mMtlrReject = false;
		
	 	if (!mMtClt.MTVerificationAccept(mMtsID))
		{
			Log.d( TAG,"mtlr send MTVerificationAccept failed!" );
	 		closeMtlrSession();
		}
	}
	
	public void MTReject()
	{
		Log.d( TAG,"mtlr reject action" );
		// The flag is recorded before the reject is sent, so it holds even if sending fails.
		mMtlrReject = true;

		if (!mMtClt.MTVerificationReject(mMtsID))
		{
			Log.d( TAG,"mtlr to send MTVerificationReject failed!" );
			closeMtlrSession();

		}
	}

	public void MTIgnore(int lppavailable)
	{
		Log.d( TAG,"mtlr ignore action" );
		
		// Only 2 counts as not rejected; any other value, for example 1, sets the reject flag.
		if (2 == lppavailable){
			mMtlrReject = false;
		}
		else{
			mMtlrReject = true;
		}
		
		if (!mMtClt.MTVerificationIgnore(mMtsID))
		{
			Log.d( TAG,"mtlr to send MTVerificationIgnore failed!" );
			closeMtlrSession();
		}
	}
	
	/**
	 * Called by IconStatusReceiver with the fix flag from each AGPS_FIX_CHANGE_ACTION broadcast.
	 */
	public void updateAgpsIcon(boolean fix)
	{
		Log.d( TAG,"mtlr updateAgpsIcon "+ fix);

		if(true == mMtlrReject){
		}
	}
	
	/**
	 * Needs a successful startMtlr: mMtClt must be non-null, and unregisterReceiver throws
	 * IllegalArgumentException if the icon receiver is not registered.
	 */
	public void closeMtlrSession()
	{
		Log.d( TAG,"mtlr close session" );
		
	 	if (!mMtClt.closeSession(mMtsID))
		{
			Log.d( TAG,"mtlr close session failed!" );
		}
		
		mMtClt = null;
		mMtsID = -1;
	
		//inform iconUpdate to clear icon
		final Intent intent = new Intent(MTLR_STOP_SERVICE);
		mContext.sendBroadcast(intent);

		mContext.unregisterReceiver(iconReceiver);
	}
	
	/**
	 * Receiver and filter are shared by every MT session of this instance.
	 */
	private IconStatusReceiver iconReceiver = new IconStatusReceiver();

	private IntentFilter mIconFilter = new IntentFilter();
	
	private class IconStatusReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			final String action = intent.getAction();
			if (AGPS_FIX_CHANGE_ACTION.equals(action))
			{
				// A broadcast without the extra counts as no fix.
				final boolean enabled = intent.getBooleanExtra(EXTRA_ENABLED, false);
				updateAgpsIcon(enabled);
			}
		}
	}
	
	@Override
	public void updateNetworkState(int event) {
		
		Log.d(TAG, "NetworkStatus changed: " + event );
	}
	
	/**
	 * Writes cell and operator data into settings before a session starts. LAC and CID are hex, so
	 * LAC 4660 is stored as "1234".
	 */
	private void updateNetworkInfo(){
		
		final String networkoperator = TelephonyManager.getDefault().getNetworkOperator();
		TelephonyManager.getDefault().getSimOperator();
		final String networkname = TelephonyManager.getDefault().getNetworkTypeName();
	
	    String LAC = "";
	    String CID = "";

	    final GsmCellLocation cell = (GsmCellLocation)TelephonyManager.getDefault().getCellLocation();
	    if( cell != null ){
	    	LAC = Integer.toHexString(cell.getLac());
	    	CID = Integer.toHexString(cell.getCid());
	    }
	    
		Log.d( TAG, "LAC: " + LAC +" CID: " +CID);
	    
		mSettings.reloadSettings();

		// Skips values meaning unknown: "" (no cell), "ffff" (65535) and "ffffffff" (-1), keeping
		// the previously saved value.
		if( !LAC.equals("")&&!LAC.equalsIgnoreCase("FFFF")&&!LAC.equals(Integer.toHexString(-1)) ){
			mSettings.setLAC(LAC);
		}
		if( !CID.equals("")&&!CID.equalsIgnoreCase("FFFF")&&!CID.equals(Integer.toHexString(-1)) ){
			mSettings.setCID(CID);
		}	
	
		// Operator and network type are always written, even when empty.
		mSettings.setNetworkOperator(networkoperator);
		mSettings.setNetworkType(networkname);

		mSettings.saveSettings();
		
	}
	
	/**
	 * Same setup as initNmeaListener, but it attaches a location listener; failures leave bLocRun
	 * false so the next add retries.
	 */
	private boolean initLocListener() {
		mSettings.reloadSettings();
		if( !mSettings.getLocationMethod().equals(mSettings.getLocationMethod_A()) )
		{
			mSettings.setLocationMethod(mSettings.getLocationMethod_A());
			mSettings.saveSettings();
		}
		
		updateNetworkInfo();
		
		mLocClt = new LapiClient( null );		
		
		mLocSID = mLocClt.openSession();
		
		if( mLocSID == -1 )
		{
			Log.d(TAG, "Failed to open session!" );
			return false;
		}
		
		if( mLocClt.startMOSession( mLocSID ) == false )
		{
			Log.d(TAG, "Failed to start session!" );
			mLocClt.closeSession( mLocSID );
			return false;
		}
		
		if( mLocClt.addLocationListener( mLocSID, (IOMSLocationListener)this ) == false )
		{
			Log.d(TAG, "Failed to add LocationListener!" );
			mLocClt.closeSession( mLocSID );
			return false;
		}
		return true;
	}
	
	public void updateLocation( Location l ) {
		
		final HashMap listeners;
		synchronized(AgpsLocationProvider.class) {
			listeners = new HashMap(mLocList);
		}
		Iterator it = listeners.keySet().iterator();

		while( it.hasNext() )
		{
			final String key = (String)it.next();
			
			if( mLocList.containsKey( key ) == true )
			{
				final IOMSLocationListener mL = (IOMSLocationListener)mLocList.get(key);
				mL.updateLocation(l);

				// ask once per listener registration for a clock sync with the fix time
				mClock = Settings.System.getString(mContext.getContentResolver(), "location_clock_sync");
				// A missing setting counts as "off", so no clock-sync broadcast is sent.
				if(mClock == null){
					mClock = "off";
				}
			
				if(mClock.equals("on") && bClock == false )
				{
					final Intent intent = new Intent(AGPS_CLOCK_SYNC_ACTION);
					final Bundle bundle = new Bundle();
					// The fix time from Location.getTime(), in milliseconds since the epoch, goes
					// under "loctime".
					bundle.putLong("loctime", l.getTime());
					intent.putExtras(bundle);
					mContext.sendBroadcast(intent);
					Log.d(TAG, "send  clocksync intent");
					bClock = true;
				}
			}

		}
	}
	
	public String addLocationListener( IOMSLocationListener l ) {
		
		if(SystemProperties.get("hw.machine").contains("Generic")) {
			Log.d(TAG, "Don't support location listener on emulator.");
			return "";
		}
		
		final String key;
		synchronized(AgpsLocationProvider.class){
			if( bLocRun == false)
			{
				if( initLocListener() == false )
					return "";
			
				bLocRun = true;
			}
			key = generateKey();	
			mLocList.put( key, l );
		
			Log.d(TAG, "key = "+key );
		}
		// Set outside the lock; lets the next delivered fix trigger one more clock-sync broadcast.
		bClock = false;
		
		return key;
	}	

	public String addLocationListener( IOMSLocationListener l ,int freq ) {
		
		// Accepts 0 to 60 inclusive; anything else returns "" without registering.
		if( freq < 0 || freq > 60 )
			return "";
		
		// 根据用户设定自动调整发射接收周期	
		mSettings.reloadSettings();
		// Example: stored "1" and freq 5 saves interval 5 before registering. A non-numeric stored
		// interval makes parseInt throw NumberFormatException.
		if( freq != Integer.parseInt(mSettings.getInterval()) )
		{
			mSettings.setInterval(freq);
			mSettings.saveSettings();
		}
		
		return addLocationListener( l );
	}	
	
	
	public boolean removeLocationListener( String key ) {
		
		Log.d(TAG, "key = "+key );
		
		if( key == null || key.equals("") )
			return false; 
		
		synchronized(AgpsLocationProvider.class) {
			if( mLocList.containsKey( key ) == true )
			{
				mLocList.remove(key);
				// The last removal detaches the client listener and closes the location session.
				if( mLocList.isEmpty() == true )
				{
					// 1 selects the location listener
					mLocClt.removeListener( mLocSID, 1 );
					mLocClt.closeSession( mLocSID );
					
					bLocRun = false;
					mLocClt = null;
					mLocSID = -1;
				}
				
				return true;
			}
		}
		return false;
	}
	
	public void setNetDevice( String devName )
	{
		// Reloads first so the save does not overwrite other settings with stale values.
		mSettings.reloadSettings();
			
		mSettings.setGprsDev( devName );
		mSettings.saveSettings();
	}
  
	//MT
	public void InitSrvHandler()
	{ 
		Log.d(TAG, "init server handler " );

		// Creates the handler without starting it; StartSrvHandler builds and starts a new one,
		// replacing this instance.
		mSrvHdl = new ServerHandler(mContext); 

	}
	public void StartSrvHandler()
	{
		Log.d(TAG, "Start Server handler" );
		 
		mSrvHdl = new ServerHandler(mContext); 
		mSrvHdl.start();

	}
	public void StopSrvHandler()
	{
		Log.d(TAG, "Stop Server handler" );
		
		// Needs a prior InitSrvHandler or StartSrvHandler; otherwise mSrvHdl is null.
		mSrvHdl.Stop();

	}
	public boolean IconIsFixing( )
	{
		// Returns false when no server handler has been created.
		return mSrvHdl!=null ? mSrvHdl.iconIsFixing() : false;	
	}
	
  
}
