/*
 * Maps a service type to its object: SERVICE_SETTING gives SettingService.instance, which stays
 * null until SettingService.init has run, and any other type gives null.
 */
package service;

import setting.SettingService;

/** Hands out the keyboard's services by type. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Object getService(ServiceType type) {
        return type == ServiceType.SERVICE_SETTING ? SettingService.instance : null;
    }
}
