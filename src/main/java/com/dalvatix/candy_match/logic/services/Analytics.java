/*
 * Keeps one shared instance that holds the platform services added at startup, plus its own
 * AdsManager. Role getters scan the services in insertion order by class, so a service that fits
 * several roles answers the first matching getter, and a role with no service gives null. release
 * drops the instance, and the next getInstance builds a fresh one with an empty list and a new
 * AdsManager.
 */
package com.dalvatix.candy_match.logic.services;

import com.dalvatix.candy_match.logic.services.listeners.AnalyticsListener;

import java.util.ArrayList;

/**
 * Hub of the registered services; each getter returns the first service that plays the asked role.
 */
public class Analytics {
    private static Analytics instance;
    private final ArrayList<Object> services = new ArrayList<>();
    private final AdsManager ads = new AdsManager();

    public static Analytics getInstance() {
        if (instance == null)
            instance = new Analytics();
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public void addService(Object service) {
        services.add(service);
    }

    private <T> T find(Class<T> role) {
        for (Object service : services)
            if (role.isInstance(service))
                return role.cast(service);
        return null;
    }

    public void logEvent(String event) {
        // A SessionTracker must be registered, because with none getTracker returns null.
        getTracker().logEvent(event);
    }

    public AdsManager getAdsManager() {
        return ads;
    }

    public ConsentListener getConsent() {
        return find(ConsentListener.class);
    }

    public DefaultService getAccount() {
        return find(DefaultService.class);
    }

    public SessionTracker getTracker() {
        return find(SessionTracker.class);
    }

    /**
     * DefaultService implements ProgressListener, so this returns it when it was added before any
     * other listener.
     */
    public ProgressListener getProgressListener() {
        return find(ProgressListener.class);
    }

    public BillingHelper getBilling() {
        return find(BillingHelper.class);
    }

    public static DefaultService getCloudService() {
        return getInstance().getAccount();
    }

    public static AdsManager rewards() {
        return getInstance().ads;
    }

    public static AdsManager getAds() {
        return getInstance().ads;
    }

    public static AnalyticsListener getLogger() {
        return getInstance().find(AnalyticsListener.class);
    }
}
