// Stand-in for the Navigation library, which is not served here: only the members this app calls.
package androidx.navigation;

/**
 * Drives the navigation of one host; a view finds it through the tag R.id.nav_controller_view_tag
 * on itself or one of its parents.
 */
public class NavController {
}
