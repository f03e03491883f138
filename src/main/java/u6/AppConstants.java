/*
 * Holds the id that a new User starts with, the guest's.
 */
package u6;

public class AppConstants {
	public static final int GUEST_ID = 0;
}
