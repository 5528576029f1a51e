/*
 * A checked exception. toString gives a fixed settings hint, while getMessage stays null because
 * super gets no message.
 */
package oms.location;

/**
 * AgpsLocationProvider：没启用，提示检查
 */
public class AgpsDisabledException extends Exception {
	private String errMsg = "AgpsLocationProvider disabled, check settings!";
	public AgpsDisabledException() {
		super();
	}
	
	@Override
	public String toString() {
		return errMsg;
	}
}
