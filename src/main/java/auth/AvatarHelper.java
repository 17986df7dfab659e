/*
 * A single-method contract for a screen that uploads the avatar the user picked.
 */
package auth;

/**
 * A page that lets the user pick an avatar; uploadAvatar sends the picked and cropped image.
 */
public interface AvatarHelper {
    void uploadAvatar();
}
