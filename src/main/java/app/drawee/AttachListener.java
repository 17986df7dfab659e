/*
 * Callback contract with one hook for attach and one for detach.
 */
package app.drawee;

public interface AttachListener {
    void onAttach();

    void onDetach();
}
