/*
 * One lazily created shared instance keeps the settings in fields only. reloadSettings and
 * saveSettings have empty bodies, and the location method starts as "MSA".
 */
package oms.location;

/**
 * Stand-in for the OPhone AGPS engine settings (a platform store). The values live in memory;
 * reload and save have no engine store to talk to.
 */
public class LapiSettings {

    private static LapiSettings instance = null;

    private static final String LOCATION_METHOD_A = "MSA";

    private String locationMethod = LOCATION_METHOD_A;
    private String interval = "1";
    private String lac = "";
    private String cid = "";
    private String networkOperator = "";
    private String networkType = "";
    private String gprsDev = "";

    private LapiSettings() {
    }

    public static synchronized LapiSettings getInstance() {
        if (instance == null) {
            instance = new LapiSettings();
        }
        return instance;
    }

    public void reloadSettings() {
    }

    public void saveSettings() {
    }

    public String getLocationMethod() {
        return locationMethod;
    }

    public String getLocationMethod_A() {
        return LOCATION_METHOD_A;
    }

    public void setLocationMethod(String method) {
        locationMethod = method;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(int freq) {
        interval = String.valueOf(freq);
    }

    public void setLAC(String lac) {
        this.lac = lac;
    }

    public void setCID(String cid) {
        this.cid = cid;
    }

    public void setNetworkOperator(String operator) {
        networkOperator = operator;
    }

    public void setNetworkType(String type) {
        networkType = type;
    }

    public void setGprsDev(String dev) {
        gprsDev = dev;
    }
}
