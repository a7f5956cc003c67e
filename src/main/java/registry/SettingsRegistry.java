/*
 * get ignores its argument and always returns SettingService.instance, the only store that
 * SettingType names.
 */
package registry;

import setting.SettingService;

/**
 * Hands out the settings stores by type.
 */
public final class SettingsRegistry {
    private SettingsRegistry() {
    }

    public static Object get(SettingType type) {
        return SettingService.instance;
    }
}
