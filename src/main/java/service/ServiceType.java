/*
 * Keys that ServiceLocator.getService maps to service objects.
 */
package service;

/** The services ServiceLocator hands out. */
public enum ServiceType {
    SERVICE_SETTING
}
