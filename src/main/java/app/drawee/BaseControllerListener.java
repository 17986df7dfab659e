/*
 * Listener base that gives onRelease an empty body, so subclasses override only the callbacks they
 * need.
 */
package app.drawee;

public class BaseControllerListener<INFO> implements ControllerListener<INFO> {
    @Override
    public void onRelease(String id) {

    }
}
