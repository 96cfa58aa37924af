package com.mirotro.app_android.main;

/**
 * Runs after the grid's layout pass, when its cells exist to carry the unread badges.
 */
class ServiceBadgeTask implements Runnable {
    final HomeFragment fragment;

    ServiceBadgeTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.applyBadges();
        }
    }
}
