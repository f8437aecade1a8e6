package com.cybevex.p.ui.view;

/**
 * Splash screen: logs in with the saved name and password; the same outputs as the profile view.
 */
public interface SplashView extends UserProfileView {
}
