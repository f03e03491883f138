package w6;

import u6.AppConstants;

/** Sign-in is not part of this app: the user is the guest. */
public class User {
	/**
	 * Starts as the guest; the tests set other ids.
	 */
	public int id = AppConstants.GUEST_ID;
}
