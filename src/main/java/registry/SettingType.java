package registry;

/**
 * The settings stores SettingsRegistry hands out.
 */
public enum SettingType {
    /** The keyboard's settings (setting.SettingService). */
    SERVICE_SETTING
}
