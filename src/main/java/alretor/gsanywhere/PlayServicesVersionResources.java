/*
 * Holds a single constant, 0x7f0a0000, named google_play_services_version.
 */
package alretor.gsanywhere;

public final class PlayServicesVersionResources {
    public static final int google_play_services_version = 0x7f0a0000;
}
